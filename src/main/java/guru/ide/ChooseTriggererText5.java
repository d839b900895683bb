/*
 * Builds the 23-byte TextBundle key whose text is the pattern that getFormattedText fills with the
 * triggerer name, or with the fallback word. Each step shifts a fixed int right unsigned and keeps
 * its low 8 bits.
 */
package guru.ide;

// Assembles the text key byte by byte.
final class ChooseTriggererText5 {
    private int state;

    @Override
    public final String toString() {
        // Holds exactly the 23 steps below.
        byte[] b = new byte[23];
        int i = 0;

        // The first eighteen steps match ChooseTriggererText1, so the two keys share those leading
        // bytes.
        this.state = -1729402031;
        b[i++] = (byte) (this.state >>> 22);

        this.state = -1985969564;
        b[i++] = (byte) (this.state >>> 18);

        this.state = -728304800;
        b[i++] = (byte) (this.state >>> 12);

        this.state = -333724449;
        b[i++] = (byte) (this.state >>> 1);

        this.state = -621163154;
        b[i++] = (byte) (this.state >>> 10);

        this.state = 1822710387;
        b[i++] = (byte) (this.state >>> 21);

        this.state = 2136822501;
        b[i++] = (byte) (this.state >>> 1);

        this.state = 772490207;
        b[i++] = (byte) (this.state >>> 24);

        this.state = 973158557;
        b[i++] = (byte) (this.state >>> 23);

        this.state = 85070282;
        b[i++] = (byte) (this.state >>> 2);

        this.state = 1034311794;
        b[i++] = (byte) (this.state >>> 18);

        this.state = -1656423011;
        b[i++] = (byte) (this.state >>> 2);

        this.state = 1826654367;
        b[i++] = (byte) (this.state >>> 21);

        this.state = 1594664128;
        b[i++] = (byte) (this.state >>> 13);

        this.state = 1944997537;
        b[i++] = (byte) (this.state >>> 13);

        this.state = 1287494908;
        b[i++] = (byte) (this.state >>> 21);

        this.state = -1550752259;
        b[i++] = (byte) (this.state >>> 19);

        this.state = -1314534755;
        b[i++] = (byte) (this.state >>> 13);

        // From here the values part from ChooseTriggererText1.
        this.state = 589589657;
        b[i++] = (byte) (this.state >>> 8);

        this.state = -31232972;
        b[i++] = (byte) (this.state >>> 5);

        this.state = -1178397399;
        b[i++] = (byte) (this.state >>> 11);

        this.state = -967063797;
        b[i++] = (byte) (this.state >>> 20);

        this.state = -1239569259;
        b[i++] = (byte) (this.state >>> 23);

        // Platform default charset.
        return new String(b);
    }
}

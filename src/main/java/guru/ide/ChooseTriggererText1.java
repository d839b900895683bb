/*
 * Builds a 31-byte TextBundle key, used as the combo's first label and again after a repo change.
 * Each step loads a fixed int into state, shifts it right unsigned and keeps only the low 8 bits
 * through the byte cast.
 */
package guru.ide;

// Assembles the text key byte by byte.
final class ChooseTriggererText1 {
    private int state = 0;

    @Override
    public final String toString() {
        // Exactly one slot per step below, so the finished array holds no zero padding.
        byte[] cache = new byte[31];
        int length = 0;

        // The first twenty steps are also used by ChooseTriggererText2, the first eighteen by
        // ChooseTriggererText5 and the first eight by ChooseTriggererText4, so those keys share
        // these leading bytes.
        state = -1729402031;
        // How one step works: for a value like 0x40000000, >>> 22 gives 0x100, and the cast keeps
        // 0x00; only bits 22 to 29 of the constant reach the byte.
        cache[length++] = (byte) (state >>> 22);

        state = -1985969564;
        cache[length++] = (byte) (state >>> 18);

        state = -728304800;
        cache[length++] = (byte) (state >>> 12);

        state = -333724449;
        cache[length++] = (byte) (state >>> 1);

        state = -621163154;
        cache[length++] = (byte) (state >>> 10);

        state = 1822710387;
        cache[length++] = (byte) (state >>> 21);

        state = 2136822501;
        cache[length++] = (byte) (state >>> 1);

        state = 772490207;
        cache[length++] = (byte) (state >>> 24);

        state = 973158557;
        cache[length++] = (byte) (state >>> 23);

        state = 85070282;
        cache[length++] = (byte) (state >>> 2);

        state = 1034311794;
        cache[length++] = (byte) (state >>> 18);

        state = -1656423011;
        cache[length++] = (byte) (state >>> 2);

        state = 1826654367;
        cache[length++] = (byte) (state >>> 21);

        state = 1594664128;
        cache[length++] = (byte) (state >>> 13);

        state = 1944997537;
        cache[length++] = (byte) (state >>> 13);

        state = 1287494908;
        cache[length++] = (byte) (state >>> 21);

        state = -1550752259;
        cache[length++] = (byte) (state >>> 19);

        state = -1314534755;
        cache[length++] = (byte) (state >>> 13);

        state = 589587609;
        cache[length++] = (byte) (state >>> 8);

        state = -31232844;
        cache[length++] = (byte) (state >>> 5);

        state = -1178389207;
        cache[length++] = (byte) (state >>> 11);

        state = -971258101;
        cache[length++] = (byte) (state >>> 20);

        state = -1164071787;
        cache[length++] = (byte) (state >>> 23);

        state = -180132449;
        cache[length++] = (byte) (state >>> 11);

        state = 1084038685;
        cache[length++] = (byte) (state >>> 14);

        state = -1419061667;
        cache[length++] = (byte) (state >>> 1);

        state = -1085089329;
        cache[length++] = (byte) (state >>> 9);

        state = -664019873;
        cache[length++] = (byte) (state >>> 22);

        state = 1549637787;
        cache[length++] = (byte) (state >>> 6);

        state = 463971018;
        cache[length++] = (byte) (state >>> 1);

        state = -1621419703;
        cache[length++] = (byte) (state >>> 14);

        // Decodes with the platform default charset.
        return new String(cache);
    }
}

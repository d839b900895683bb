/*
 * Builds the 29-byte TextBundle key for the combo's description, using the same step as the other
 * key builders: set state, shift it right unsigned, cast to byte to keep the low 8 bits.
 */
package guru.ide;

// Assembles the text key byte by byte.
final class ChooseTriggererText2 {
    private int state = 0;

    @Override
    public final String toString() {
        // Sized to the 29 steps, so the key has no trailing zero bytes.
        byte[] cache = new byte[29];
        int length = 0;

        // The first twenty steps match ChooseTriggererText1, so both keys share their first twenty
        // bytes.
        state = -1729402031;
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

        // From here on the values differ from ChooseTriggererText1, which is where the two keys
        // part ways.
        state = -1178362583;
        cache[length++] = (byte) (state >>> 11);

        state = -969160949;
        cache[length++] = (byte) (state >>> 20);

        state = -1189237611;
        cache[length++] = (byte) (state >>> 23);

        state = -180138593;
        cache[length++] = (byte) (state >>> 11);

        state = 1083973149;
        cache[length++] = (byte) (state >>> 14);

        state = -1419061527;
        cache[length++] = (byte) (state >>> 1);

        state = -1085090865;
        cache[length++] = (byte) (state >>> 9);

        state = -605299617;
        cache[length++] = (byte) (state >>> 22);

        state = 1549638555;
        cache[length++] = (byte) (state >>> 6);

        // Uses the platform default charset to turn the bytes into text.
        return new String(cache);
    }
}

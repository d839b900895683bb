/*
 * Builds a fixed 25-byte string that ChooseScopeComboAction uses as the TextBundle key for the
 * combo's description. Each byte is the low eight bits of an int constant shifted right without
 * sign. Bytes 0 through 15 come from the same constants as ScopeText1, so the two keys share their
 * first sixteen bytes.
 */
package guru.ide;

final class ScopeText4 {
    /**
     * Scratch holder for the current constant, reassigned before every shift.
     */
    private int state = 0;

    @Override
    public final String toString() {
        byte[] bytes = new byte[25];
        state = 1941118374;
        // The byte cast keeps bits 11 through 18; zero fill from >>> never reaches them.
        bytes[0] = (byte) (state >>> 11);
        state = 1354002536;
        bytes[1] = (byte) (state >>> 15);
        state = 623310067;
        bytes[2] = (byte) (state >>> 12);
        state = 968859069;
        bytes[3] = (byte) (state >>> 18);
        state = 1307109035;
        bytes[4] = (byte) (state >>> 9);
        state = -1318722310;
        bytes[5] = (byte) (state >>> 16);
        state = -1792984764;
        bytes[6] = (byte) (state >>> 7);
        state = 97862467;
        bytes[7] = (byte) (state >>> 21);
        state = 1671049360;
        bytes[8] = (byte) (state >>> 19);
        state = 1492975997;
        bytes[9] = (byte) (state >>> 22);
        state = 1114602107;
        bytes[10] = (byte) (state >>> 16);
        state = 472768289;
        bytes[11] = (byte) (state >>> 22);
        state = -617442351;
        bytes[12] = (byte) (state >>> 15);
        state = 1015416260;
        bytes[13] = (byte) (state >>> 5);
        state = -994947525;
        bytes[14] = (byte) (state >>> 15);
        state = 690798188;
        bytes[15] = (byte) (state >>> 13);
        state = 305129274;
        bytes[16] = (byte) (state >>> 4);
        state = 1673658656;
        bytes[17] = (byte) (state >>> 24);
        state = -1512612684;
        bytes[18] = (byte) (state >>> 6);
        state = 1832193606;
        bytes[19] = (byte) (state >>> 21);
        state = 1347361828;
        bytes[20] = (byte) (state >>> 6);
        state = -146363903;
        bytes[21] = (byte) (state >>> 20);
        state = 1721660085;
        bytes[22] = (byte) (state >>> 20);
        state = 1215084432;
        bytes[23] = (byte) (state >>> 7);
        state = 1514696306;
        bytes[24] = (byte) (state >>> 8);
        // Decoded with the platform default charset.
        return new String(bytes);
    }
}

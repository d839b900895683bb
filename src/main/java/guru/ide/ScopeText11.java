/*
 * Builds a fixed 23-byte string that ChooseScopeComboAction.toText uses as the TextBundle key for
 * the BRANCHES scope name. Every byte is the low eight bits of an int constant after an unsigned
 * right shift. The first fifteen bytes share constants with ScopeText10, so the two keys differ
 * only from byte 15 on.
 */
package guru.ide;

final class ScopeText11 {
    /**
     * Scratch value, reassigned before each shift.
     */
    private int state = 0;

    @Override
    public final String toString() {
        byte[] bytes = new byte[23];
        state = 1941144998;
        // Byte cast keeps only bits 11 through 18 of the constant.
        bytes[0] = (byte) (state >>> 11);
        state = 1354035304;
        bytes[1] = (byte) (state >>> 15);
        state = 623314163;
        bytes[2] = (byte) (state >>> 12);
        state = 966237629;
        bytes[3] = (byte) (state >>> 18);
        state = 1307105451;
        bytes[4] = (byte) (state >>> 9);
        state = -1318460166;
        bytes[5] = (byte) (state >>> 16);
        state = -1792985276;
        bytes[6] = (byte) (state >>> 7);
        state = 213205827;
        bytes[7] = (byte) (state >>> 21);
        state = 1634873488;
        bytes[8] = (byte) (state >>> 19);
        state = 1560084861;
        bytes[9] = (byte) (state >>> 22);
        state = 1113815675;
        bytes[10] = (byte) (state >>> 16);
        state = 468573985;
        bytes[11] = (byte) (state >>> 22);
        state = -617081903;
        bytes[12] = (byte) (state >>> 15);
        state = 1015418020;
        bytes[13] = (byte) (state >>> 5);
        state = -996716997;
        bytes[14] = (byte) (state >>> 15);
        state = 690773612;
        bytes[15] = (byte) (state >>> 13);
        state = 305129258;
        bytes[16] = (byte) (state >>> 4);
        state = 1640104224;
        bytes[17] = (byte) (state >>> 24);
        state = -1512612940;
        bytes[18] = (byte) (state >>> 6);
        state = 1819610694;
        bytes[19] = (byte) (state >>> 21);
        state = 1347361316;
        bytes[20] = (byte) (state >>> 6);
        state = -162092543;
        bytes[21] = (byte) (state >>> 20);
        state = 1732145845;
        bytes[22] = (byte) (state >>> 20);
        // Decoded with the platform default charset.
        return new String(bytes);
    }
}

/*
 * Builds a fixed 11-byte string that toText uses as the TextBundle key for the no-filter name. It
 * is built the same way as the other scope keys, and its first eight bytes match ScopeText1.
 */
package guru.ide;

final class ScopeText7 {
    private int state = 0;

    @Override
    public final String toString() {
        byte[] bytes = new byte[11];
        state = 1941118374;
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
        state = 1661612176;
        bytes[8] = (byte) (state >>> 19);
        state = 1539113341;
        bytes[9] = (byte) (state >>> 22);
        state = 1115257467;
        bytes[10] = (byte) (state >>> 16);
        // Decoded with the platform default charset.
        return new String(bytes);
    }
}

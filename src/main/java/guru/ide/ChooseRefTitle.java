/*
 * Builds the fixed text that ChooseRefComboAction passes to TextBundle.getText for the button's
 * first label, before any repo or ref event arrives.
 */
package guru.ide;

final class ChooseRefTitle {
    /**
     * Overwritten before every byte is taken, so its value between calls does not affect the
     * result.
     */
    private int state = 0;

    @Override
    public final String toString() {
        // Twenty-five bytes, one per constant-and-shift pair below.
        final byte[] result = new byte[25];
        state = -1729402031;
        // The unsigned shift followed by the byte cast keeps eight chosen bits of each constant,
        // and the shift width differs from slot to slot.
        result[0] = (byte) (state >>> 22);
        state = -1985969564;
        result[1] = (byte) (state >>> 18);
        state = -728304800;
        result[2] = (byte) (state >>> 12);
        state = -333724449;
        result[3] = (byte) (state >>> 1);
        state = -621163154;
        result[4] = (byte) (state >>> 10);
        state = 1822710387;
        result[5] = (byte) (state >>> 21);
        state = 2136822501;
        result[6] = (byte) (state >>> 1);
        state = 772490207;
        result[7] = (byte) (state >>> 24);
        state = 956381341;
        result[8] = (byte) (state >>> 23);
        state = 85070230;
        result[9] = (byte) (state >>> 2);
        state = 1033525362;
        result[10] = (byte) (state >>> 18);
        state = -1656423239;
        result[11] = (byte) (state >>> 2);
        state = 1820362911;
        result[12] = (byte) (state >>> 21);
        state = 1594664128;
        result[13] = (byte) (state >>> 13);
        state = 1944899233;
        // Slots 0 to 13 use the same constants as ChooseRefDescription, so both results share
        // those leading bytes. The two differ from this slot on.
        result[14] = (byte) (state >>> 13);
        state = 1279106300;
        result[15] = (byte) (state >>> 21);
        state = -1549179395;
        result[16] = (byte) (state >>> 19);
        state = -1314026851;
        result[17] = (byte) (state >>> 13);
        state = 589591705;
        result[18] = (byte) (state >>> 8);
        state = -31234604;
        result[19] = (byte) (state >>> 5);
        state = -1178376919;
        result[20] = (byte) (state >>> 11);
        state = -971258101;
        result[21] = (byte) (state >>> 20);
        state = -1323455339;
        result[22] = (byte) (state >>> 23);
        state = -180146785;
        result[23] = (byte) (state >>> 11);
        state = 1083907613;
        result[24] = (byte) (state >>> 14);
        // Decoded with the platform default charset; a new String is built on every call.
        return new String(result);
    }
}

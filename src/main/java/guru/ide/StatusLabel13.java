/*
 * Builds the text that toText returns for a null status, which labels the "no filter" entry. Each
 * call recomputes 11 bytes.
 */
package guru.ide;

final class StatusLabel13 {

    /**
     * Scratch slot, always assigned before it is shifted.
     */
    private int value = 0;

    @Override
    public final String toString() {
        value = 1314439967;
        byte b1 = (byte)(value >>> 14);
        value = -2120218126;
        byte b2 = (byte)(value >>> 18);
        value = -845189226;
        byte b3 = (byte)(value >>> 8);
        value = 1864297713;
        byte b4 = (byte)(value >>> 24);
        value = -1757915278;
        byte b5 = (byte)(value >>> 20);
        value = 749487705;
        byte b6 = (byte)(value >>> 4);
        value = 875851357;
        byte b7 = (byte)(value >>> 5);
        value = 806844461;
        byte b8 = (byte)(value >>> 15);
        // The first eight steps match StatusLabel1; this literal is where the sequence departs
        // from it.
        value = -347330775;
        byte b9 = (byte)(value >>> 13);
        value = -1955178702;
        byte b10 = (byte)(value >>> 19);
        value = 578403962;
        byte b11 = (byte)(value >>> 16);

        // Eleven bytes, decoded with the platform default charset.
        return new String(new byte[]{
                b1, b2, b3, b4,
                b5, b6, b7, b8,
                b9, b10, b11
        });
    }
}

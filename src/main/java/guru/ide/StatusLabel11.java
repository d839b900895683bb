/*
 * Builds the text that ChooseStatusComboAction puts back on the combo whenever RepoStore reports
 * REPO_CHANGED. It uses the same literals and shifts, in the same order, as StatusLabel1, so both
 * return equal strings.
 */
package guru.ide;

final class StatusLabel11 {

    /**
     * Holds only the latest literal. Every read follows an assignment on the line above, so the
     * initial 0 never reaches the output.
     */
    private int value = 0;

    @Override
    public final String toString() {
        // Each pair of lines yields one byte: the literal is shifted right with zero fill by the
        // given count, then truncated to its low eight bits.
        value = 1314439967;
        byte b1 = (byte)(value >>> 14);
        value = -2120218126;
        byte b2 = (byte)(value >>> 18);
        value = -845189226;
        byte b3 = (byte)(value >>> 8);
        value = 1864297713;
        // A shift of 24 keeps the top eight bits of the literal, the widest shift in the sequence.
        byte b4 = (byte)(value >>> 24);
        value = -1757915278;
        byte b5 = (byte)(value >>> 20);
        value = 749487705;
        byte b6 = (byte)(value >>> 4);
        value = 875851357;
        byte b7 = (byte)(value >>> 5);
        value = 806844461;
        byte b8 = (byte)(value >>> 15);
        value = -347183319;
        byte b9 = (byte)(value >>> 13);
        value = -1952032974;
        byte b10 = (byte)(value >>> 19);
        value = 576831098;
        byte b11 = (byte)(value >>> 16);
        value = -414187930;
        byte b12 = (byte)(value >>> 20);
        value = 532337710;
        byte b13 = (byte)(value >>> 15);
        value = -1491146792;
        byte b14 = (byte)(value >>> 9);
        value = 1257647751;
        byte b15 = (byte)(value >>> 8);
        value = 1822402137;
        byte b16 = (byte)(value >>> 21);
        value = -2112268060;
        byte b17 = (byte)(value >>> 14);
        value = 289092932;
        byte b18 = (byte)(value >>> 11);
        value = 1436223582;
        byte b19 = (byte)(value >>> 11);
        value = 1641539827;
        byte b20 = (byte)(value >>> 18);
        value = -309411758;
        byte b21 = (byte)(value >>> 21);
        value = 902967771;
        byte b22 = (byte)(value >>> 18);
        value = -730479155;
        byte b23 = (byte)(value >>> 5);
        value = -1294402152;
        byte b24 = (byte)(value >>> 17);
        value = 328603507;
        byte b25 = (byte)(value >>> 12);
        value = -960136120;
        byte b26 = (byte)(value >>> 17);
        value = -518837781;
        byte b27 = (byte)(value >>> 11);
        value = 2108763650;
        byte b28 = (byte)(value >>> 18);

        // Twenty-eight bytes in b1..b28 order, decoded with the platform default charset into a
        // new String on each call.
        return new String(new byte[]{
                b1, b2, b3, b4,
                b5, b6, b7, b8,
                b9, b10, b11, b12,
                b13, b14, b15, b16,
                b17, b18, b19, b20,
                b21, b22, b23, b24,
                b25, b26, b27, b28
        });
    }
}

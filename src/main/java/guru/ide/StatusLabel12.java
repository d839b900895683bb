/*
 * Builds the format pattern that ChooseStatusComboAction hands to TextBundle.getFormattedText,
 * with toText of the selected status as the argument. Each call recomputes 20 bytes.
 */
package guru.ide;

final class StatusLabel12 {

    /**
     * Scratch value, overwritten before each use, so its starting 0 never reaches the output.
     */
    private int value = 0;

    @Override
    public final String toString() {
        // The first fifteen steps match StatusLabel1's literals and shifts, so those bytes agree;
        // from b16 on, the literals differ.
        value = 1314439967;
        // (byte)(value >>> n) keeps bits n to n+7 of the literal.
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
        value = 1839179353;
        byte b16 = (byte)(value >>> 21);
        value = -2112333596;
        byte b17 = (byte)(value >>> 14);
        value = 289084740;
        byte b18 = (byte)(value >>> 11);
        value = 1436231774;
        byte b19 = (byte)(value >>> 11);
        value = 1639180531;
        byte b20 = (byte)(value >>> 18);

        // Twenty bytes, decoded with the platform default charset.
        return new String(new byte[]{
                b1, b2, b3, b4,
                b5, b6, b7, b8,
                b9, b10, b11, b12,
                b13, b14, b15, b16,
                b17, b18, b19, b20
        });
    }
}

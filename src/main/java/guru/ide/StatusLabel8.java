/*
 * Builds the text that toText returns for PipelineStatus.SCHEDULED. Each call recomputes 25 bytes
 * from fixed literals and returns a new String.
 */
package guru.ide;

final class StatusLabel8 {

    /**
     * Scratch slot, overwritten at every step, so its starting 0 has no effect on the output.
     */
    private int value = 0;

    @Override
    public final String toString() {
        // Shares its first seventeen literals and shifts with StatusLabel3 and StatusLabel6, so
        // those bytes match.
        value = 1314652959;
        // Each byte holds eight bits of its literal, starting at the shift count, with zeros
        // filled in from the left.
        byte b1 = (byte)(value >>> 14);
        value = -2119955982;
        byte b2 = (byte)(value >>> 18);
        value = -845188970;
        byte b3 = (byte)(value >>> 8);
        value = 1696525553;
        byte b4 = (byte)(value >>> 24);
        value = -1765255310;
        byte b5 = (byte)(value >>> 20);
        value = 749487769;
        byte b6 = (byte)(value >>> 4);
        value = 875851229;
        byte b7 = (byte)(value >>> 5);
        value = 808646701;
        byte b8 = (byte)(value >>> 15);
        value = -347748567;
        byte b9 = (byte)(value >>> 13);
        value = -1952557262;
        byte b10 = (byte)(value >>> 19);
        value = 578076282;
        byte b11 = (byte)(value >>> 16);
        value = -434110874;
        byte b12 = (byte)(value >>> 20);
        value = 532304942;
        byte b13 = (byte)(value >>> 15);
        value = -1491145768;
        byte b14 = (byte)(value >>> 9);
        value = 1257665415;
        byte b15 = (byte)(value >>> 8);
        value = 1709155929;
        byte b16 = (byte)(value >>> 21);
        value = -2112038684;
        byte b17 = (byte)(value >>> 14);
        // The first literal that differs from StatusLabel3 and StatusLabel6.
        value = 289086788;
        byte b18 = (byte)(value >>> 11);
        value = 1436237918;
        byte b19 = (byte)(value >>> 11);
        value = 1637345523;
        byte b20 = (byte)(value >>> 18);
        value = -326188974;
        byte b21 = (byte)(value >>> 21);
        value = 903229915;
        byte b22 = (byte)(value >>> 18);
        value = -730477171;
        byte b23 = (byte)(value >>> 5);
        value = -1295319656;
        byte b24 = (byte)(value >>> 17);
        value = 328615795;
        byte b25 = (byte)(value >>> 12);

        // Twenty-five bytes, decoded with the platform default charset.
        return new String(new byte[]{
                b1, b2, b3, b4,
                b5, b6, b7, b8,
                b9, b10, b11, b12,
                b13, b14, b15, b16,
                b17, b18, b19, b20,
                b21, b22, b23, b24,
                b25
        });
    }
}

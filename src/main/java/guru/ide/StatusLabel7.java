/*
 * Builds the text that toText returns for PipelineStatus.MANUAL. Each toString call recomputes 22
 * bytes and returns a new String.
 */
package guru.ide;

final class StatusLabel7 {

    /**
     * Reused scratch value. Each shift reads the literal assigned on the line just above it.
     */
    private int value = 0;

    @Override
    public final String toString() {
        // The first sixteen literals and shifts match StatusLabel14's, so sixteen leading bytes
        // are shared.
        value = 1314652959;
        // Zero-fill right shift then byte cast keeps bits 14 to 21 of the literal.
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
        // From this step on, the literals make this status's bytes differ from the others.
        value = -2112136988;
        byte b17 = (byte)(value >>> 14);
        value = 289082692;
        byte b18 = (byte)(value >>> 11);
        value = 1436250206;
        byte b19 = (byte)(value >>> 11);
        value = 1641539827;
        byte b20 = (byte)(value >>> 18);
        value = -332480430;
        byte b21 = (byte)(value >>> 21);
        value = 900870619;
        byte b22 = (byte)(value >>> 18);

        // Twenty-two bytes, decoded with the platform default charset.
        return new String(new byte[]{
                b1, b2, b3, b4,
                b5, b6, b7, b8,
                b9, b10, b11, b12,
                b13, b14, b15, b16,
                b17, b18, b19, b20,
                b21, b22
        });
    }
}

/*
 * Builds the text that ChooseRefComboAction passes as the format to TextBundle.getFormattedText,
 * with the ref name or default label as its one argument.
 */
package guru.ide;

final class RefLabelFormat {
    private int state = 0;

    @Override
    public final String toString() {
        // Seventeen bytes. Slots 0 to 11 reuse ChooseRefDescription's constants, and slots 12 to
        // 16 use their own.
        final byte[] result = new byte[17];
        state = -1729402031;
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
        state = 1837140127;
        result[12] = (byte) (state >>> 21);
        state = 1594631360;
        result[13] = (byte) (state >>> 13);
        state = 1944866465;
        result[14] = (byte) (state >>> 13);
        state = 1287494908;
        result[15] = (byte) (state >>> 21);
        state = -1553897987;
        result[16] = (byte) (state >>> 19);
        // Nothing is cached, so every ref-change event builds a new instance and rebuilds these
        // bytes.
        return new String(result);
    }
}

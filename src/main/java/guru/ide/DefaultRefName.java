/*
 * Builds the fixed text that ChooseRefComboAction resolves through TextBundle as the label when
 * the chosen ref has no name.
 */
package guru.ide;

final class DefaultRefName {
    private int state = 0;

    @Override
    public final String toString() {
        // Eleven bytes. The first eight constants match the other text classes, and only the last
        // three differ.
        final byte[] result = new byte[11];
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
        state = 813775005;
        result[8] = (byte) (state >>> 23);
        state = 85070266;
        result[9] = (byte) (state >>> 2);
        state = 1038506098;
        result[10] = (byte) (state >>> 18);
        return new String(result);
    }
}

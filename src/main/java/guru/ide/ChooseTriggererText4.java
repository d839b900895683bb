/*
 * Builds the 11-byte TextBundle key for the fallback word shown when no triggerer is set. Its
 * first eight steps match ChooseTriggererText1.
 */
package guru.ide;

// Assembles the text key byte by byte.
final class ChooseTriggererText4 {
    private int state = 0;

    @Override
    public final String toString() {
        // Exactly eleven steps fill it.
        byte[] cache = new byte[11];
        int length = 0;

        state = -1729402031;
        cache[length++] = (byte) (state >>> 22);

        state = -1985969564;
        cache[length++] = (byte) (state >>> 18);

        state = -728304800;
        cache[length++] = (byte) (state >>> 12);

        state = -333724449;
        cache[length++] = (byte) (state >>> 1);

        state = -621163154;
        cache[length++] = (byte) (state >>> 10);

        state = 1822710387;
        cache[length++] = (byte) (state >>> 21);

        state = 2136822501;
        cache[length++] = (byte) (state >>> 1);

        state = 772490207;
        cache[length++] = (byte) (state >>> 24);

        // The first step whose value differs from ChooseTriggererText1.
        state = 813775005;
        cache[length++] = (byte) (state >>> 23);

        state = 85070266;
        cache[length++] = (byte) (state >>> 2);

        state = 1038506098;
        cache[length++] = (byte) (state >>> 18);

        return new String(cache);
    }
}

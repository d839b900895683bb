/*
 * Builds a 15-byte TextBundle key one byte per step: each step loads a fixed int into state,
 * shifts it right without sign extension and keeps only the low 8 bits.
 */
package guru.ide;

// Assembles the text key byte by byte.
final class CancelJobText1 {
    /**
     * Holds only the latest constant; nothing reads it once toString returns.
     */
    private int state = 0;

    @Override
    public final String toString() {
        // Sized to the fifteen steps below, so every slot is filled and no zero bytes trail the
        // key.
        byte[] cache = new byte[15];
        int length = 0;

        state = 1405526208;
        cache[length++] = (byte) (state >>> 12);

        state = -1209264924;
        cache[length++] = (byte) (state >>> 23);

        state = 1007469638;
        cache[length++] = (byte) (state >>> 9);

        state = 1907806581;
        cache[length++] = (byte) (state >>> 3);

        state = -1935941234;
        cache[length++] = (byte) (state >>> 2);

        state = -979117297;
        cache[length++] = (byte) (state >>> 3);

        state = 384540957;
        cache[length++] = (byte) (state >>> 20);

        state = 123986214;
        cache[length++] = (byte) (state >>> 16);

        state = 118383996;
        cache[length++] = (byte) (state >>> 8);

        state = -992456483;
        cache[length++] = (byte) (state >>> 17);

        state = -760993420;
        cache[length++] = (byte) (state >>> 3);

        state = -459847202;
        cache[length++] = (byte) (state >>> 12);

        state = 362188297;
        cache[length++] = (byte) (state >>> 18);

        state = 401128525;
        cache[length++] = (byte) (state >>> 7);

        state = 1554371500;
        cache[length++] = (byte) (state >>> 10);

        // Bytes become characters through the platform default charset.
        return new String(cache);
    }
}

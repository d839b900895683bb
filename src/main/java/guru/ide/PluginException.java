/*
 * Unchecked exception for plugin failures. The two public constructors take a message from the
 * caller, with or without a cause. The private constructor instead fetches a localized message
 * from CommonTextBundle under a key computed at run time, and attaches the given cause. Only code
 * inside this class can reach that bundle-backed form.
 */
package guru.ide;

import org.jetbrains.annotations.NotNull;

public final class PluginException extends RuntimeException {
    /**
     * Private, so the bundle message is reachable only from within this class; to change the text,
     * edit the bundle entry rather than this code.
     */
    private PluginException(@NotNull final Throwable cause) {
        // The lookup key is a 32-byte array filled from fixed integers. Each cast keeps only the
        // low eight bits of the shifted value: for example, (byte)(v >>> 8) keeps bits 8 to 15 of
        // v. Editing any constant or shift therefore changes the key and breaks the lookup.
        super(CommonTextBundle.getText(new Object() {
            private int value = 0;

            @Override
            public final String toString() {
                byte[] buffer = new byte[32];
                this.value = 754344910;
                buffer[0] = (byte)(this.value >>> 8);
                this.value = 74445081;
                buffer[1] = (byte)(this.value >>> 16);
                this.value = -231154817;
                buffer[2] = (byte)(this.value >>> 9);
                this.value = -2085181064;
                buffer[3] = (byte)(this.value >>> 15);
                this.value = 2140599951;
                buffer[4] = (byte)(this.value >>> 12);
                this.value = -1222582942;
                buffer[5] = (byte)(this.value >>> 23);
                this.value = -484210084;
                buffer[6] = (byte)(this.value >>> 1);
                this.value = -1307107118;
                buffer[7] = (byte)(this.value >>> 23);
                this.value = 962935548;
                buffer[8] = (byte)(this.value >>> 16);
                this.value = 1698589916;
                buffer[9] = (byte)(this.value >>> 5);
                this.value = -703327926;
                buffer[10] = (byte)(this.value >>> 20);
                this.value = 714845032;
                buffer[11] = (byte)(this.value >>> 11);
                this.value = -944344334;
                buffer[12] = (byte)(this.value >>> 15);
                this.value = -2065048670;
                buffer[13] = (byte)(this.value >>> 3);
                this.value = 503729040;
                buffer[14] = (byte)(this.value >>> 6);
                this.value = 1317151533;
                buffer[15] = (byte)(this.value >>> 3);
                this.value = 1326289317;
                buffer[16] = (byte)(this.value >>> 21);
                this.value = -659190151;
                buffer[17] = (byte)(this.value >>> 10);
                this.value = -733095613;
                buffer[18] = (byte)(this.value >>> 6);
                this.value = -601247958;
                buffer[19] = (byte)(this.value >>> 22);
                this.value = 1651711262;
                buffer[20] = (byte)(this.value >>> 6);
                this.value = 570533754;
                buffer[21] = (byte)(this.value >>> 10);
                this.value = 786372338;
                buffer[22] = (byte)(this.value >>> 17);
                this.value = -438735198;
                buffer[23] = (byte)(this.value >>> 8);
                this.value = 757450362;
                buffer[24] = (byte)(this.value >>> 13);
                this.value = -1917275432;
                buffer[25] = (byte)(this.value >>> 21);
                this.value = -1797688164;
                buffer[26] = (byte)(this.value >>> 14);
                this.value = 1588448462;
                buffer[27] = (byte)(this.value >>> 10);
                this.value = -831394969;
                buffer[28] = (byte)(this.value >>> 21);
                this.value = -1529063320;
                buffer[29] = (byte)(this.value >>> 6);
                this.value = -1163550722;
                buffer[30] = (byte)(this.value >>> 10);
                this.value = 1993038869;
                buffer[31] = (byte)(this.value >>> 17);
                // new String(byte[]) decodes with the platform default charset, so the key bytes
                // are read under that charset.
                return new String(buffer);
            }
        }.toString()), cause);
    }

    /**
     * Uses the given text as is, with no bundle lookup.
     */
    public PluginException(@NotNull String message) {
        super(message);
    }

    /**
     * Keeps both the message and the cause, so stack traces still show the underlying failure.
     */
    public PluginException(@NotNull String message, @NotNull Throwable cause) {
        super(message, cause);
    }
}

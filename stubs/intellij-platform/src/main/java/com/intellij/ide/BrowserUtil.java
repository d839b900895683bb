// Stands in for the IntelliJ Platform: "opens" an address by printing it; no browser runs.
package com.intellij.ide;

public final class BrowserUtil {
    private static volatile String lastUrl;

    private BrowserUtil() {}

    public static void browse(String url) {
        lastUrl = url;
        System.out.println("BrowserUtil.browse: " + url);
    }

    /** Stand-in member: the last address browsed. */
    public static String getLastUrl() { return lastUrl; }
}

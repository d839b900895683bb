// Stands in for the IntelliJ Platform: how a kind of console text looks.
package com.intellij.execution.ui;

import com.intellij.openapi.util.Key;
import java.awt.Color;

public class ConsoleViewContentType {
    public static final ConsoleViewContentType NORMAL_OUTPUT = new ConsoleViewContentType(null, false);
    private static final int[] COLORS = {0x000000, 0xCD3131, 0x00A000, 0xB58900, 0x2451D0, 0xBC3FBC, 0x0F8A8A, 0x808080,
            0x666666, 0xF14C4C, 0x23D18B, 0xD7BA12, 0x3B8EEA, 0xD670D6, 0x29B8DB, 0xA0A0A0};
    private final Color foreground;
    private final boolean bold;

    public ConsoleViewContentType(Color foreground, boolean bold) {
        this.foreground = foreground;
        this.bold = bold;
    }

    /** The foreground, null for the console's default. */
    public Color getForeground() { return foreground; }

    public boolean isBold() { return bold; }

    /** The colour and weight a key from AnsiEscapeDecoder names ("ansi:1;31"); NORMAL_OUTPUT for any other key. */
    public static ConsoleViewContentType getConsoleViewType(Key<?> key) {
        String name = String.valueOf(key);
        if (!name.startsWith("ansi:")) return NORMAL_OUTPUT;
        Color fg = null;
        boolean bold = false;
        for (String p : name.substring(5).split(";")) {
            int code = Integer.parseInt(p);
            if (code == 1) bold = true;
            else fg = new Color(COLORS[code >= 90 ? code - 82 : code - 30]);
        }
        return new ConsoleViewContentType(fg, bold);
    }
}

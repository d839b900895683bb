// Stands in for the IntelliJ Platform: splits text at ANSI SGR escapes into coloured segments.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

/**
 * Understands reset (0), bold (1) and the foregrounds 30-37 and 90-97; drops other escapes and '\r'.
 * A coloured segment comes with a Key named "ansi:" plus its codes (e.g. "ansi:1;31"), an uncoloured one
 * with the output type itself. The style carries over to the next call.
 */
public class AnsiEscapeDecoder {
    private boolean bold;
    private int foreground = -1;

    public interface ColoredTextAcceptor {
        void coloredTextAvailable(String text, Key<?> attributes);
    }

    public void escapeText(String text, Key<?> outputType, ColoredTextAcceptor acceptor) {
        StringBuilder segment = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\r') continue;
            if (c != '\u001b') { segment.append(c); continue; }
            if (i + 1 >= text.length() || text.charAt(i + 1) != '[') { i++; continue; }
            int end = i + 2;
            while (end < text.length() && (text.charAt(end) < '@' || text.charAt(end) > '~')) end++;
            if (end >= text.length()) break;
            if (text.charAt(end) == 'm') {
                flush(segment, outputType, acceptor);
                sgr(text.substring(i + 2, end));
            }
            i = end;
        }
        flush(segment, outputType, acceptor);
    }

    private void sgr(String params) {
        for (String p : params.split(";", -1)) {
            int code;
            try {
                code = p.isEmpty() ? 0 : Integer.parseInt(p);
            } catch (NumberFormatException e) {
                continue;
            }
            if (code == 0) { bold = false; foreground = -1; }
            else if (code == 1) bold = true;
            else if (code >= 30 && code <= 37 || code >= 90 && code <= 97) foreground = code;
        }
    }

    private void flush(StringBuilder segment, Key<?> outputType, ColoredTextAcceptor acceptor) {
        if (segment.length() == 0) return;
        Key<?> key = !bold && foreground < 0 ? outputType
                : Key.create("ansi:" + (bold ? "1" : "") + (bold && foreground >= 0 ? ";" : "") + (foreground >= 0 ? foreground : ""));
        acceptor.coloredTextAvailable(segment.toString(), key);
        segment.setLength(0);
    }
}

// Stands in for the IntelliJ Platform: logger printing to stderr; debug only when -Dstandin.debug=true.
package com.intellij.openapi.diagnostic;

public class Logger {
    private final String name;

    private Logger(String name) { this.name = name; }

    public static Logger getInstance(Class<?> cls) { return new Logger(cls.getName()); }

    public boolean isDebugEnabled() { return Boolean.getBoolean("standin.debug"); }

    private void log(String level, String message, Throwable t) {
        System.err.println(level + " [" + name + "] " + message);
        if (t != null) t.printStackTrace();
    }

    public void warn(String message, Throwable t) { log("WARN", message, t); }
    /** The stack trace is printed only when debug is enabled. */
    public void warnWithDebug(String message, Throwable t) { log("WARN", message, isDebugEnabled() ? t : null); }
    public void debug(String message, Throwable t) { if (isDebugEnabled()) log("DEBUG", message, t); }
    public void error(String message, Throwable t) { log("ERROR", message, t); }
}

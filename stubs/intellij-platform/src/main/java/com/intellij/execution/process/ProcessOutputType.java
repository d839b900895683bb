// Stands in for the IntelliJ Platform: the stream a process output came from.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

public class ProcessOutputType extends Key<Object> {
    public static final ProcessOutputType STDOUT = new ProcessOutputType("stdout");

    public ProcessOutputType(String name) { super(name); }
}

// Stands in for the IntelliJ Platform: the file a state is stored in (the stand-in reads state.json instead).
package com.intellij.openapi.components;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Storage {
    String value() default "";
}

/*
 * Marker annotation for type declarations that is kept in source only and dropped at compile time.
 */
package guru.ide;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface TypeOnlyAnnotation {
}

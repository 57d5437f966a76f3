/*
 * Declares a marker annotation for types that is kept in class files but not retained for
 * reflection at run time.
 */
package app.net2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface CompileTimeMarker {
}

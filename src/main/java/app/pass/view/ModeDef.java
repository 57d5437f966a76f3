/*
 * Source-retained annotation holding four int mode constants, numbered zero through three.
 */
package app.pass.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModeDef {

    int MODE_FIRST = 0;
    int MODE_SECOND = 1;
    int MODE_THIRD = 2;
    int MODE_FOURTH = 3;
}

/*
 * Holds a default layout direction, set to 0 at class initialization.
 */
package app.compat;

import java.util.Locale;

public abstract class LayoutDefaults {
    public static final int DEFAULT_DIRECTION;

    static {
        DEFAULT_DIRECTION = 0;
        new Locale("", "");
    }
}

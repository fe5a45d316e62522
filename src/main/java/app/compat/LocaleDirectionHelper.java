/*
 * Returns a locale's layout direction through TextUtils.getLayoutDirectionFromLocale.
 */
package app.compat;

import android.text.TextUtils;

import java.util.Locale;

public abstract class LocaleDirectionHelper {
    public static int getLayoutDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}

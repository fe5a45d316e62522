/*
 * Thin static wrappers over android.text.Html that turn HTML into Spanned text, optionally with an
 * image getter and tag handler, and turn Spanned text back into HTML using the given flags.
 */
package app.compat;

import android.text.Html;
import android.text.Spanned;

public abstract class HtmlCompat {
    public static Spanned fromHtml(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(source, flags, imageGetter, tagHandler);
    }
    
    public static Spanned fromHtmlCompat(String source, int flags) {
        return Html.fromHtml(source, flags);
    }

    public static String toHtml(Spanned text, int option) {
        return Html.toHtml(text, option);
    }
}

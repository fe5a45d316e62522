/*
 * Static wrappers over platform text and display classes: one creates a PrecomputedText.Params
 * builder from a paint, another calls build on it without returning the result, another constructs
 * a DisplayCutout from safe insets and bounding rectangles; both init methods are empty.
 */
package app.compat;

import android.graphics.Rect;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.DisplayCutout;

import java.util.List;

public abstract class TextCompatHelper {
    public static void initCutout() {}

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static DisplayCutout createDisplayCutout(Rect safeInsets, List<Rect> boundingRects) {
        return new DisplayCutout(safeInsets, boundingRects);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void initPrecomputed() {}
}

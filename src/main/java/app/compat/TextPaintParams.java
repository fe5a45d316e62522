/*
 * Value object pairing a TextPaint with a direction heuristic, break strategy and hyphenation
 * frequency, and defining equality, hashing and a readable string over the paint's text-shaping
 * attributes. It is built either from platform PrecomputedText.Params or from the four values; on
 * API 29 and up the second constructor also builds platform params through TextCompatHelper,
 * keeping none of the result. Locale handling branches on API level the same way in equals,
 * hashCode and toString.
 */
package app.compat;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextPaintParams {
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextPaintParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextPaintParams)) {
            return false;
        }
        TextPaintParams that = (TextPaintParams) o;
        // Below API 23 the break strategy and hyphenation frequency are not compared, so instances
        // differing only there are equal.
        if (Build.VERSION.SDK_INT >= 23 && (this.breakStrategy != that.breakStrategy || this.hyphenationFrequency != that.hyphenationFrequency))
            return false;

        // Floats are compared exactly, so text sizes 14.0f and 14.000001f make the instances
        // unequal.
        if (this.textPaint.getTextSize() != that.textPaint.getTextSize() || this.textPaint.getTextScaleX() != that.textPaint.getTextScaleX()
                || this.textPaint.getTextSkewX() != that.textPaint.getTextSkewX() || this.textPaint.getLetterSpacing() != that.textPaint.getLetterSpacing())
            return false;

        // TextUtils.equals treats two null feature-setting strings as equal.
        if (!TextUtils.equals(this.textPaint.getFontFeatureSettings(), that.textPaint.getFontFeatureSettings()))
            return false;

        if (this.textPaint.getFlags() != that.textPaint.getFlags())
            return false;

        if (this.textPaint.isElegantTextHeight() != that.textPaint.isElegantTextHeight())
            return false;

        // API 24 and up compares the whole locale list; older levels compare the single text
        // locale.
        if (Build.VERSION.SDK_INT >= 24) {
            if (!this.textPaint.getTextLocales().equals(that.textPaint.getTextLocales()))
                return false;

        } else if (!this.textPaint.getTextLocale().equals(that.textPaint.getTextLocale()))
            return false;

        // Null-safe: two null typefaces match, one null against a non-null does not.
        if (this.textPaint.getTypeface() == null ? that.textPaint.getTypeface() != null : !this.textPaint.getTypeface().equals(that.textPaint.getTypeface()))
            return false;

        // The direction heuristic is compared by identity, not by equals.
        return this.textDirection == that.textDirection;
    }

    @Override
    public final int hashCode() {
        // Hashes the same attributes equals compares, except font feature settings, which only
        // narrows the hash and keeps equal objects hashing alike.
        if (Build.VERSION.SDK_INT >= 24)
            return androidx.core.util.ObjectsCompat.hash(this.textPaint.getTextSize(),
                    this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(),
                    this.textPaint.getTextLocales(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy,
                    this.hyphenationFrequency);
        
        return androidx.core.util.ObjectsCompat.hash(this.textPaint.getTextSize(),
                this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(),
                this.textPaint.getTextLocale(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy,
                this.hyphenationFrequency);
    }

    public TextPaintParams(TextPaint paint, TextDirectionHeuristic direction, int strategy, int frequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            TextCompatHelper.initCutout();
            TextCompatHelper.buildParams(TextCompatHelper.createParamsBuilder(paint).setBreakStrategy(strategy).setHyphenationFrequency(frequency)
                    .setTextDirection(direction));
        }

        // The paint is kept by reference, so changing it later changes what equals, hashCode and
        // toString report.
        this.textPaint = paint;
        this.textDirection = direction;
        this.breakStrategy = strategy;
        this.hyphenationFrequency = frequency;
    }

    @Override
    public final String toString() {
        // Produces text like "{textSize=14.0, textScaleX=1.0, ...}"; font variation settings
        // appear only on API 26 and up, and paint flags and font feature settings are never
        // printed.
        final StringBuilder builder = new StringBuilder("{");
        builder.append("textSize=" + this.textPaint.getTextSize());
        builder.append(", textScaleX=" + this.textPaint.getTextScaleX());
        builder.append(", textSkewX=" + this.textPaint.getTextSkewX());
        
        builder.append(", letterSpacing=" + this.textPaint.getLetterSpacing());
        builder.append(", elegantTextHeight=" + this.textPaint.isElegantTextHeight());
        
        if (Build.VERSION.SDK_INT >= 24)
            builder.append(", textLocale=" + this.textPaint.getTextLocales());
        else
            builder.append(", textLocale=" + this.textPaint.getTextLocale());
        
        builder.append(", typeface=" + this.textPaint.getTypeface());

        if (Build.VERSION.SDK_INT >= 26)
            builder.append(", variationSettings=" + this.textPaint.getFontVariationSettings());

        builder.append(", textDir=" + this.textDirection);
        builder.append(", breakStrategy=" + this.breakStrategy);
        builder.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }
}

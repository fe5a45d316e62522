/*
 * Bundles several small strategies in one class with no instance fields: direct bitmap allocation
 * and recycling, a converter and loader factory returning unchanged or fixed results, a scan for
 * the first directional character, a card-background radius updater, and a JSON color parser. Four
 * shared instances and a LoaderCache constructed with 25 are exposed as static fields.
 */
package app.compat;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.widget.CardViewDelegate;

import java.security.MessageDigest;

import androidx.cardview.widget.CardView;
import card.CardPadding;
import card.RoundedCardDrawable;
import json.JsonReadException;
import json.JsonTokenReader;
import keys.KeyUpdater;
import loader.DefaultLoader;
import loader.Loader;
import loader.LoaderCache;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import parsing.Parser;
import pool.BitmapProvider;
import resource.CachedResource;
import transcode.ConvertOptions;
import transcode.ResourceConverter;

public class CompatDrawableHelper implements DirectionScanner,
        BitmapProvider,
        ResourceConverter,
        KeyUpdater,
        Parser,
        LoaderFactory {
    public static final CompatDrawableHelper INSTANCE_A = new CompatDrawableHelper();
    public static final CompatDrawableHelper INSTANCE_B = new CompatDrawableHelper();

    public static final LoaderCache CACHE = new LoaderCache(25);
    public static final CompatDrawableHelper INSTANCE_C = new CompatDrawableHelper();
    public static final CompatDrawableHelper INSTANCE_D = new CompatDrawableHelper();

    @Override
    public void clear() {}

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap createBitmapFallback(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycle(Bitmap bitmap) {
        // Frees the bitmap's pixels at once, so the caller must not draw it afterwards.
        bitmap.recycle();
    }

    @Override
    public void setSize(int size) {}

    @Override
    public void updateDigest(byte[] key, Object value, MessageDigest digest) {
    }

    @Override
    public CachedResource resolve(CachedResource resource, ConvertOptions options) {
        return resource;
    }

    @Override
    public Loader createFor(LoaderRegistry registry) {
        return DefaultLoader.INSTANCE;
    }

    /**
     * Starts at 2, undetermined, and the loop stops once a character sets 0 or 1, so the first
     * strong or embedding/override character decides. Example: "12 abc" with count 6 yields 2 for
     * the digits and the space, then 1 at 'a'. Count 0 returns 2; a count above the text length
     * makes charAt throw.
     */
    @Override
    public int scanDirection(CharSequence value, int count) {
        int result = 2;

        for (int i = 0; i < count && result == 2; i++) {
            byte directionality = Character.getDirectionality(value.charAt(i));

            if (directionality == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                result = 1;
            }
            else if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                result = 0;
            }
            else {
                // Embedding and override marks count like strong characters of their direction;
                // anything else, such as digits or spaces, keeps the scan going.
                switch (directionality) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING: case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        result = 1;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING: case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        result = 0;
                        break;
                    default:
                        result = 2;
                        break;
                }
            }
        }

        return result;
    }

    /**
     * Copies the delegate's radius, compat-padding and corner-overlap settings into the card
     * drawable, which is relaid out and redrawn only when one of the three changed, so repeating
     * the same values costs no redraw.
     */
    public void updateRadius(CardViewDelegate delegate, float radius) {
        var drawable = (RoundedCardDrawable) delegate.cardBackground;
        var useCompatPadding = ((CardView) delegate.cardView).getUseCompatPadding();
        var preventCorner = delegate.getPreventCornerOverlap();

        if (radius != drawable.radius || drawable.compatPadding != useCompatPadding || drawable.preventOverlap != preventCorner) {
            drawable.radius = radius;
            drawable.compatPadding = useCompatPadding;
            drawable.preventOverlap = preventCorner;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }

        if (!((CardView) delegate.cardView).getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
        }
        else {
            // Both padding values are rounded up, e.g. 3.2 becomes 4; the horizontal value goes to
            // the first and third arguments, the vertical one to the second and fourth.
            drawable = (RoundedCardDrawable) delegate.cardBackground;
            radius = drawable.radius;
            var paddingR = drawable.padding;
            var left = (int) Math.ceil(CardPadding.calculateHorizontal(
                    radius, paddingR, delegate.getPreventCornerOverlap()));
            var right = (int) Math.ceil(CardPadding.calculateVertical(
                    radius, paddingR, delegate.getPreventCornerOverlap()));
            delegate.setShadowPadding(left, right, left, right);
        }
    }

    /**
     * A token kind of 1 means the numbers are read between beginArray and endArray; alpha is read
     * only when the next token kind is 7, otherwise it is 1.0.
     */
    @Override
    public Object parseColor(JsonTokenReader reader, float hue2) throws JsonReadException {
        boolean fractional = reader.peekToken() == 1;

        if (fractional) {
            reader.beginArray();
        }

        var r = reader.nextDouble();
        var g = reader.nextDouble();
        var b = reader.nextDouble();

        var a = reader.peekToken() == 7 ? reader.nextDouble() : 1.0;

        if (fractional) {
            reader.endArray();
        }

        // When red, green and blue are all at most 1.0 they are taken as fractions and scaled by
        // 255, alpha too if at most 1.0; the int casts truncate, so [1, 0.5, 0] gives argb(255,
        // 255, 127, 0).
        if (r <= 1.0 && g <= 1.0 && b <= 1.0) {
            r *= 255.0;
            g *= 255.0;
            b *= 255.0;
            if (a <= 1.0) {
                a *= 255.0;
            }
        }

        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}

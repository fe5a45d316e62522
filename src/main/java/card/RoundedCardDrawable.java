/*
 * Draws a card background as one anti-aliased round rectangle inside a cached box. onBoundsChange
 * keeps the box equal to the bounds, shrunk by CardPadding's amounts when compatPadding is set.
 * The fields are plain, so changing them moves the box only after updateBounds runs again, and
 * nothing here requests a redraw.
 */
package card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A card background: a filled round rectangle, inset by the padding when compatPadding is on. */
public class RoundedCardDrawable extends Drawable {
    public float radius;
    public float padding;
    public boolean compatPadding;
    public boolean preventOverlap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public RoundedCardDrawable(int color, float radius) {
        paint.setColor(color);
        this.radius = radius;
    }

    /** Recomputes the drawn box from the given bounds, or from the current ones when null. */
    public void updateBounds(Rect bounds) {
        if (bounds == null) bounds = getBounds();
        box.set(bounds);
        if (compatPadding) {
            // Take padding 4, radius 10 and preventOverlap on. Then h is 4 + 0.293 × 10 ≈ 6.93 and
            // v is 6 + 2.93 ≈ 8.93, so a 100 × 50 box shrinks to about 86.1 × 32.1.
            float h = CardPadding.calculateHorizontal(padding, radius, preventOverlap);
            float v = CardPadding.calculateVertical(padding, radius, preventOverlap);
            box.inset(h, v);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(box, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the paint's alpha, since pixels outside the rounded
        // corners are left untouched.
        return PixelFormat.TRANSLUCENT;
    }
}

package androidx.appcompat.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The card view delegate: the card's background drawable, the card, its corner-overlap flag and
 * the shadow padding setter.
 */
public class u6e6u6d7u6e5_2 {
    /** The card's background drawable. */
    public Drawable ۦۖۢ;
    /** The card view. */
    public View ۥۡ۬ۤ;
    public boolean preventCornerOverlap;

    public u6e6u6d7u6e5_2(View card, Drawable background, boolean preventCornerOverlap) {
        this.ۥۡ۬ۤ = card;
        this.ۦۖۢ = background;
        this.preventCornerOverlap = preventCornerOverlap;
    }

    /** Whether the corners are kept from overlapping the content. */
    public boolean ۦۗۡ() {
        return preventCornerOverlap;
    }

    /** Sets the shadow padding around the card's content. */
    public void ۦۗ۠(int left, int top, int right, int bottom) {
        ۥۡ۬ۤ.setPadding(left, top, right, bottom);
    }
}

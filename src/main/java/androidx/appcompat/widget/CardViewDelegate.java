package androidx.appcompat.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The card view delegate: the card's background drawable, the card, its corner-overlap flag and
 * the shadow padding setter. The cardview library's own delegate type is package-private, so the
 * helpers use this one.
 */
public class CardViewDelegate {
    /** The card's background drawable. */
    public Drawable cardBackground;
    /** The card view. */
    public View cardView;
    public boolean preventCornerOverlap;

    public CardViewDelegate(View card, Drawable background, boolean preventCornerOverlap) {
        this.cardView = card;
        this.cardBackground = background;
        this.preventCornerOverlap = preventCornerOverlap;
    }

    /** Whether the corners are kept from overlapping the content. */
    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    /** Sets the shadow padding around the card's content. */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        cardView.setPadding(left, top, right, bottom);
    }
}

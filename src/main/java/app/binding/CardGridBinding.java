package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class CardGridBinding {
  public final AppBarLayout appBar;

  public final AppCompatImageView icon;

  public final ImageFilterView image;

  public final MaterialCardView card1;

  public final MaterialCardView card2;

  public final MaterialCardView card3;

  public final MaterialCardView card4;

  public final MaterialCardView card5;

  public final MaterialCardView card6;

  public final ImageView logo;

  public final TextView title;

  public final TextView subtitle;

  /**
   * The six cards come first and share one type, so their order alone maps them to card1 through
   * card6. A swap compiles and silently rewires views. The parameter order differs from field
   * declaration order.
   */
  public CardGridBinding(CoordinatorLayout rootView, MaterialCardView card1, MaterialCardView card2,
      MaterialCardView card3, MaterialCardView card4, MaterialCardView card5,
      MaterialCardView card6, AppBarLayout appBar, ImageFilterView image,
      AppCompatImageView icon, ImageView logo, TextView title, TextView subtitle) {
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.card5 = card5;
    this.card6 = card6;
    this.appBar = appBar;
    this.image = image;
    this.icon = icon;
    this.logo = logo;
    this.title = title;
    this.subtitle = subtitle;
  }
}

package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class CardGridBinding {
  public final AppBarLayout appbar;

  public final AppCompatImageView imageview;

  public final ImageFilterView imageFilterView;

  public final MaterialCardView ChaQuan;

  public final MaterialCardView GuanWang;

  public final MaterialCardView QQGroup;

  public final MaterialCardView LianXiZuoZhe;

  public final MaterialCardView FanKui;

  public final MaterialCardView TuanDui;

  public final ImageView imageview2;

  public final TextView textView;

  public final TextView textView2;

  /**
   * The six cards come first and share one type, so their order alone maps them to card1 through
   * card6. A swap compiles and silently rewires views. The parameter order differs from field
   * declaration order.
   */
  public CardGridBinding(CoordinatorLayout rootView, MaterialCardView card1, MaterialCardView card2,
      MaterialCardView card3, MaterialCardView card4, MaterialCardView card5,
      MaterialCardView card6, AppBarLayout appBar, ImageFilterView image,
      AppCompatImageView icon, ImageView logo, TextView title, TextView subtitle) {
    this.ChaQuan = card1;
    this.GuanWang = card2;
    this.QQGroup = card3;
    this.LianXiZuoZhe = card4;
    this.FanKui = card5;
    this.TuanDui = card6;
    this.appbar = appBar;
    this.imageFilterView = image;
    this.imageview = icon;
    this.imageview2 = logo;
    this.textView = title;
    this.textView2 = subtitle;
  }
}

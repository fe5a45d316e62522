/*
 * Groups thirteen views handed to the constructor: an app bar, a banner pager inside a relative
 * layout, two cards, a button, a text input with its layout, an image view, a shapeable image
 * view, two text views and a web view. It keeps no root and does no inflation; each field is set
 * once from the matching argument.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class WebDetailBinding {
  public final AppBarLayout appbar;

  public final ShapeableImageView shapeableImageView;

  public final BannerViewPager banner;

  public final MaterialButton bt1;

  public final RelativeLayout bannerRoot;

  public final MaterialCardView cardView;

  public final MaterialCardView cardView2;

  public final AppCompatImageView imageview;

  public final TextInputEditText textInputEditText;

  public final TextInputLayout textInputLayout;

  public final TextView textView;

  public final AppCompatTextView textView2;

  public final WebView webView;

  /**
   * Many arguments share types, so their order matters: card1 goes to cardView, card2 to
   * cardView2, container to bannerRoot, avatar to shapeableImageView, title to textView and
   * subtitle to textView2. Swapping same-typed arguments compiles but rebinds the fields.
   */
  public WebDetailBinding(CoordinatorLayout rootView, AppBarLayout appBar, BannerViewPager banner,
      RelativeLayout container, MaterialButton button, MaterialCardView card1,
      MaterialCardView card2, AppCompatImageView image, ShapeableImageView avatar,
      TextInputEditText input, TextInputLayout inputLayout, TextView title,
      AppCompatTextView subtitle, WebView webView) {
    this.appbar = appBar;
    this.banner = banner;
    this.bannerRoot = container;
    this.bt1 = button;
    this.cardView = card1;
    this.cardView2 = card2;
    this.imageview = image;
    this.shapeableImageView = avatar;
    this.textInputEditText = input;
    this.textInputLayout = inputLayout;
    this.textView = title;
    this.textView2 = subtitle;
    this.webView = webView;
  }
}

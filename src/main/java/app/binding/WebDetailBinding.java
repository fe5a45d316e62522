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

/**
 * Field order differs from the constructor's parameter order. Always match by name when editing
 * either list.
 */
public final class WebDetailBinding {
  public final AppBarLayout appBar;

  public final ShapeableImageView avatar;

  public final BannerViewPager banner;

  public final MaterialButton button;

  public final RelativeLayout container;

  public final MaterialCardView card1;

  public final MaterialCardView card2;

  public final AppCompatImageView image;

  public final TextInputEditText input;

  public final TextInputLayout inputLayout;

  public final TextView title;

  public final AppCompatTextView subtitle;

  public final WebView webView;

  /**
   * Many parameters share a type: card1 and card2 are both MaterialCardView, and several are
   * views. Swapped arguments still compile, so keep call sites in this exact order.
   */
  public WebDetailBinding(CoordinatorLayout rootView, AppBarLayout appBar, BannerViewPager banner,
      RelativeLayout container, MaterialButton button, MaterialCardView card1,
      MaterialCardView card2, AppCompatImageView image, ShapeableImageView avatar,
      TextInputEditText input, TextInputLayout inputLayout, TextView title,
      AppCompatTextView subtitle, WebView webView) {
    this.appBar = appBar;
    this.banner = banner;
    this.container = container;
    this.button = button;
    this.card1 = card1;
    this.card2 = card2;
    this.image = image;
    this.avatar = avatar;
    this.input = input;
    this.inputLayout = inputLayout;
    this.title = title;
    this.subtitle = subtitle;
    this.webView = webView;
  }
}

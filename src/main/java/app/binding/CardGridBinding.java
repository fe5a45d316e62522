/*
 * Inflates the fragment_three layout and binds twelve of its views into final fields so callers
 * reach them without repeated lookups: six cards, an app bar, an image filter view, two image
 * views and two text views. The static inflate method builds the hierarchy and resolves each id
 * under the inflated root. It stops at the first id it cannot find, and only then passes the views
 * to the constructor. getRoot hands back the root so the caller can attach it, and every field is
 * fixed once built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.ralmelio.douyinweight.R;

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
   * Root of the inflated hierarchy; inflate gets it by casting the layout's top view, so that view
   * must be a CoordinatorLayout.
   */
  public final CoordinatorLayout rootView;

  /**
   * Arguments are positional: card1 through card6 land in ChaQuan, GuanWang, QQGroup,
   * LianXiZuoZhe, FanKui and TuanDui in that order. Swapping two same-typed arguments compiles but
   * silently rebinds the fields.
   */
  public CardGridBinding(CoordinatorLayout rootView, MaterialCardView card1, MaterialCardView card2,
      MaterialCardView card3, MaterialCardView card4, MaterialCardView card5,
      MaterialCardView card6, AppBarLayout appBar, ImageFilterView image,
      AppCompatImageView icon, ImageView logo, TextView title, TextView subtitle) {
    this.rootView = rootView;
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

  /**
   * Returns the same root instance built by inflate; inflate never attaches it, so the caller must
   * add it to a parent.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CardGridBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, LayoutInflater returns the layout's own top view,
    // detached, and ignores the layout params on the XML root.
    View root = inflater.inflate(R.layout.fragment_three, null, false);
    // Each lookup searches the whole inflated tree, and the assignment casts the result, so a view
    // of another type under this id throws ClassCastException. A null result becomes a
    // NullPointerException whose message appends the id's full package:type/entry resource name.
    // Checks run in declaration order, so if both ChaQuan and appbar were missing, only ChaQuan is
    // reported.
    MaterialCardView ChaQuan = root.findViewById(R.id.ChaQuan);
    if (ChaQuan == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.ChaQuan)));
    }
    MaterialCardView GuanWang = root.findViewById(R.id.GuanWang);
    if (GuanWang == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.GuanWang)));
    }
    MaterialCardView QQGroup = root.findViewById(R.id.QQGroup);
    if (QQGroup == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.QQGroup)));
    }
    MaterialCardView LianXiZuoZhe = root.findViewById(R.id.LianXiZuoZhe);
    if (LianXiZuoZhe == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.LianXiZuoZhe)));
    }
    MaterialCardView FanKui = root.findViewById(R.id.FanKui);
    if (FanKui == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.FanKui)));
    }
    MaterialCardView TuanDui = root.findViewById(R.id.TuanDui);
    if (TuanDui == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.TuanDui)));
    }
    AppBarLayout appbar = root.findViewById(R.id.appbar);
    if (appbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.appbar)));
    }
    ImageFilterView imageFilterView = root.findViewById(R.id.imageFilterView);
    if (imageFilterView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.imageFilterView)));
    }
    AppCompatImageView imageview = root.findViewById(R.id.imageview);
    if (imageview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.imageview)));
    }
    ImageView imageview2 = root.findViewById(R.id.imageview2);
    if (imageview2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.imageview2)));
    }
    TextView textView = root.findViewById(R.id.textView);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.textView)));
    }
    TextView textView2 = root.findViewById(R.id.textView2);
    if (textView2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.textView2)));
    }
    // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
    // layout's top view is not a CoordinatorLayout.
    return new CardGridBinding((CoordinatorLayout) root, ChaQuan, GuanWang, QQGroup, LianXiZuoZhe, FanKui, TuanDui, appbar, imageFilterView, imageview, imageview2, textView, textView2);
  }
}

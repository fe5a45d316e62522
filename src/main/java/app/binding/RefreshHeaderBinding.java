/*
 * Holds views handed to the constructor: an app bar, a constraint container, two image views and a
 * smart refresh layout. It does no inflation or lookup of its own.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshHeaderBinding {
  public final AppBarLayout appbar;

  public final ConstraintLayout constraintLayout;

  public final AppCompatImageView imageview;

  public final AppCompatImageView imageview2;

  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The image arguments are positional: imageOne becomes imageview and imageTwo becomes
   * imageview2, so their order at the call site decides which field gets which view.
   */
  public RefreshHeaderBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      ConstraintLayout container, AppCompatImageView imageOne, AppCompatImageView imageTwo,
      SmartRefreshLayout refreshLayout) {
    this.appbar = appBar;
    this.constraintLayout = container;
    this.imageview = imageOne;
    this.imageview2 = imageTwo;
    this.smartRefreshLayout = refreshLayout;
  }
}

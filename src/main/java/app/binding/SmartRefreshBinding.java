/*
 * Stores an app bar, a constraint container, one image view and a smart refresh layout given by
 * the caller; it neither inflates nor looks up views.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SmartRefreshBinding {
  public final AppBarLayout appbar;

  public final ConstraintLayout constraintLayout;

  public final AppCompatImageView imageview;

  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The container argument is stored as constraintLayout, and refreshLayout as smartRefreshLayout.
   */
  public SmartRefreshBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      ConstraintLayout container, AppCompatImageView image, SmartRefreshLayout refreshLayout) {
    this.appbar = appBar;
    this.constraintLayout = container;
    this.imageview = image;
    this.smartRefreshLayout = refreshLayout;
  }
}

package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Like SmartRefreshBinding, but with two images. rootView is accepted but never stored.
 */
public final class RefreshHeaderBinding {
  public final AppBarLayout appBar;

  public final ConstraintLayout container;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageTwo;

  public final SmartRefreshLayout refreshLayout;

  /**
   * imageOne and imageTwo share a type, so argument order alone decides which is which.
   */
  public RefreshHeaderBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      ConstraintLayout container, AppCompatImageView imageOne, AppCompatImageView imageTwo,
      SmartRefreshLayout refreshLayout) {
    this.appBar = appBar;
    this.container = container;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.refreshLayout = refreshLayout;
  }
}

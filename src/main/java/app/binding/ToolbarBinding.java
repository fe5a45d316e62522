package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps the app bar and image only. The coordinator root passed in is not stored.
 */
public final class ToolbarBinding {
  public final AppBarLayout appbar;

  public final AppCompatImageView imageview;

  public ToolbarBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      AppCompatImageView image) {
    this.appbar = appBar;
    this.imageview = image;
  }
}

package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps the app bar and image only. The coordinator root passed in is not stored.
 */
public final class ToolbarBinding {
  public final AppBarLayout appBar;

  public final AppCompatImageView image;

  public ToolbarBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      AppCompatImageView image) {
    this.appBar = appBar;
    this.image = image;
  }
}

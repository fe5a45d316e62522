/*
 * Inflates activity_login, binds its app bar and image view, and holds the CoordinatorLayout root
 * for getRoot. inflate looks up both ids under the detached root, throws on the first one that is
 * missing, and then constructs the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.ralmelio.douyinweight.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps the app bar, the image and the coordinator root.
 */
public final class ToolbarBinding {
  public final AppBarLayout appbar;

  public final AppCompatImageView imageview;

  public final CoordinatorLayout rootView;

  public ToolbarBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      AppCompatImageView image) {
    this.rootView = rootView;
    this.appbar = appBar;
    this.imageview = image;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ToolbarBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the returned root stays detached until the caller adds it. Checks run
    // appbar first and then imageview, so if both ids are missing the message names only appbar.
    // The final cast needs a CoordinatorLayout top view.
    View root = inflater.inflate(R.layout.activity_login, null, false);
    AppBarLayout appbar = root.findViewById(R.id.appbar);
    if (appbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.appbar)));
    }
    AppCompatImageView imageview = root.findViewById(R.id.imageview);
    if (imageview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.imageview)));
    }
    return new ToolbarBinding((CoordinatorLayout) root, appbar, imageview);
  }
}

/*
 * Inflates activity_main, resolves its bottom navigation view by id, and keeps both that view and
 * the ConstraintLayout root. inflate is the only place the lookup happens.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.ralmelio.douyinweight.R;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Exposes the bottom navigation and the root.
 */
public final class NavigationBinding {
  public final BottomNavigationView navView;

  public final ConstraintLayout rootView;

  public NavigationBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.navView = bottomNavigation;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NavigationBinding inflate(LayoutInflater inflater) {
    // The root is returned detached. A missing nav_view id throws NullPointerException naming the
    // resource, and a top view that is not a ConstraintLayout fails the cast below.
    View root = inflater.inflate(R.layout.activity_main, null, false);
    BottomNavigationView navView = root.findViewById(R.id.nav_view);
    if (navView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.nav_view)));
    }
    return new NavigationBinding((ConstraintLayout) root, navView);
  }
}

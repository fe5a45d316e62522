package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Exposes only the bottom navigation. The root passed in is not kept.
 */
public final class NavigationBinding {
  public final BottomNavigationView navView;

  public NavigationBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation) {
    this.navView = bottomNavigation;
  }
}

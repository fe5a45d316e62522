/*
 * Holds an image view and a button handed to the constructor, with no inflation or view lookup of
 * its own.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

public final class ImageButtonBinding {
  public final AppCompatImageView image;

  public final MaterialButton materialbutton1;

  /**
   * The button argument is stored as materialbutton1.
   */
  public ImageButtonBinding(CoordinatorLayout rootView, AppCompatImageView image,
      MaterialButton button) {
    this.image = image;
    this.materialbutton1 = button;
  }
}

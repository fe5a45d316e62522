/*
 * Bundles three buttons and a label text view, passed in by the caller, into final fields; it does
 * no inflation or view lookup itself.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonBarBinding {
  public final MaterialButton button1;

  public final MaterialButton button2;

  public final MaterialButton button3;

  public final TextView textView4;

  /**
   * The label argument is stored as textView4.
   */
  public ButtonBarBinding(ConstraintLayout rootView, MaterialButton button1, MaterialButton button2,
      MaterialButton button3, TextView label) {
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.textView4 = label;
  }
}

/*
 * Pairs two frame layouts given by the caller in final fields, without inflating anything.
 */
package app.binding;

import android.widget.FrameLayout;

public final class DualFrameBinding {
  public final FrameLayout frame1;

  public final FrameLayout frame2;

  public DualFrameBinding(FrameLayout frame1, FrameLayout frame2) {
    this.frame1 = frame1;
    this.frame2 = frame2;
  }
}

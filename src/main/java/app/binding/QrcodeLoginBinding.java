/*
 * Inflates the fragment_qrcode_login layout and binds two buttons, an image filter view and two
 * text views into public final fields. The root is exposed through the rootView field rather than
 * an accessor. The static inflate method finds each view by id under the inflated root, throws at
 * the first one that is missing, and only then calls the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.ralmelio.douyinweight.R;

public final class QrcodeLoginBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton bt1;

  public final MaterialButton bt2;

  public final ImageFilterView qrcode;

  public final AppCompatTextView textView;

  public final AppCompatTextView textView2;

  public QrcodeLoginBinding(ConstraintLayout rootView, MaterialButton bt1, MaterialButton bt2,
      ImageFilterView qrcode, AppCompatTextView textView, AppCompatTextView textView2) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.qrcode = qrcode;
    this.textView = textView;
    this.textView2 = textView2;
  }

  public static QrcodeLoginBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root is detached and the caller is responsible for placing
    // rootView on screen.
    View root = inflater.inflate(R.layout.fragment_qrcode_login, null, false);
    // The explicit cast throws ClassCastException if the view under this id is not a
    // MaterialButton. The null check below covers only an absent id and names it by its full
    // resource name; the same pattern repeats for each view.
    MaterialButton bt1 = (MaterialButton) root.findViewById(R.id.bt1);
    if (bt1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.bt1)));
    }
    MaterialButton bt2 = (MaterialButton) root.findViewById(R.id.bt2);
    if (bt2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.bt2)));
    }
    ImageFilterView qrcode = (ImageFilterView) root.findViewById(R.id.qrcode);
    if (qrcode == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.qrcode)));
    }
    AppCompatTextView textView = (AppCompatTextView) root.findViewById(R.id.textView);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.textView)));
    }
    AppCompatTextView textView2 = (AppCompatTextView) root.findViewById(R.id.textView2);
    if (textView2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.textView2)));
    }
    // The root cast requires the layout's top view to be a ConstraintLayout.
    return new QrcodeLoginBinding((ConstraintLayout) root, bt1, bt2, qrcode, textView, textView2);
  }
}

/*
 * Abstract base that declares Spannable without implementing any method.
 */
package app.compat;

import android.text.Spannable;

public abstract class SpannableBase implements Spannable {}

/*
 * An abstract drag callback sits beside a set of unrelated static helpers. Subclasses supply
 * clamping, capture, position and release handling, while edge events default to no-ops and drag
 * ranges to zero. The helpers parse JSON into Gson trees, tint drawables, pin constraint widgets
 * to fixed solver positions, suppress layout across API levels, apply the font-weight setting,
 * find toolbar text views and resolve theme attributes. fromJson builds on parse, and both
 * theme-attribute helpers go through resolveTypedValue. The static suppress flag is shared by
 * every caller in the process.
 */
package app.web;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.u6e6u6d9u6d6_2;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

public abstract class ViewDragCallback implements u6e6u6d9u6d6_2 {

    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final androidx.core.util.Pools.SimplePool sPool = new androidx.core.util.Pools.SimplePool(1);
    public static final boolean[] sUnused = new boolean[3];
    /**
     * Starts true and is cleared after the first NoSuchMethodError below API 29, so later calls
     * never retry.
     */
    public static boolean sSuppressLayoutSupported = true;



    public static com.google.gson.JsonElement parse(jsonstream.JsonTokenReader reader) {
        boolean lenient = reader.lenient;
        // Lenient mode is forced only for this parse; finally restores the caller's setting on
        // success and on failure alike.
        reader.lenient = true;
        try {
            return com.google.gson.internal.Streams.parse(reader);
        } catch (StackOverflowError e) {
            throw new com.google.gson.JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } catch (OutOfMemoryError e) {
            throw new com.google.gson.JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } finally {
            reader.lenient = lenient;
        }
    }

    abstract public int clampViewPositionHorizontal(View view, int left);

    abstract public int clampViewPositionVertical(View view, int top);

    abstract public void onDragStateChanged(int state);

    abstract public void onViewPositionChanged(View view, int left, int top);

    abstract public void onViewReleased(View view, float xVelocity, float yVelocity);

    abstract public boolean tryCaptureView(int pointerId, View view);

    /**
     * The edge callbacks do nothing by default, so a subclass overrides only the ones it needs.
     */
    public void onEdgeDragStarted(int edgeFlags) {
    }

    public void onEdgeLocked(int edgeFlags, View view) {
    }

    public void onEdgeTouched(int edgeFlags) {
    }

    public int getViewHorizontalDragRange() {
        return 0;
    }

    public int getViewVerticalDragRange(View view) {
        return 0;
    }
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tintList, PorterDuff.Mode mode) {
        boolean preMarshmallow = Build.VERSION.SDK_INT < 23;

        if (drawable == null) {
            // A null drawable stays null whatever tint or mode is passed.
            return null;
        } else if (tintList != null) {
            // Wrapping and mutating gives this drawable its own state, so the tint mode set next
            // does not reach other users of the same resource.
            drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();

            if (mode != null) {
                androidx.core.graphics.drawable.DrawableCompat.setTintMode(drawable, mode);
            }
            return drawable;

        } else if (preMarshmallow) {
            // Without a tint list, only pre-23 devices get a mutate; newer ones return the
            // drawable untouched.
            drawable.mutate();
        }
        return drawable;
    }

    // Pins the anchors directly when a dimension has behavior 4 and the parent's behavior is not 2.
    public static void computeLayout(constraint.WidgetContainer layout, solver.EquationSystem state, constraint.Widget entry) {
        // Both axes start at -1 and become 2 only when that axis is pinned below.
        entry.horizontalResolution = -1;
        entry.verticalResolution = -1;
        // Example: parent width 300 with margins of 10 on the left and 20 on the right gives left
        // 10 and right 280. That yields x 10 and width 270.
        if (layout.dimensionBehaviors[0] != 2 && entry.dimensionBehaviors[0] == 4) {
            int left = entry.left.margin;
            int right = layout.getWidth() - entry.right.margin;

            // The solver receives the same fixed positions that are stored in x and width, through
            // one equality per anchor.
            entry.left.variable = state.createVariable(entry.left);
            entry.right.variable = state.createVariable(entry.right);

            state.addEquality(entry.left.variable, left);
            state.addEquality(entry.right.variable, right);

            entry.horizontalResolution = 2;
            entry.x = left;
            entry.width = right - left;

            // Only the stored width is raised to minWidth; the right equality still uses the
            // margin-derived value.
            if (entry.width < entry.minWidth) {
                entry.width = entry.minWidth;
            }
        }

        // Leaving here keeps any horizontal result and leaves the vertical axis at -1.
        if (layout.dimensionBehaviors[1] == 2 || entry.dimensionBehaviors[1] != 4) {
            return;

        }

        int top = entry.top.margin;
        int bottom = layout.getHeight() - entry.bottom.margin;
        entry.top.variable = state.createVariable(entry.top);
        entry.bottom.variable = state.createVariable(entry.bottom);

        state.addEquality(entry.top.variable, top);
        state.addEquality(entry.bottom.variable, bottom);

        // The baseline is pinned at top plus baselineDistance, so top 10 and
        // baselineDistance 12 give 22.
        if (entry.baselineDistance > 0 || entry.visibility == View.GONE) {
            // A GONE widget with baselineDistance 0 also gets a baseline, which then equals top.
            constraint.Anchor b = entry.baseline;

            b.variable = state.createVariable(b);
            state.addEquality(entry.baseline.variable, top + entry.baselineDistance);
        }

        entry.verticalResolution = 2;
        entry.y = top;
        entry.height = bottom - top;

        // As with width, the raise to minHeight does not change the bottom equality.
        if (entry.height < entry.minHeight) {
            entry.height = entry.minHeight;
        }
    }

    public static void setSuppressLayout(ViewGroup viewGroup, boolean z) {
        // From API 29 the public method is called directly.
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(z);
            return;
        }

        if (sSuppressLayoutSupported) {
            try {
                // Below 29 the call is attempted; when the method is absent, the flag stops
                // further attempts and layout is not suppressed.
                viewGroup.suppressLayout(z);
            } catch (NoSuchMethodError unused) {
                sSuppressLayoutSupported = false;
            }
        }
    }
    /**
     * Every parse failure type is rethrown as JsonSyntaxException. Content left after the value
     * is rejected, except when the result is a null node.
     */
    public static com.google.gson.JsonElement fromJson(String json) {
        StringReader reader = new StringReader(json);
        try {
            jsonstream.JsonTokenReader parser = new jsonstream.JsonTokenReader(reader);
            com.google.gson.JsonElement element = parse(parser);
            if (!(element instanceof com.google.gson.JsonNull)) {
                // 10 marks the end of the document
                if (parser.peekToken() != 10) {
                    throw new com.google.gson.JsonSyntaxException("Did not consume the entire document.");

                }
            }
            return element;
        } catch (com.google.gson.stream.MalformedJsonException e) {
            throw new com.google.gson.JsonSyntaxException(e);
        } catch (IOException e) {
            throw new com.google.gson.JsonSyntaxException(e);
        } catch (NumberFormatException e) {
            throw new com.google.gson.JsonSyntaxException(e);
        }


    }
    /**
     * Both interface methods are empty; calling them has no effect.
     */
    @Override
    public void ۦۖ۬() {

    }

    @Override
    public void ۦۖۨ(View view) {

    }

    public static Typeface createAdjustedTypeface(Configuration configuration, Typeface typeface) {
        // A null result means no adjusted typeface. It is returned below API 31, for an adjustment
        // of 0 or Integer.MAX_VALUE, or without a typeface.
        if (Build.VERSION.SDK_INT < 31 || configuration.fontWeightAdjustment == Integer.MAX_VALUE || configuration.fontWeightAdjustment == 0 || typeface == null) {
            return null;
        }

        // Example: weight 400 plus 300 gives 700. Weight 900 plus 300 is clamped to 1000, and a
        // total below 1 becomes 1. Italic style is kept.
        return Typeface.create(typeface, androidx.core.math.MathUtils.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000), typeface.isItalic());

    }

    public static final boolean hasFlag(int i, int flag) {
        // Every bit of flag must be set in i. With i 6, flag 2 gives true, but flag 5 gives false
        // because 6 & 5 is 4. A flag of 0 always gives true.
        return (i & flag) == flag;
    }

    public static ArrayList findTextViews(Toolbar toolbar, CharSequence charSequence) {
        ArrayList<View> arrayList = new ArrayList<>();
        // Only direct children are checked. TextUtils.equals treats two nulls as equal, and the
        // list is empty when nothing matches.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View childAt = toolbar.getChildAt(i);
            if ((childAt instanceof TextView) && TextUtils.equals(((TextView) childAt).getText(), charSequence)) {
                arrayList.add(childAt);
            }
        }

        return arrayList;
    }
    public static TypedValue requireTypedValue(int attributeResId, Context context, String str) {
        TypedValue value = resolveTypedValue(context, attributeResId);

        if (value != null) {
            return value;
        }

        // The message names the calling component and the attribute's resource name, which
        // getResourceName looks up from the id.
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", str, context.getResources().getResourceName(attributeResId)));

    }

    public static boolean getBooleanAttr(Context context, int i, boolean z) {
        TypedValue resolveTypedValue = resolveTypedValue(context, i);
        // The default z is returned when the attribute is unresolved or is not a boolean;
        // otherwise any nonzero data counts as true.
        return (resolveTypedValue == null || resolveTypedValue.type != TypedValue.TYPE_INT_BOOLEAN) ? z : resolveTypedValue.data != 0;

    }

    public static TypedValue resolveTypedValue(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        // References are followed to their final value; null means the theme does not define the
        // attribute.
        return context.getTheme().resolveAttribute(i, typedValue, true) ? typedValue : null;

    }
}

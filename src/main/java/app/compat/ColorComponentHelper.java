/*
 * Static helpers that create a new picture-in-picture parameters builder and read one float
 * component of a Color by index: 0 red, 1 green, 2 blue, 3 alpha.
 */
package app.compat;

import android.app.PictureInPictureParams;
import android.graphics.Color;

public abstract class ColorComponentHelper {
    public static PictureInPictureParams.Builder newPictureInPictureBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void initPictureInPicture() {}

    public static float getRed(Color color) {
        return color.getComponent(0);
    }

    public static float getGreen(Color color) {
        return color.getComponent(1);
    }

    public static float getBlue(Color color) {
        return color.getComponent(2);
    }

    /**
     * Index 3 is alpha only for three-component color models such as RGB.
     */
    public static float getAlpha(Color color) {
        return color.getComponent(3);
    }
}

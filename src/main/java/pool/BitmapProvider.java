/*
 * Hands out bitmaps by width, height and config, with a separate fallback method, and takes them
 * back through recycle. setSize and clear adjust or empty the provider.
 */
package pool;

import android.graphics.Bitmap;

/** Hands out and takes back bitmaps. */
public interface BitmapProvider {
    void clear();

    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    Bitmap createBitmapFallback(int width, int height, Bitmap.Config config);

    void recycle(Bitmap bitmap);

    void setSize(int size);
}

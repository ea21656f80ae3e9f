/*
 * Static bitmap helpers: one reads an ImageView's bitmap, one crops a bitmap to its visible
 * pixels, and a field holds the text bitmap that the next sticker takes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class BitmapHelper {

    /**
     * The bitmap of the text that the next sticker shows.
     */
    public static Bitmap textBitmap;

    public static Bitmap fromImageView(ImageView imageView) {
        // The drawable must be a BitmapDrawable, or the cast throws.
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    /**
     * Cuts away the fully transparent rows and columns around the content. A bitmap with no
     * visible pixel is returned as it is.
     */
    public static Bitmap trimBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The bounds start inverted, so the first visible pixel sets all four; right staying at -1
        // means none was found.
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Any nonzero alpha counts, even 0x01. Example: visible pixels at (2,3) and (6,7)
                // give a 5 by 5 crop, whose (0,0) is the pixel from (2,3).
                if (pixels[y * width + x] >>> 24 != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}

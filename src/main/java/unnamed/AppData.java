/*
 * Static state that the screens share: the quote list, the storage root, the sticker file names,
 * the ad identifiers and the last output path. It also has helpers that write the sticker layer to
 * disk and fill a native ad's views. Nothing is synchronized, and a value set by one screen is
 * seen by the next in the same process.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.lpt1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import prinelin.videopeshayari.R;

/**
 * What the screens share: the quotes, the storage paths, the ad settings and the path of the last
 * output video.
 */
public class AppData {

    public static ArrayList<String> quotes = new ArrayList<>();
    /**
     * Read once when the class loads; the tests point it at a temporary folder before each test.
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String stickerFolder = "stickers";
    public static String stickerFileName = "sticker.png";
    /**
     * Null until assigned.
     */
    public static String outputVideoPath;
    public static String bannerAdUnitId = "banner-trimming";
    public static String nativeAdPlacementId = "native-trimming";

    /**
     * Writes the sticker layer as a PNG to rootPath/app_name/stickerFolder/stickerFileName, the
     * path that the trimming screen hands to ffmpeg.
     */
    public static void saveStickerImage(Bitmap bitmap, Context context) {
        File folder = new File(rootPath + "/" + context.getString(R.string.app_name) + "/" + stickerFolder);
        // The result of mkdirs is not checked. A folder that cannot be made shows up as the
        // IOException below, from opening the stream.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, stickerFileName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failure is only printed, so callers get no sign that the file was not written.
            e.printStackTrace();
        }
    }

    /**
     * Puts the ad's text into the container's views and registers the container with the ad.
     */
    public static void showNativeAd(lpt1 nativeAd, LinearLayout container, Context context) {
        ((TextView) container.findViewById(R.id.native_ad_title)).setText(nativeAd.getAdTitle());
        ((TextView) container.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBody());
        ((TextView) container.findViewById(R.id.native_ad_call_to_action)).setText(nativeAd.getAdCallToAction());
        // The container must hold views with the three ids. Registering it with the ad is the last
        // step, after its views carry the ad's text.
        nativeAd.registerViewForInteraction(container);
    }
}

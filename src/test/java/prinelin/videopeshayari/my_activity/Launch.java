/*
 * Opens TrimmingActivity under Robolectric on a real video file. registerVideo probes the file
 * with the external ffprobe tool and feeds its length and frame size into
 * ShadowMediaMetadataRetriever. open then starts the activity with the path in the "videoPath"
 * extra, and the start test prints what the screen shows and saves a picture of it. The other
 * tests reuse open, so every screen they test sees the media data registered here.
 */
package prinelin.videopeshayari.my_activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import prinelin.videopeshayari.R;

/**
 * Starts TrimmingActivity in its host, Robolectric, on the video named by -DvideoPath:
 * mvn -q test -Dtest=Launch -DvideoPath=/absolute/path/video.mp4
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Does the media framework's part: reads the frame size and length of the real file with
     * ffprobe and registers them with Robolectric, which decodes nothing by itself. A file that
     * ffprobe can't read registers nothing.
     */
    static void registerVideo(String path) throws Exception {
        // Asks for the first video stream's width and height and the container's duration, each as
        // one key=value line without section wrappers; -v error limits logging to errors.
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height:format=duration", "-of", "default=noprint_wrappers=1", path).start();
        Map<String, String> values = new HashMap<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(ffprobe.getInputStream()));
        for (String line; (line = reader.readLine()) != null; ) {
            // Splits at the first = only, so a value that holds = stays whole.
            String[] pair = line.split("=", 2);
            values.put(pair[0], pair[1]);
        }
        // On failure nothing is registered, so the retriever finds no length and Trim.setVideoURI
        // throws, which anUnreadableVideoClosesTheScreen expects to close the screen.
        if (ffprobe.waitFor() != 0 || !values.containsKey("duration")) {
            return;
        }
        // Seconds as a decimal become whole milliseconds, the form METADATA_KEY_DURATION holds, so
        // 10.000000 gives 10000.
        long millis = (long) (Double.parseDouble(values.get("duration")) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + millis);
        // A blank bitmap with the video's width and height, for example 640 by 360, is registered
        // as the frame.
        Bitmap frame = Bitmap.createBitmap(Integer.parseInt(values.get("width")), Integer.parseInt(values.get("height")), Bitmap.Config.ARGB_8888);
        // Time 1 is where Robolectric looks for the frame that getFrameAtTime() gives.
        ShadowMediaMetadataRetriever.addFrame(path, 1, frame);
    }

    static TrimmingActivity open(String path) throws Exception {
        registerVideo(path);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrimmingActivity.class).putExtra("videoPath", path);
        // setup() drives the activity through create, start, resume and visible. The main looper
        // is then idled, so work posted during start-up has run before the caller looks.
        TrimmingActivity activity = Robolectric.buildActivity(TrimmingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        TrimmingActivity activity = open(System.getProperty("videoPath"));
        System.out.println("The screen shows: " + ((TextView) activity.findViewById(R.id.videoname)).getText());
        // A screen that could not open finishes at once, and its latest toast tells why.
        if (activity.isFinishing()) {
            System.out.println("The screen closed, saying: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view, already laid out by setup(), is drawn into a bitmap the size of the
        // window and saved as a PNG.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Its picture: target/screen.png");
    }
}

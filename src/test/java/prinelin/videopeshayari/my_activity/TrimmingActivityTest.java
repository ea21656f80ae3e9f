/*
 * End-to-end Robolectric tests of the trimming screen. Each test opens TrimmingActivity through
 * Launch.open on a generated 10 s video, then drives it with clicks, touches and key presses
 * through the static helpers here, which RulesTest also uses. Every helper idles the main looper
 * after acting, so dialogs and posted work have settled before the next assertion. The click
 * helpers return the latest dialog, which is the one just opened if there is one. AppData.rootPath
 * points into a temporary folder for each test, so files the screen writes do not outlive that
 * test.
 */
package prinelin.videopeshayari.my_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.facebook.ads.$;
import prinelin.fact.Trim;
import prinelin.videopeshayari.R;
import prinelin.videopeshayari.customKey.CustomKeyboardView;
import unnamed.AppData;
import unnamed.BannerAdView;
import unnamed.BitmapHelper;
import unnamed.StickerView;

/**
 * The jobs of the trimming screen, each run as a user runs it, on a 10 s 640x360 video opened the
 * way the launcher opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrimmingActivityTest {

    /**
     * Kept under target, so the generated video is reused across tests and runs.
     */
    private static final String VIDEO = new File("target/test-video.mp4").getAbsolutePath();

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /** A 10 s 640x360 video, made once. */
    static String video() throws Exception {
        if (!new File(VIDEO).exists()) {
            // ffmpeg's lavfi testsrc source makes the picture. waitFor blocks until ffmpeg exits,
            // and its exit code is not checked.
            new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=10:size=640x360:rate=25",
                    "-pix_fmt", "yuv420p", VIDEO).inheritIO().start().waitFor();
        }
        return VIDEO;
    }

    @Before
    public void setUp() {
        // AppData's fields are static, so this is reset before each test to that test's fresh
        // folder.
        AppData.rootPath = storage.getRoot().getPath();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // If the click opened no dialog, this is whatever dialog was shown last.
        return ShadowDialog.getLatestDialog();
    }

    static Dialog click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static Dialog openQuotes(TrimmingActivity activity) {
        ((ViewGroup) activity.findViewById(R.id.actions)).getChildAt(1).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static Dialog openTextDialog(TrimmingActivity activity, int quote) {
        RecyclerView list = openQuotes(activity).findViewById(R.id.rvQuotes);
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null.
        list.findViewHolderForAdapterPosition(quote).itemView.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static StickerView addSticker(TrimmingActivity activity) {
        // Uses quote 0 unchanged and returns the last child of the sticker layer.
        click(openTextDialog(activity, 0), R.id.iv_done);
        return (StickerView) activity.stickerLayer.getChildAt(activity.stickerLayer.getChildCount() - 1);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are in the view's own frame, and dispatchTouchEvent routes them as a real
        // touch would, to the topmost child first.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    static void press(CustomKeyboardView keyboardView, int code) {
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            // Matches only each key's first code and taps the key's centre, in coordinates
            // relative to the keyboard view.
            if (key.codes[0] == code) {
                tap(keyboardView, key.x + key.width / 2f, key.y + key.height / 2f);
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

    /** Whether the sticker draws its edit frame, whose delete control is red. */
    static boolean inEdit(StickerView sticker) {
        // The match is exact: only a pixel equal to Color.RED counts. The delete circle's solid
        // fill gives such pixels; the preset 0xFFF44336 does not.
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        for (int pixel : pixels) {
            if (pixel == Color.RED) {
                return true;
            }
        }
        return false;
    }

    /** Taps the third preset of the colour picker, red. */
    static Dialog pickRed(Dialog picker) {
        // The dialog's content root holds the picker's column, and that column's child 0 is the
        // first row of swatches; child 2 of that row is the third preset.
        LinearLayout firstRow = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((LinearLayout) firstRow.getChildAt(0)).getChildAt(2).performClick();
        return picker;
    }

    static void runDone(TrimmingActivity activity) throws InterruptedException {
        click(activity, R.id.btnDone);
        // Polls up to 400 times at 50 ms, about 20 s in all. The sleep lets other threads make
        // progress, and idle runs whatever they have queued on the main looper. At the limit it
        // returns without failing and leaves the check of isFinishing to the test.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void opensOnTheVideo() throws Exception {
        TrimmingActivity activity = Launch.open(video());
        assertEquals("test-video.mp4", ((TextView) activity.findViewById(R.id.videoname)).getText().toString());
        Trim timeLine = activity.findViewById(R.id.timeLine);
        assertEquals(10, timeLine.getDiffrence());
        // Child 3 is the summary, which holds the 0 to 10 s range even though it starts hidden.
        assertEquals("0 s - 10 s (10 s)", ((TextView) timeLine.getChildAt(3)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anUnreadableVideoClosesTheScreen() throws Exception {
        File notAVideo = storage.newFile("notes.mp4");
        // An empty file makes ffprobe fail, so no length is registered.
        TrimmingActivity activity = Launch.open(notAVideo.getPath());
        assertEquals("Try another video..", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theScreenIsLeft() throws Exception {
        TrimmingActivity activity = Launch.open(video());
        click(activity, R.id.back);
        assertTrue(activity.isFinishing());
        activity = Launch.open(video());
        click(activity, R.id.choose_another);
        assertTrue(activity.isFinishing());
        activity = Launch.open(video());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Leaving with back also sets the leave transition as the pending enter animation.
        assertEquals(R.anim.leave_transition, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void aQuoteIsPicked() throws Exception {
        TrimmingActivity activity = Launch.open(video());
        Dialog quotes = openQuotes(activity);
        int count = AppData.quotes.size();
        assertTrue(count > 0);
        assertEquals(count, ((RecyclerView) quotes.findViewById(R.id.rvQuotes)).getAdapter().getItemCount());
        // backDialog only closes the list.
        click(quotes, R.id.backDialog);
        assertFalse(quotes.isShowing());
        Dialog text = openTextDialog(activity, 2);
        // Picking quote 2 leaves the list unchanged and puts that quote's text in the editor.
        assertEquals(count, AppData.quotes.size());
        assertEquals(AppData.quotes.get(2), ((EditText) text.findViewById(R.id.edittext)).getText().toString());
    }

    @Test
    public void textIsTypedOnTheHindiKeyboard() throws Exception {
        TrimmingActivity activity = Launch.open(video());
        Dialog text = openTextDialog(activity, 0);
        EditText editor = text.findViewById(R.id.edittext);
        CustomKeyboardView keyboard = text.findViewById(R.id.keyboardView);
        click(text, R.id.hindi_keyboard);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        editor.setText("ab");
        editor.setSelection(1);
        // The character is inserted at the cursor, which moves past it to 2.
        press(keyboard, '\u0915');
        assertEquals("a\u0915b", editor.getText().toString());
        assertEquals(2, editor.getSelectionEnd());
        click(text, R.id.iv_keyboard);
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    @Test
    public void theTextColourIsPicked() throws Exception {
        Dialog text = openTextDialog(Launch.open(video()), 0);
        // The text colour changes on the pick itself, before the picker is closed.
        pickRed(click(text, R.id.fabColor));
        assertEquals(0xFFF44336, ((EditText) text.findViewById(R.id.edittext)).getCurrentTextColor());
    }

    @Test
    public void theTextBackgroundIsPicked() throws Exception {
        Dialog text = openTextDialog(Launch.open(video()), 0);
        // Closing the background picker leaves the text colour at its default white.
        pickRed(click(text, R.id.fabBgColor)).dismiss();
        idle();
        assertEquals(Color.WHITE, ((EditText) text.findViewById(R.id.edittext)).getCurrentTextColor());
        click(text, R.id.iv_done);
        // The top left pixel of the saved text bitmap carries the picked background colour.
        assertEquals(0xFFF44336, BitmapHelper.textBitmap.getPixel(0, 0));
    }

    @Test
    public void aFontIsPicked() throws Exception {
        TrimmingActivity activity = Launch.open(video());
        Dialog text = openTextDialog(activity, 0);
        EditText editor = text.findViewById(R.id.edittext);
        Typeface before = editor.getTypeface();
        GridView fonts = click(text, R.id.fabFont).findViewById(R.id.fontGrid);
        assertEquals(activity.fontFiles.length, fonts.getAdapter().getCount());
        // Clicks position 3 with no view, after which the editor uses the typeface the activity
        // chose.
        fonts.performItemClick(null, 3, 3);
        assertNotSame(before, editor.getTypeface());
        assertSame(activity.typeface, editor.getTypeface());
    }

    @Test
    public void theTextBecomesASticker() throws Exception {
        TrimmingActivity activity = Launch.open(video());
        Dialog text = openTextDialog(activity, 0);
        EditText editor = text.findViewById(R.id.edittext);
        // Empty text is refused with a toast, and no sticker is added.
        editor.setText("");
        click(text, R.id.iv_done);
        assertEquals("Please enter text First", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.stickerLayer.getChildCount());
        editor.setText("\u0936\u093e\u092f\u0930\u0940");
        click(text, R.id.iv_done);
        assertFalse(text.isShowing());
        StickerView sticker = (StickerView) activity.stickerLayer.getChildAt(0);
        assertSame(sticker, activity.currentSticker);
        assertTrue(inEdit(sticker));
        View source = text.findViewById(R.id.txtEnteredText);
        // The kept bitmap is smaller than the view it came from, in both width and height.
        assertTrue(BitmapHelper.textBitmap.getWidth() < source.getWidth());
        assertTrue(BitmapHelper.textBitmap.getHeight() < source.getHeight());
    }

    @Test
    public void stickersAreDraggedSelectedAndDeleted() throws Exception {
        TrimmingActivity activity = Launch.open(video());
        StickerView first = addSticker(activity);
        // Each new sticker replaces textBitmap, so the first one's bitmap is saved before the
        // second sticker is made.
        Bitmap firstBitmap = BitmapHelper.textBitmap;
        StickerView second = addSticker(activity);
        View layer = activity.stickerLayer;
        float x = layer.getWidth() / 2f, y = layer.getHeight() / 2f;
        // Both stickers are centred and the second lies on top. The drag at the centre moves the
        // second down by the first's height plus 10 px, which uncovers the first.
        touch(layer, MotionEvent.ACTION_DOWN, x, y);
        touch(layer, MotionEvent.ACTION_MOVE, x, y + firstBitmap.getHeight() + 10);
        touch(layer, MotionEvent.ACTION_UP, x, y + firstBitmap.getHeight() + 10);
        assertTrue(inEdit(second));
        // A tap at the centre now reaches the first sticker, which takes edit mode from the
        // second.
        tap(layer, x, y);
        assertSame(first, activity.currentSticker);
        assertTrue(inEdit(first));
        assertFalse(inEdit(second));
        // A tap at (1,1) lands on no bitmap and ends edit mode.
        tap(layer, 1, 1);
        assertFalse(inEdit(first));
        tap(layer, x, y);
        // The first sticker is put back in edit, then its top right corner, the centre of its
        // delete circle, is tapped.
        tap(layer, x + firstBitmap.getWidth() / 2f, y - firstBitmap.getHeight() / 2f);
        assertEquals(1, activity.stickerLayer.getChildCount());
        assertSame(second, activity.stickerLayer.getChildAt(0));
        assertEquals(1, activity.stickers.size());
    }

    @Test
    public void doneHandsTheRangeAndStickerToFfmpeg() throws Exception {
        TrimmingActivity activity = Launch.open(video());
        addSticker(activity);
        runDone(activity);
        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.txtprogress);
        assertEquals("0%", progress.getText().toString());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String folder = AppData.rootPath + "/" + activity.getString(R.string.app_name);
        // The output lands in the app folder under this test's root, in a file whose name begins
        // with video.
        assertTrue(AppData.outputVideoPath.startsWith(folder + "/video"));
        byte[] png = Files.readAllBytes(Paths.get(folder, AppData.stickerFolder, AppData.stickerFileName));
        Bitmap sticker = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The sticker PNG has the video's 640x360 size.
        assertEquals(640, sticker.getWidth());
        assertEquals(360, sticker.getHeight());
        // A video that gives its length but no frame: Done still hands the sticker on.
        String noFrame = storage.newFile("no-frame.mp4").getPath();
        ShadowMediaMetadataRetriever.addMetadata(noFrame, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        activity = Launch.open(noFrame);
        addSticker(activity);
        runDone(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void doneNeedsAStickerAndARange() throws Exception {
        TrimmingActivity activity = Launch.open(video());
        click(activity, R.id.btnDone);
        assertEquals("Add Shayari..", ShadowToast.getTextOfLatestToast());
        addSticker(activity);
        Trim timeLine = activity.findViewById(R.id.timeLine);
        ((SeekBar) timeLine.getChildAt(2)).setProgress(0);
        click(activity, R.id.btnDone);
        // With a sticker but an empty range, Done refuses with a toast and the screen stays open.
        assertEquals("Select Video..", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theNativeAdShowsOnce() throws Exception {
        TrimmingActivity activity = Launch.open(video());
        RelativeLayout adLayout = activity.findViewById(R.id.adLayout);
        assertEquals(1, adLayout.getChildCount());
        RelativeLayout top = adLayout.findViewById(R.id.adLayoutTop);
        // adLayout has a single child, and the top slot holds a view of type $.
        assertTrue(top.getChildAt(0) instanceof $);
        assertEquals("Sponsored", ((TextView) adLayout.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void theProgressDialogTriesABanner() throws Exception {
        TrimmingActivity activity = Launch.open(video());
        addSticker(activity);
        runDone(activity);
        RelativeLayout bannerPlace = ShadowDialog.getLatestDialog().findViewById(R.id.loutadMobView);
        assertTrue(bannerPlace.getChildAt(0) instanceof BannerAdView);
        // The banner view is placed in the progress dialog, but its container stays GONE.
        assertEquals(View.GONE, bannerPlace.getVisibility());
    }
}

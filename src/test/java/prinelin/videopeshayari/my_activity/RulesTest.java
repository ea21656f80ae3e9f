/*
 * Checks the smaller rules: how the timeline clamps its handles, the crop bounds of
 * BitmapHelper.trimBitmap, and the Hindi keyboard's layout-switch, enter and delete keys. The
 * keyboard check runs through the real text dialog with the helpers of TrimmingActivityTest.
 */
package prinelin.videopeshayari.my_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static prinelin.videopeshayari.my_activity.TrimmingActivityTest.click;
import static prinelin.videopeshayari.my_activity.TrimmingActivityTest.openTextDialog;
import static prinelin.videopeshayari.my_activity.TrimmingActivityTest.press;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import prinelin.fact.Trim;
import prinelin.videopeshayari.R;
import prinelin.videopeshayari.customKey.CustomKeyboardView;
import unnamed.BitmapHelper;

/**
 * The rules that the jobs rest on: the timeline's range, the trimming of the text bitmap and the
 * Hindi keyboard's keys.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void theRangeIsInWholeSecondsAndTheEndNeverBeforeTheStart() throws Exception {
        // 12900 ms of length gives a 12 s range, since Trim drops the part second.
        ShadowMediaMetadataRetriever.addMetadata("/videos/a.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "12900");
        Trim timeLine = new Trim(RuntimeEnvironment.getApplication(), null);
        timeLine.setVideoURI(Uri.parse("/videos/a.mp4"));
        assertEquals(12, timeLine.getRightPos());
        // Child 0 is the preview; children 1 and 2 are the start and end handles.
        SeekBar start = (SeekBar) timeLine.getChildAt(1), end = (SeekBar) timeLine.getChildAt(2);
        start.setProgress(7);
        // End 5 is below start 7, so Trim sets the end back to 7 and the range becomes empty.
        end.setProgress(5);
        assertEquals(7, timeLine.getRightPos());
        assertEquals(0, timeLine.getDiffrence());
        end.setProgress(10);
        // Start 11 is past end 10, so the start is set back to 10.
        start.setProgress(11);
        assertEquals(10, timeLine.getLeftPos());
    }

    @Test
    public void trimmingKeepsTheVisibleContent() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap comes back as the same instance.
        assertSame(bitmap, BitmapHelper.trimBitmap(bitmap));
        bitmap.setPixel(2, 3, Color.RED);
        // Alpha 1 still counts as visible, so the crop spans (2,3) to (6,7), which is 5 by 5, with
        // the red pixel at its origin.
        bitmap.setPixel(6, 7, 0x01000000);
        Bitmap trimmed = BitmapHelper.trimBitmap(bitmap);
        assertEquals(5, trimmed.getWidth());
        assertEquals(5, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
    }

    @Test
    public void theHindiKeysSwitchLayoutsEnterAndDelete() throws Exception {
        Dialog text = openTextDialog(Launch.open(TrimmingActivityTest.video()), 0);
        EditText editor = text.findViewById(R.id.edittext);
        CustomKeyboardView keyboard = text.findViewById(R.id.keyboardView);
        click(text, R.id.hindi_keyboard);
        // The window manager's part: the shown dialog gets the focus that key events need.
        editor.getViewRootImpl().windowFocusChanged(true);
        editor.setText("ab");
        editor.setSelection(1);
        // press throws when the layout on screen has no key with the code, so each press also
        // checks which layout is showing.
        press(keyboard, -106);
        press(keyboard, '\u093e');
        press(keyboard, 66);
        assertEquals("a\u093e\nb", editor.getText().toString());
        press(keyboard, 67);
        press(keyboard, -107);
        press(keyboard, '\u0915');
        assertEquals("a\u093e\u0915b", editor.getText().toString());
    }
}

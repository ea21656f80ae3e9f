/*
 * A timeline with two handles under a video preview. setVideoURI reads the length once, sets both
 * handles' maximum to that length in whole seconds and spans the whole video. From then on,
 * onProgressChanged keeps the end at or after the start, seeks the preview when the user drags the
 * start handle and rewrites the summary text. The children are always in the order preview, start
 * handle, end handle, summary, and the tests reach them by the indexes 0 to 3.
 */
package prinelin.fact;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.IOException;

import prinelin.videopeshayari.R;

/**
 * The timeline: a preview of the video over a start and an end handle, in whole seconds of the
 * video's length. The end is never before the start.
 */
public class Trim extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    private final VideoView preview;
    private final SeekBar startHandle;
    private final SeekBar endHandle;
    private final TextView information;

    public Trim(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        preview = new VideoView(context);
        addView(preview, LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.preview_height));
        startHandle = new SeekBar(context);
        endHandle = new SeekBar(context);
        information = new TextView(context);
        information.setTextColor(Color.WHITE);
        information.setVisibility(GONE);
        addView(startHandle);
        addView(endHandle);
        addView(information);
        // Both handles share this one listener, and onProgressChanged tells them apart by
        // identity.
        startHandle.setOnSeekBarChangeListener(this);
        endHandle.setOnSeekBarChangeListener(this);
    }

    /**
     * Reads the length through MediaMetadataRetriever and shows the video in the preview. The
     * range starts as the whole video.
     *
     * @throws IOException when the file gives no length
     */
    public void setVideoURI(Uri uri) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String length;
        // setDataSource reports a bad source with a RuntimeException. It is turned into an
        // IOException so callers handle one checked type, and release() in finally runs either
        // way.
        try {
            retriever.setDataSource(getContext(), uri);
            length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            throw new IOException("Cannot read " + uri, e);
        } finally {
            retriever.release();
        }
        if (length == null) {
            throw new IOException("No length in " + uri);
        }
        // The length comes in milliseconds, and integer division drops the part second, so 12900
        // gives 12.
        int seconds = (int) (Long.parseLong(length) / 1000);
        // The maxima go first because setProgress clamps to the current maximum. The start is set
        // to 0 before the end, so the end never lands below the start and gets pulled up by
        // onProgressChanged.
        startHandle.setMax(seconds);
        endHandle.setMax(seconds);
        startHandle.setProgress(0);
        endHandle.setProgress(seconds);
        preview.setVideoURI(uri);
        // Seeks to 1 ms, the start of the video.
        preview.seekTo(1);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A handle pushed past the other is set back to it. That setProgress calls this method
        // again with fromUser false, and nothing is out of order there, so the correction stops
        // after one level. Example: with the end at 5, a start dragged to 7 is set back to 5.
        if (seekBar == startHandle && progress > endHandle.getProgress()) {
            startHandle.setProgress(endHandle.getProgress());
        } else if (seekBar == endHandle && progress < startHandle.getProgress()) {
            endHandle.setProgress(startHandle.getProgress());
        }
        // Only a user's drag of the start moves the preview. It uses getLeftPos() after the
        // correction, so the seek stays inside the range, and seconds become milliseconds.
        if (seekBar == startHandle && fromUser) {
            preview.seekTo(getLeftPos() * 1000);
        }
        // Rewritten on every change, even while hidden, for example "0 s - 10 s (10 s)".
        information.setText(getLeftPos() + " s - " + getRightPos() + " s (" + getDiffrence() + " s)");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public int getLeftPos() {
        return startHandle.getProgress();
    }

    public int getRightPos() {
        return endHandle.getProgress();
    }

    /**
     * Never negative while onProgressChanged keeps the order, and 0 when the handles meet.
     */
    public int getDiffrence() {
        return getRightPos() - getLeftPos();
    }

    public void setVideoInformationVisibility(boolean visible) {
        information.setVisibility(visible ? VISIBLE : GONE);
    }
}

/*
 * Lets the user pick a trim range on a video, lay text stickers over it and then render the
 * trimmed, overlaid clip with FFmpeg. onCreate reads the videoPath extra, loads it into the Trim
 * timeline, reads the frame size and starts a native ad. Text enters through clikcText, then the
 * quote list, then showTextDialog, which renders the typed text to BitmapHelper.textBitmap and
 * adds it to stickerLayer as a StickerView. The done button snapshots stickerLayer at the video's
 * frame size, saves it through AppData and runs FfmpegRunner with the trim start, duration,
 * source, overlay and output paths. When the run completes, the output path goes into
 * AppData.outputVideoPath and the activity finishes with RESULT_OK.
 */
package prinelin.videopeshayari.my_activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.$;
import com.facebook.ads.G;
import com.facebook.ads.com9;
import com.facebook.ads.lpt1;
import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;
import java.util.Date;

import unnamed.AppData;
import unnamed.BackgroundColorPickerDialog;
import unnamed.BannerAdListener;
import unnamed.BannerAdRequest;
import unnamed.BannerAdSize;
import unnamed.BannerAdView;
import unnamed.BaseCompatActivity;
import unnamed.BitmapHelper;
import unnamed.ColorChangeListener;
import unnamed.FfmpegResponseHandler;
import unnamed.FfmpegRunner;
import unnamed.FfmpegRunningException;
import unnamed.FontAdapter;
import unnamed.QuotesAdapter;
import unnamed.StickerView;
import unnamed.TextColorPickerDialog;

import prinelin.fact.Trim;
import prinelin.videopeshayari.R;
import prinelin.videopeshayari.customKey.CustomKeyboardView;
import prinelin.videopeshayari.fab.FloatingActionButton;
import prinelin.videopeshayari.fab.FloatingActionMenu;
import prinelin.videopeshayari.pd.CircleProgressView;

/**
 * Serves as click listener for the done, back and choose-another views, as ad callback target
 * through the com9 methods ___7, ___8, $ and G, as quote-pick target for QuotesAdapter and as
 * color target for both picker dialogs.
 */
public class TrimmingActivity extends BaseCompatActivity implements View.OnClickListener, com9, QuotesAdapter.OnQuoteSelectedListener, ColorChangeListener {

    /**
     * Parent of every text sticker; its child count gates the done button and its drawing is what
     * gets snapshotted as the overlay.
     */
    FrameLayout stickerLayer;
    /**
     * Stickers in the order they were added, with onBringToFront moving one to the end; onDelete
     * removes entries here as well as from stickerLayer.
     */
    ArrayList<View> stickers = new ArrayList<>();
    /**
     * Replaced with a new TextView each time showTextDialog runs; it receives the chosen typeface
     * and, through onTextColorApplied, the text color.
     */
    TextView previewText;
    Typeface typeface;
    CircleProgressView progressView;
    FloatingActionMenu textMenu;
    Dialog processDialog;
    TextView progressText;
    /**
     * Video preview with the trim handles; getLeftPos, getRightPos and getDiffrence are read from
     * it when the done button is pressed.
     */
    private Trim timeLine;
    private ImageView doneButton;
    /**
     * Final rendered video, the last FFmpeg argument; onComplete scans it and hands it to
     * AppData.outputVideoPath.
     */
    String outputFile;
    /**
     * Width and height of a decoded frame, set by readVideoSize; both stay 0 when no frame could
     * be read, and createStickerBitmap then skips scaling.
     */
    private int videoWidth;
    private int videoHeight;
    CustomKeyboardView customKeyboard;
    InputMethodManager inputMethodManager;
    private ImageView keyboardToggleButton;
    private Keyboard hindiKeyboard;
    private ImageView hindiKeyboardButton;
    private LinearLayout fontListLayout;
    private ImageView textDoneButton;
    private Dialog quotesDialog;
    private RecyclerView quotesList;
    EditText textEditor;
    /**
     * Set once the ad container has been added to adLayout, so repeated ___8 callbacks don't add
     * the same view twice.
     */
    private boolean adAttached;
    private lpt1 nativeAd;
    /**
     * Created lazily in ___8 and kept, so later callbacks reuse it instead of adding another.
     */
    private $ adView;
    private RelativeLayout adLayout;
    private LinearLayout adContainer;
    private RelativeLayout adLayoutTop;
    /**
     * Path of the overlay image passed to FFmpeg, built in trimVideo from the AppData root, the
     * app name and the AppData sticker folder and file name.
     */
    private String outputPath;
    /**
     * Last snapshot of stickerLayer, replaced on every done press before it is handed to
     * AppData.saveStickerImage.
     */
    private Bitmap stickerBitmap;
    ImageView backButton;
    TextView videoNameText;
    TextView chooseAnotherText;
    /**
     * Asset file names for the font grid; the grid position is used directly as an index into this
     * array, so the adapter and the click handler must see the same order.
     */
    String[] fontFiles = new String[]{"font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf", "font5.ttf", "font6.ttf", "font7.ttf", "font8.ttf", "font9.ttf", "font10.ttf", "font11.ttf", "font12.ttf", "font13.ttf", "font14.ttf", "font15.ttf", "font16.ttf", "font17.ttf", "font18.ttf", "font19.ttf", "font20.ttf", "font21.ttf", "font22.ttf", "font23.ttf", "font24.ttf", "font25.ttf", "font26.ttf", "font27.ttf", "font28.ttf", "font30.ttf", "font31.ttf", "font32.ttf", "font33.ttf", "font34.ttf", "font35.ttf"};
    private FloatingActionButton fontButton;
    private FloatingActionButton colorButton;
    private FloatingActionButton bgColorButton;
    /**
     * Trim start and end from the timeline, stored at the done press; duration is their difference
     * and goes to FFmpeg and into the progress percentage.
     */
    private long leftPos;
    private long rightPos;
    /**
     * Divisor for the progress percentage in onProgress.
     */
    private long duration;
    /**
     * Reset to white every time a text or quote dialog opens.
     */
    private int textColor = Color.WHITE;
    /**
     * Ids that hideStickerButtons looks up inside stickerLayer; any that resolve to an ImageView
     * are hidden before the snapshot.
     */
    private ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * Index into AppData.quotes of the quote last picked, or -1 for none, in which case
     * showTextDialog starts with an empty editor.
     */
    private int selectedQuoteIndex = -1;
    /**
     * The one sticker in edit mode; selectSticker and onEdit keep at most one sticker in that
     * state by turning the old one off first.
     */
    StickerView currentSticker;
    /**
     * Source video path from the launching intent; null when no extra was given, which the done
     * button reports with a toast.
     */
    private String videoPath;
    /**
     * Text gets no background until a color is chosen.
     */
    int bgColor = Color.TRANSPARENT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initViews must bind videoNameText and timeLine before loadVideoPath
        // and loadVideo use them, and videoPath must be set before loadVideo and readVideoSize
        // read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimming);
        getTitleBar().hide();
        initViews();
        loadVideoPath();
        loadVideo();
        readVideoSize();
        loadNativeAd();
    }

    /**
     * The ad's views are made here and attached to adLayout once the ad has loaded (see ___8).
     */
    private void loadNativeAd() {
        this.adLayout = findViewById(R.id.adLayout);
        this.adContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.native_ad, this.adLayout, false);
        this.adLayoutTop = this.adContainer.findViewById(R.id.adLayoutTop);
        this.nativeAd = new lpt1(this, AppData.nativeAdPlacementId);
        this.nativeAd.setAdListener(this);
        this.nativeAd.loadAd();
    }

    /**
     * Ad errors are ignored; the ad container is simply never attached, so adLayout stays as the
     * layout defines it.
     */
    @Override
    public void ___7(com.facebook.ads.__ ad, G adError) {
    }

    @Override
    public void ___8(com.facebook.ads.__ ad) {

        // Callbacks for any other ad object, or after onDestroy has cleared nativeAd, are dropped
        // here.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }

        // adContainer was inflated with attachToRoot false in loadNativeAd, so it enters adLayout
        // only here and only once.
        if (!adAttached) {
            adAttached = true;
            adLayout.addView(adContainer);

        }

        nativeAd.r();

        // The $ view goes in at index 0 so it sits ahead of the other children of adLayoutTop.
        if (adView == null) {
            adView = new $(this, nativeAd, true);
            adLayoutTop.addView(adView, 0);
        }

        // Binding the loaded ad's content to the container views is left to AppData.showNativeAd.
        AppData.showNativeAd(nativeAd, adContainer, this);
        // The listener returns false, so it never consumes a touch and the views keep their own
        // handling.
        nativeAd.___3(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.getId();
                }
                return false;
            }
        });
    }

    @Override
    public void $(com.facebook.ads.__ ad) {

    }

    @Override
    public void G(com.facebook.ads.__ ad) {

    }

    /**
     * Clearing nativeAd matters beyond cleanup: a callback arriving after this point fails the
     * null check in ___8 and returns without touching views.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.r();
            nativeAd = null;
        }
        super.onDestroy();
    }

    /**
     * The size is read from a decoded frame, not from metadata keys. If the source cannot be
     * opened or yields no frame, the exception is dropped and videoWidth and videoHeight stay 0.
     * The retriever is released either way.
     */
    private void readVideoSize() {
        MediaMetadataRetriever videoMetaDataRetriever = new MediaMetadataRetriever();
        try {
            videoMetaDataRetriever.setDataSource(this.videoPath);
            Bitmap bitmap = videoMetaDataRetriever.getFrameAtTime();

            this.videoHeight = bitmap.getHeight();
            this.videoWidth = bitmap.getWidth();
        } catch (Exception e) {
        } finally {
            try {
                videoMetaDataRetriever.release();
            } catch (Exception e) {
            }
        }
    }


    /**
     * A color from the background picker (dialog id 2) becomes bgColor.
     * Otherwise only the editor shows the new color at once. previewText takes it when
     * onTextColorApplied fires.
     */
    @Override
    public void onColorChanged(int dialogId, int color) {
        if (dialogId == 2) {
            this.bgColor = color;
            return;
        }
        this.textColor = color;
        this.textEditor.setTextColor(this.textColor);
    }

    @Override
    public void onTextColorApplied(int dialogId) {
        this.previewText.setTextColor(this.textColor);
    }

    /**
     * Binds the screen's fixed views and wires clicks; the sticker layer's touch listener clears
     * edit mode on any touch but returns false, so the sticker views still get the event.
     */
    public void initViews() {
        this.chooseAnotherText = findViewById(R.id.choose_another);
        this.videoNameText = findViewById(R.id.videoname);
        this.backButton = findViewById(R.id.back);
        this.doneButton = findViewById(R.id.btnDone);
        this.stickerLayer = findViewById(R.id.fl_Sticker);
        this.stickerLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TrimmingActivity.this.clearStickerEdit();
                return false;
            }
        });
        this.doneButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.chooseAnotherText.setOnClickListener(this);
        this.timeLine = findViewById(R.id.timeLine);
    }

    /**
     * Safe with no sticker yet, since currentSticker stays null until the first sticker is
     * selected.
     */
    void clearStickerEdit() {
        if (this.currentSticker != null) {
            this.currentSticker.setInEdit(false);
        }
    }

    /**
     * A failure to open the URI shows a toast and closes the screen, so later steps never run on a
     * preview that did not load.
     */
    private void loadVideo() {
        if (this.timeLine != null) {
            try {
                this.timeLine.setVideoURI(Uri.parse(this.videoPath));
                this.timeLine.setVideoInformationVisibility(true);
            } catch (Exception e) {
                Toast.makeText(this, "Try another video..", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Leaves videoPath null when the extra is missing, which the done button later reports as
     * "Select video..".
     */
    public void loadVideoPath() {
        if (getIntent().getStringExtra("videoPath") != null) {
            this.videoPath = getIntent().getStringExtra("videoPath");
            // The display name is everything after the last slash: "/sdcard/clips/a.mp4" gives
            // "a.mp4", and a path with no slash is shown whole since lastIndexOf gives -1 and the
            // cut starts at 0.
            String videoName = this.videoPath.substring(this.videoPath.lastIndexOf("/") + 1);
            this.videoNameText.setText(videoName);
        }
    }

    /**
     * Back and choose-another both just finish; the done button walks its checks in order and
     * starts the render only when all pass.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                // Without any sticker on the layer there is nothing to overlay, so only a toast is
                // shown.
                if (this.stickerLayer.getChildCount() == 0) {
                    Toast.makeText(this, "Add Shayari..", Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.videoPath != null) {
                    // Edit mode is turned off and sticker buttons hidden before the capture, so
                    // the snapshot holds the stickers as they will look in the video.
                    clearStickerEdit();
                    hideStickerButtons();
                    captureSticker();
                    // The capture and save above have already run by the time the trim range is
                    // read, so a zero range still rewrites the sticker image before its toast.
                    this.leftPos = this.timeLine.getLeftPos();
                    this.rightPos = this.timeLine.getRightPos();
                    this.duration = this.rightPos - this.leftPos;
                    // A trim range with no difference stops here with a toast and no render.
                    if (this.timeLine.getDiffrence() == 0) {
                        Toast.makeText(this, "Select Video..", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        trimVideo();
                        return;
                    }
                } else {
                    Toast.makeText(this, "Select video..", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.back:
                finish();
                return;
            case R.id.choose_another:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * The snapshot is kept in stickerBitmap and written through AppData.saveStickerImage before
     * trimVideo builds the FFmpeg input list.
     */
    private void captureSticker() {
        stickerBitmap = createStickerBitmap();
        AppData.saveStickerImage(this.stickerBitmap, this);
    }

    /**
     * Scales the layer snapshot to the frame size read in readVideoSize, ignoring aspect ratio. A
     * 1080x1200 layer over a 1280x720 video becomes 1280x720. Passing false selects
     * nearest-neighbour sampling. When readVideoSize found no size, the snapshot keeps the
     * layer's size.
     */
    private Bitmap createStickerBitmap() {
        // The drawing cache is switched on only around this read and switched off again below.
        this.stickerLayer.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(stickerLayer.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        stickerLayer.setDrawingCacheEnabled(false);
        if (videoWidth > 0 && videoHeight > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, videoWidth, videoHeight, false);
        }
        return bitmap;
    }

    /**
     * Builds the output names, assembles the FFmpeg argument list and runs it; the handler drives
     * the progress dialog and, on completion, returns the result to the caller.
     */
    private void trimVideo() {
        String timeStamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy", new Date()).toString();
        this.outputPath = AppData.rootPath + "/" + "" + getString(R.string.app_name) + "/" + AppData.stickerFolder + "/" + AppData.stickerFileName;
        // The output name embeds the current time in hh_mm_ss_dd_MM_yyyy form, so each run writes
        // a new file under the app folder rather than replacing the last one.
        this.outputFile = AppData.rootPath + "/" + getString(R.string.app_name) + "/" + "video" + timeStamp + ".mp4";
        FfmpegRunner processor = FfmpegRunner.getInstance(this);
        // Fixed tokens from SecureEnvironment are interleaved with this screen's values: leftPos
        // as the start, duration as the length, videoPath and outputPath as the two inputs, and
        // outputFile as the last entry.
        String[] inputs = new String[]{SecureEnvironment.getString("b"), SecureEnvironment.getString("n"), "" + this.leftPos, SecureEnvironment.getString("o"),
                "" + this.duration, SecureEnvironment.getString("c"), this.videoPath,
                SecureEnvironment.getString("c"), this.outputPath,
                SecureEnvironment.getString("p"), SecureEnvironment.getString("q"),
                SecureEnvironment.getString("f"), SecureEnvironment.getString("g"),
                SecureEnvironment.getString("h"), SecureEnvironment.getString("i"),
                SecureEnvironment.getString("j"), SecureEnvironment.getString("k"),
                SecureEnvironment.getString("l"), SecureEnvironment.getString("m"),
                outputFile};
        try {
            // If the runner throws FfmpegRunningException the catch below does nothing, so no
            // dialog opens and the screen stays as it was.
            processor.execute(inputs, new FfmpegResponseHandler() {
                @Override
                public void onStart() {
                    // A new progress dialog is built for each run; it is not cancelable, so the
                    // user stays on it until onComplete dismisses it.
                    TrimmingActivity.this.processDialog = new Dialog(TrimmingActivity.this);
                    TrimmingActivity.this.processDialog.setContentView(R.layout.dialog_process);
                    TrimmingActivity.this.processDialog.setCancelable(false);
                    TrimmingActivity.this.processDialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    TrimmingActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int height = displaymetrics.heightPixels;
                    int width = displaymetrics.widthPixels;
                    // The window is sized to the display's pixel width and height so the dialog
                    // covers the whole screen.
                    TrimmingActivity.this.processDialog.getWindow().setLayout(width, height);
                    TrimmingActivity.this.progressText = TrimmingActivity.this.processDialog.findViewById(R.id.txtprogress);
                    TrimmingActivity.this.progressView = TrimmingActivity.this.processDialog.findViewById(R.id.circleView);
                    // Max 100 matches onProgress, which feeds the view a percentage of duration.
                    TrimmingActivity.this.progressView.setMaxValue(100.0f);
                    // The banner is added only when a unit id is configured; a null or empty id
                    // leaves the ad slot in the dialog untouched.
                    if (!(AppData.bannerAdUnitId == null || AppData.bannerAdUnitId.equals(""))) {
                        BannerAdView adView = new BannerAdView(TrimmingActivity.this);
                        adView.setAdSize(BannerAdSize.BANNER);
                        adView.setAdUnitId(AppData.bannerAdUnitId);
                        final RelativeLayout layout_ad = TrimmingActivity.this.processDialog.findViewById(R.id.loutadMobView);
                        layout_ad.addView(adView);
                        adView.loadAd(new BannerAdRequest.Builder().build());
                        adView.setAdListener(new BannerAdListener() {
                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                                layout_ad.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAdFailedToLoad(int error) {
                                super.onAdFailedToLoad(error);
                                // A failed banner leaves no blank space.
                                layout_ad.setVisibility(View.GONE);
                            }
                        });
                    }
                    TrimmingActivity.this.processDialog.show();
                }

                // Parses FFmpeg's progress lines into a percentage of the trim length and updates
                // both the text and the circle.
                @Override
                public void onProgress(String message) {
                    // Lines not starting with "frame" are ignored; for those that do, spaces are
                    // removed and the part before "bitrate" must hold at least 11 characters for
                    // the substring below.
                    if (message.startsWith("frame")) {
                        String result = message.replace(" ", "");
                        String[] temp = result.split("bitrate");
                        int a = temp[0].length();
                        // This takes the hh:mm:ss before ".xx" and counts it in seconds:
                        // "00:01:04.00" gives "64".
                        String[] time = temp[0].substring(a - 11, a - 3).split(":");
                        String progress = "" + (Integer.parseInt(time[0]) * 3600 + Integer.parseInt(time[1]) * 60 + Integer.parseInt(time[2]));
                        if (progress.startsWith("0")) {
                            progress.replace("0", "");
                        }
                        // Text uses long division while the circle gets a float: 65 seconds into a
                        // 128 duration gives 6500 / 128, so "50%" in the text and 50.78 on the
                        // circle; a result of 0 leaves both unchanged.
                        if (Integer.parseInt(progress) * 100 / TrimmingActivity.this.duration != 0) {
                            TrimmingActivity.this.progressText.setText(Integer.parseInt(progress) * 100 / TrimmingActivity.this.duration + "%");
                            TrimmingActivity.this.progressView.setValue((float) (Integer.parseInt(progress) * 100) / TrimmingActivity.this.duration);
                        }
                    }
                }

                @Override
                public void onError(String message) {
                }

                @Override
                public void onLog(String message) {
                }

                // Runs once FFmpeg reports completion and closes the flow.
                @Override
                public void onComplete() {
                    // The scan registers the new file with the media store so galleries can list
                    // it; the completion callback is empty.
                    MediaScannerConnection.scanFile(TrimmingActivity.this, new String[]{TrimmingActivity.this.outputFile}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String s, Uri uri) {
                        }
                    });
                    TrimmingActivity.this.processDialog.dismiss();
                    // The caller gets no result data; the path is passed through the static
                    // AppData.outputVideoPath instead, set before finish.
                    AppData.outputVideoPath = TrimmingActivity.this.outputFile;
                    TrimmingActivity.this.setResult(RESULT_OK);
                    TrimmingActivity.this.finish();
                }
            });
        } catch (FfmpegRunningException e) {
        }
    }

    /**
     * The transition override is applied after the default back handling starts finishing the
     * activity, with leave_transition as the incoming animation and none for the outgoing one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.leave_transition, 0);
    }

    /**
     * The quote dialog is dismissed before the text dialog opens, and the stored index makes that
     * dialog start from the picked quote.
     */
    @Override
    public void onQuoteSelected(int pos) {
        selectedQuoteIndex = pos;
        quotesDialog.dismiss();
        showTextDialog();
    }

    /**
     * Each call builds a fresh dialog and rebinds the editor, keyboard, menu buttons and preview
     * fields to it; the done button turns the entered text into a bitmap sticker on stickerLayer.
     */
    protected void showTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.text_layout);
        this.textColor = Color.WHITE;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // previewText is never attached to a layout here; it only carries the typeface and color
        // chosen while this dialog is open.
        previewText = new TextView(this);
        textEditor = dialog.findViewById(R.id.edittext);
        textEditor.requestFocus();
        customKeyboard = dialog.findViewById(R.id.keyboardView);
        customKeyboard.setPreviewEnabled(false);
        // The custom keyboard starts hidden with kbd_hin1; the hindi keyboard button shows it.
        hindiKeyboard = new Keyboard(TrimmingActivity.this, R.xml.kbd_hin1);
        customKeyboard.setVisibility(View.GONE);
        customKeyboard.setKeyboard(hindiKeyboard);
        // Key presses from the custom keyboard go to TextKeyboardListener, which edits textEditor
        // directly.
        customKeyboard.setOnKeyboardActionListener(new TextKeyboardListener(TrimmingActivity.this, textEditor, customKeyboard));
        // The editor's own touch handling is replaced: on ACTION_UP the touch point is mapped to a
        // text offset and the cursor is placed there.
        textEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        EditText edittext = (EditText) v;
                        Layout layout = edittext.getLayout();
                        float x = event.getX() + textEditor.getScrollX();
                        // Scroll offsets are added so the touch maps to text coordinates, not view
                        // coordinates, before asking the layout for the line and offset.
                        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) (event.getY() + textEditor.getScrollY())), x);
                        // An offset of 0 leaves the selection untouched; past the width of the
                        // first line the cursor goes to the offset itself, otherwise one character
                        // before it.
                        if (offset > 0) {
                            if (x > layout.getLineMax(0)) {
                                textEditor.setSelection(offset); // touch was at end of text
                            } else {
                                textEditor.setSelection(offset - 1);
                            }
                        }
                        textEditor.setCursorVisible(true);
                    }
                }
                // Returning true consumes every touch event, so the EditText never runs its
                // default touch handling.
                return true;
            }
        });
        // A picked quote is copied into the editor; with index -1 the editor starts empty.
        if (selectedQuoteIndex == -1) {
            textEditor.setText("");
        } else {
            textEditor.setText(AppData.quotes.get(selectedQuoteIndex));
        }
        textMenu = dialog.findViewById(R.id.text_menu);
        bgColorButton = dialog.findViewById(R.id.fabBgColor);
        colorButton = dialog.findViewById(R.id.fabColor);
        fontButton = dialog.findViewById(R.id.fabFont);
        // Each of the three menu buttons hides the system keyboard first so the picker is not
        // covered, and the menu is closed after the picker opens.
        bgColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
                // Dialog id 2 is what onColorChanged checks to route the color into bgColor; the
                // picker opens on the current bgColor.
                BackgroundColorPickerDialog.newBuilder().setDialogType(1).setAllowPresets(false).setDialogId(2).setShowAlphaSlider(true).setColor(bgColor).show(TrimmingActivity.this);
                TrimmingActivity.this.textMenu.close(true);
            }
        });
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(TrimmingActivity.this.textEditor.getWindowToken(), 0);
                // Dialog id 0 falls through onColorChanged to textColor and the editor's text
                // color.
                TextColorPickerDialog.newBuilder().setDialogType(1).setAllowPresets(false).setDialogId(0).setShowAlphaSlider(true).setColor(textColor).show(TrimmingActivity.this);
                TrimmingActivity.this.textMenu.close(true);
            }
        });
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrimmingActivity.this.textMenu.close(true);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
                final Dialog fontDialog = new Dialog(TrimmingActivity.this);
                fontDialog.getWindow();
                fontDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fontDialog.setContentView(R.layout.select_font);
                GridView fontGrid = fontDialog.findViewById(R.id.fontGrid);
                // The grid and the click handler both use fontFiles, so a tapped position loads
                // the matching asset.
                fontGrid.setAdapter(new FontAdapter(TrimmingActivity.this, fontFiles));
                fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The font is loaded from assets on each tap and applied to both the
                        // editor and previewText.
                        typeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
                        TrimmingActivity.this.textEditor.setTypeface(typeface);
                        TrimmingActivity.this.previewText.setTypeface(typeface);
                        fontDialog.dismiss();
                    }
                });
                fontDialog.show();
                // The window attributes are read after show() and widened to MATCH_PARENT both
                // ways.
                WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
                layoutParams2.copyFrom(fontDialog.getWindow().getAttributes());
                layoutParams2.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams2.height = WindowManager.LayoutParams.MATCH_PARENT;
                fontDialog.getWindow().setAttributes(layoutParams2);
            }
        });
        this.fontListLayout = dialog.findViewById(R.id.lyfontlist);
        this.fontListLayout.setVisibility(View.GONE);
        this.keyboardToggleButton = dialog.findViewById(R.id.iv_keyboard);
        this.hindiKeyboardButton = dialog.findViewById(R.id.hindi_keyboard);
        this.customKeyboard.setVisibility(View.GONE);
        // Hides the system keyboard and shows the custom one, hiding the font list too so only one
        // input area shows.
        this.hindiKeyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                fontListLayout.setVisibility(View.GONE);
                customKeyboard.setVisibility(View.VISIBLE);
            }
        });
        // The custom keyboard and font list are hidden so only the system input remains.
        this.keyboardToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(textEditor, InputMethodManager.SHOW_FORCED);
                fontListLayout.setVisibility(View.GONE);
                customKeyboard.setVisibility(View.GONE);
            }
        });
        // The done button turns the entered text into a sticker; tv2 is a text view in the
        // dialog's own layout used only as a drawing source.
        this.textDoneButton = dialog.findViewById(R.id.iv_done);
        final TextView tv2 = dialog.findViewById(R.id.txtEnteredText);
        this.textDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // matches("") holds only for the empty string, so this blocks an empty editor but
                // lets whitespace-only text through.
                if (textEditor.getText().toString().matches("")) {
                    Toast.makeText(TrimmingActivity.this, "Please enter text First", Toast.LENGTH_SHORT).show();
                } else {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    customKeyboard.setVisibility(View.GONE);
                    String editedText = textEditor.getText().toString();
                    if (editedText.isEmpty()) {
                        Toast.makeText(TrimmingActivity.this, "text empty", Toast.LENGTH_SHORT).show();
                    } else {
                        // tv2 copies the editor's text, typeface, color list and gravity plus the
                        // current bgColor, so the bitmap shows the text as styled in the editor.
                        tv2.setText(editedText);
                        tv2.setTypeface(textEditor.getTypeface());
                        tv2.setTextColor(textEditor.getTextColors());
                        tv2.setBackgroundColor(bgColor);
                        tv2.setGravity(textEditor.getGravity());
                        ImageView iv = new ImageView(TrimmingActivity.this);
                        // viewToBitmap draws tv2 at the size it had from its last layout pass,
                        // since setText above does not lay it out again synchronously.
                        iv.setImageBitmap(viewToBitmap(tv2));
                        // The result lands in the static BitmapHelper.textBitmap and is then
                        // trimmed by BitmapHelper.trimBitmap; the sticker below reads it from
                        // there.
                        BitmapHelper.textBitmap = BitmapHelper.fromImageView(iv);
                        BitmapHelper.textBitmap = BitmapHelper.trimBitmap(BitmapHelper.textBitmap);
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
                    }
                    // The new sticker is added to both the layer and the stickers list and becomes
                    // the one in edit mode.
                    final StickerView sticker = new StickerView(TrimmingActivity.this);
                    sticker.setBitmap(BitmapHelper.textBitmap);
                    // The sticker view covers the whole layer and is centered.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    // Adding to stickerLayer is what makes the done button's child-count check
                    // pass.
                    stickerLayer.addView(sticker, layoutParams);
                    stickers.add(sticker);
                    selectSticker(sticker);
                    // The listener keeps stickers and the layer in step on delete and keeps a
                    // single sticker in edit mode on edit.
                    sticker.setOperationListener(new StickerView.OperationListener() {
                        @Override
                        public void onDelete() {
                            stickers.remove(sticker);
                            stickerLayer.removeView(sticker);
                        }

                        // currentSticker is already set by selectSticker when the sticker was
                        // added, so the old one can be switched off without a null check.
                        @Override
                        public void onEdit(StickerView sticker) {
                            currentSticker.setInEdit(false);
                            currentSticker = sticker;
                            currentSticker.setInEdit(true);
                        }

                        // Moves the sticker to the end of the stickers list; for [A, B, C],
                        // bringing A forward gives [B, C, A], while the last one stays put.
                        @Override
                        public void onBringToFront(StickerView sticker) {
                            int index = stickers.indexOf(sticker);
                            if (index != stickers.size() - 1) {
                                View moved = stickers.remove(index);
                                stickers.add(stickers.size(), moved);
                            }
                        }
                    });
                    dialog.dismiss();
                }
            }
        });
        // The window is widened to MATCH_PARENT both ways after show, as with the font and quote
        // dialogs.
        dialog.show();
        WindowManager.LayoutParams layoutParams1 = new WindowManager.LayoutParams();
        layoutParams1.copyFrom(dialog.getWindow().getAttributes());
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams1);
    }

    /**
     * Turns the previous sticker's edit mode off before switching, so at most one sticker is in
     * edit mode at a time.
     */
    final void selectSticker(StickerView sticker) {
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = sticker;
        currentSticker.setInEdit(true);
    }

    /**
     * Renders v at its current measured width and height into a new ARGB_8888 bitmap; the view
     * must already be laid out, since Bitmap.createBitmap rejects a zero width or height.
     */
    final Bitmap viewToBitmap(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Entry point to the text flow: opens the quote list, from which a pick opens showTextDialog.
     */
    public void clikcText(View view) {
        loadQuotes();
    }

    /**
     * Seeds the shared quote list on first use, then shows it in a full-screen dialog whose
     * adapter reports picks to onQuoteSelected.
     */
    private void loadQuotes() {
        // Seeding runs only while AppData.quotes is empty, so later calls reuse the list instead
        // of adding the quotes again.
        if (AppData.quotes.size() == 0) {
            AppData.quotes.add("\u0905\u092e\u0932 \u0938\u0947 \u092d\u0940 \u092e\u093e\u0901\u0917\u093e \u0935\u095e\u093e \u0938\u0947 \u092d\u0940 \u092e\u093e\u0901\u0917\u093e, \n\u0924\u0941\u091d\u0947 \u092e\u0948\u0902\u0928\u0947 \u0924\u0947\u0930\u0940 \u0930\u095b\u093e \u0938\u0947 \u092d\u0940 \u092e\u093e\u0901\u0917\u093e, ");
            AppData.quotes.add("\u0928\u093e\u0935 \u092e\u0947\u0902 \u092c\u0948\u0920 \u0915\u0930 \u0927\u094b\u092f\u0947 \u0925\u0947 \u0909\u0938\u0928\u0947 \u0939\u093e\u0925 \u0915\u092d\u0940, \n\u092a\u093e\u0928\u0940 \u092e\u0947\u0902 \u0909\u0938\u0915\u0940 \u092e\u0947\u0939\u0901\u0926\u0940 \u0915\u0940 \u092e\u0939\u0915 \u0906\u091c \u092d\u0940 \u0939\u0948\u0964");
            AppData.quotes.add("\u092e\u0948\u0928\u0947 \u0938\u092c \u0915\u0941\u091b \u092a\u093e\u092f\u093e \u0939\u0948 \u092c\u0938 \u0924\u0941\u091d\u0915\u094b \u092a\u093e\u0928\u093e \u092c\u093e\u0915\u0940 \u0939\u0948, \n\u0915\u0941\u091b \u0915\u092e\u0940 \u0928\u0939\u0940\u0902 \u091c\u093f\u0902\u0926\u0917\u0940 \u092e\u0947\u0902 \u092c\u0938 \u0924\u0947\u0930\u093e \u0906\u0928\u093e \u092c\u093e\u0915\u0940 \u0939\u0948\u0964");
            AppData.quotes.add("\u0928 \u0915\u0941\u091b \u0939\u094b \u0938\u0915\u093e \u0924\u094b \u0926\u0941\u0906 \u0938\u0947 \u092d\u0940 \u092e\u093e\u0901\u0917\u093e, \n\u0915\u0938\u092e \u0939\u0948 \u0916\u0941\u0926\u093e \u0915\u0940 \u0916\u0941\u0926\u093e \u0938\u0947 \u092d\u0940 \u092e\u093e\u0901\u0917\u093e\u0964");
            AppData.quotes.add("\u090f\u0915 \u092c\u093e\u0930 \u0939\u092e\u0938\u0947 \u0930\u0942\u0920 \u0915\u0930 \u0924\u094b \u0926\u0947\u0916\u093f\u092f\u0947, \n\u092e\u0930 \u091c\u093e\u092f\u0947\u0902\u0917\u0947 \u0906\u092a\u0915\u094b \u092e\u0928\u093e\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f\u0964");
            AppData.quotes.add("\u0928\u0939\u0940\u0902 \u091c\u094b \u0926\u093f\u0932 \u092e\u0947\u0902 \u091c\u0917\u0939 \u0924\u094b \u0928\u091c\u0930 \u092e\u0947\u0902 \u0930\u0939\u0928\u0947 \u0926\u094b, \n\u092e\u0947\u0930\u0940 \u0939\u092f\u093e\u0924 \u0915\u094b \u0924\u0941\u092e \u0905\u092a\u0928\u0947 \u0905\u0938\u0930 \u092e\u0947\u0902 \u0930\u0939\u0928\u0947 \u0926\u094b, ");
            AppData.quotes.add("\u092e\u0947\u0930\u0940 \u0906\u0901\u0916\u094b\u0902 \u092e\u0947\u0902 \u092e\u094b\u0939\u092c\u094d\u092c\u0924 \u0915\u0940 \u091a\u092e\u0915 \u0906\u091c \u092d\u0940 \u0939\u0948, \n\u092b\u093f\u0930 \u092d\u0940 \u092e\u0947\u0930\u0947 \u092a\u094d\u092f\u093e\u0930 \u092a\u0930 \u0909\u0938\u0915\u094b \u0936\u0915 \u0906\u091c \u092d\u0940 \u0939\u0948, ");
            AppData.quotes.add("\u092e\u0948\u0928\u0947 \u0938\u092c \u0915\u0941\u091b \u092a\u093e\u092f\u093e \u0939\u0948 \u092c\u0938 \u0924\u0941\u091d\u0915\u094b \u092a\u093e\u0928\u093e \u092c\u093e\u0915\u0940 \u0939\u0948, \n\u0915\u0941\u091b \u0915\u092e\u0940 \u0928\u0939\u0940\u0902 \u091c\u093f\u0902\u0926\u0917\u0940 \u092e\u0947\u0902 \u092c\u0938 \u0924\u0947\u0930\u093e \u0906\u0928\u093e \u092c\u093e\u0915\u0940 \u0939\u0948\u0964");
            AppData.quotes.add("\u092e\u0948\u0902 \u0905\u092a\u0928\u0940 \u0938\u094b\u091a \u0915\u094b \u0924\u0947\u0930\u0940 \u0917\u0932\u0940 \u092e\u0947\u0902 \u091b\u094b\u095c \u0906\u092f\u093e \u0939\u0942\u0901, \n\u092e\u0947\u0930\u0947 \u0935\u091c\u0942\u0926 \u0915\u094b \u0959\u094d\u0935\u093e\u092c\u094b\u0902 \u0915\u0947 \u0918\u0930 \u092e\u0947\u0902 \u0930\u0939\u0928\u0947 \u0926\u094b\u0964");
            AppData.quotes.add("\u0905\u092a\u0928\u0947 \u0907\u0936\u094d\u0915\u093c \u092e\u0947 \u092e\u0941\u091d\u0947 \u0915\u093c\u0948\u0926 \u0915\u0930 \u0932\u094b,\n\u0906\u091c \u091c\u093e\u0928 \u0924\u0941\u092e \u092a\u0930 \u0932\u0942\u091f\u093e\u0928\u0947 \u0915\u0940 \u0907\u091c\u093e\u091c\u093c\u0924 \u0926\u0947 \u0926\u094b.");
            AppData.quotes.add("\u0939\u0930 \u0926\u0930\u094d\u0926 \u0915\u0940 \u0926\u0935\u093e \u0939\u094b \u0924\u0941\u092e,\n\u0906\u091c \u0924\u0915 \u091c\u094b \u092e\u093e\u0902\u0917\u0940 \u092e\u0947\u0930\u0940 \u090f\u0915 \u0932\u094c\u091f\u0940 \u0926\u0941\u0906 \u0939\u094b \u0924\u0941\u092e..");
            AppData.quotes.add("\u0924\u0941\u092e \u0939\u0901\u0938\u0924\u0947 \u0939\u094b \u0924\u094b \u092e\u0941\u091d\u0947 \u0939\u0901\u0938\u093e\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f, \n\u0924\u0941\u092e \u0930\u094b\u0924\u0947 \u0939\u094b \u0924\u094b \u092e\u0941\u091d\u0947 \u0930\u0941\u0932\u093e\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f, ");
            AppData.quotes.add("\u0924\u0941\u092e\u094d\u0939\u0947 \u092e\u093f\u0932\u0928\u0947 \u0915\u0940 \u0924\u092e\u0928\u094d\u0928\u093e \u0928\u0939\u0940\u0902 \u0909\u0920\u0924\u0940 \u0915\u092d\u0940,\n\u0915\u094d\u092f\u0942\u0902\u0915\u093f \u091c\u094b \u0939\u0930 \u0935\u0958\u094d\u0924 \u0938\u093e\u0925 \u0930\u0939\u0924\u0940 \u0939\u0948 \u0935\u094b \u0939\u0935\u093e \u0939\u094b \u0924\u0941\u092e..");
            AppData.quotes.add("\u0939\u092e \u0938\u093f\u092e\u091f\u0924\u0947 \u0917\u090f \u0909\u0928\u092e\u0947\u0902 \u0914\u0930 \u0935\u094b \u0939\u092e\u0947\u0902 \u092d\u0941\u0932\u093e\u0924\u0947 \u0917\u090f..\n\u0939\u092e \u092e\u0930\u0924\u0947 \u0917\u090f \u0909\u0928\u0915\u0940 \u092c\u0947\u0930\u0941\u0916\u0940 \u0938\u0947, \u0914\u0930 \u0935\u094b \u0939\u092e\u0947\u0902 \u0906\u091c\u092e\u093e\u0924\u0947 \u0917\u090f ");
            AppData.quotes.add("\u0938\u094b\u091a\u093e \u0915\u0940 \u092e\u0947\u0930\u0940 \u092c\u0947\u092a\u0928\u093e\u0939 \u092e\u094b\u0939\u092c\u094d\u092c\u0924 \u0926\u0947\u0916\u0915\u0930 \u0938\u0940\u0916 \u0932\u0947\u0902\u0917\u0940 \u0935\u092b\u093e\u090f\u0901 \u0915\u0930\u0928\u093e ..\n\u092a\u0930 \u0939\u092e \u0930\u094b\u0924\u0947 \u0917\u090f \u0914\u0930 \u0935\u094b \u0939\u092e\u0947\u0902 \u0916\u0941\u0936\u0940-\u0916\u0941\u0936\u0940 \u0930\u0941\u0932\u093e\u0924\u0947 \u0917\u090f..!");
            AppData.quotes.add("\u0916\u0941\u0936 \u0928\u0938\u0940\u092c \u0939\u094b\u0924\u0947 \u0939\u0948\u0902 \u092c\u093e\u0926\u0932,\n\u091c\u094b \u0926\u0942\u0930 \u0930\u0939\u0915\u0930 \u092d\u0940 \u095b\u092e\u0940\u0928 \u092a\u0930 \u092c\u0930\u0938\u0924\u0947 \u0939\u0948\u0902.");
            AppData.quotes.add("\u090f\u0915 \u092c\u0926\u0928\u0938\u0940\u092c \u0939\u092e \u0939\u0948\u0902,\n\u091c\u094b \u090f\u0915 \u0939\u0940 \u0926\u0941\u0928\u093f\u092f\u093e \u092e\u0947\u0902 \u0930\u0939\u0915\u0930 \u092d\u0940 \u092e\u093f\u0932\u0928\u0947 \u0915\u094b \u0924\u0930\u0938\u0924\u0947 \u0939\u0948\u0902.");
            AppData.quotes.add("\u0906 \u091c\u093e\u0913 \u0915\u093f\u0938\u0940 \u0930\u094b\u091c\u093c \u0924\u0941\u092e \u0924\u094b \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0940 \u0930\u0942\u0939 \u092e\u0947 \u0909\u0924\u0930 \u091c\u093e\u090a\u0901 !\n\u0938\u093e\u0925 \u0930\u0939\u0942\u0901 \u092e\u0948\u0902 \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0947 \u0928\u093e \u0915\u093f\u0938\u0940 \u0914\u0930 \u0915\u094b \u0928\u091c\u093c\u0930 \u0906\u090a\u0901 !");
            AppData.quotes.add("\u091a\u093e\u0939\u0915\u0930 \u092d\u0940 \u092e\u0941\u091d\u0947 \u0915\u094b\u0908 \u091b\u0942 \u0928\u093e \u0938\u0915\u0947 \u092e\u0941\u091d\u0947 \u0915\u094b\u0908 \u0907\u0938 \u0924\u0930\u0939 !\n\u0924\u0941\u092e \u0915\u0939\u094b \u0924\u094b \u092f\u0942\u0902 \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0940 \u092c\u093e\u0939\u094b\u0902 \u092e\u0947\u0902 \u092c\u093f\u0916\u0930 \u091c\u093e\u090a\u0901 !");
            AppData.quotes.add("\u0926\u093f\u0932 \u0938\u0947 \u0930\u094b\u092f\u0947 \u092e\u0917\u0930 \u0939\u094b\u0902\u0920\u094b \u0938\u0947 \u092e\u0941\u0938\u094d\u0915\u0941\u0930\u093e \u092c\u0947\u0920\u0947,\n\u092f\u0942\u0901 \u0939\u0940 \u0939\u092e \u0915\u093f\u0938\u0940 \u0938\u0947 \u0935\u095e\u093e \u0928\u093f\u092d\u093e \u092c\u0947\u0920\u0947,");
            AppData.quotes.add("\u0935\u094b \u0939\u092e\u0947 \u090f\u0915 \u0932\u092e\u094d\u0939\u093e \u0928 \u0926\u0947 \u092a\u093e\u090f \u0905\u092a\u0928\u0947 \u092a\u094d\u092f\u093e\u0930 \u0915\u093e,\n\u0914\u0930 \u0939\u092e \u0909\u0928\u0915\u0947 \u0932\u093f\u092f\u0947 \u091c\u093f\u0902\u0926\u0917\u0940 \u0932\u0941\u091f\u093e \u092c\u0947\u0920\u0947!");
            AppData.quotes.add("\u0909\u0926\u093e\u0938 \u0928\u0939\u0940\u0902 \u0939\u094b\u0928\u093e, \u0915\u094d\u092f\u094b\u0902\u0915\u093f \u092e\u0948\u0902 \u0938\u093e\u0925 \u0939\u0942\u0901,\n\u0938\u093e\u092e\u0928\u0947 \u0928 \u0938\u0939\u0940 \u092a\u0930 \u0906\u0938-\u092a\u093e\u0938 \u0939\u0942\u0901..");
            AppData.quotes.add("\u092a\u0932\u094d\u0915\u094b \u0915\u094b \u092c\u0902\u0926 \u0915\u0930 \u091c\u092c \u092d\u0940 \u0926\u093f\u0932 \u092e\u0947\u0902 \u0926\u0947\u0916\u094b\u0917\u0947,\n\u092e\u0948\u0902 \u0939\u0930 \u092a\u0932 \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0947 \u0938\u093e\u0925 \u0939\u0942\u0901!");
            AppData.quotes.add("\u092e\u0947\u0930\u0940 \u092e\u094b\u0939\u092c\u094d\u092c\u0924 \u0939\u0948 \u0935\u094b \u0915\u094b\u0908 \u092e\u091c\u093c\u092c\u0942\u0930\u0940 \u0924\u094b \u0928\u0939\u0940,\n\u0935\u094b \u092e\u0941\u091d\u0947 \u091a\u093e\u0939\u0947 \u092f\u093e \u092e\u093f\u0932 \u091c\u093e\u092f\u0947, \u091c\u0930\u0942\u0930\u0940 \u0924\u094b \u0928\u0939\u0940,");
            AppData.quotes.add("\u092f\u0947 \u0915\u0941\u091b \u0915\u092e \u0939\u0948 \u0915\u093f \u092c\u0938\u093e \u0939\u0948 \u092e\u0947\u0930\u0940 \u0938\u093e\u0901\u0938\u094b\u0902 \u092e\u0947\u0902 \u0935\u094b,\n\u0938\u093e\u092e\u0928\u0947 \u0939\u094b \u092e\u0947\u0930\u0940 \u0906\u0901\u0916\u094b\u0902 \u0915\u0947 \u091c\u0930\u0942\u0930\u0940 \u0924\u094b \u0928\u0939\u0940!");
            AppData.quotes.add("\u0915\u094b\u0908 \u0915\u0939\u0924\u093e \u0939\u0948 \u092a\u094d\u092f\u093e\u0930 \u0928\u0936\u093e \u092c\u0928 \u091c\u093e\u0924\u093e \u0939\u0948!\n\u0915\u094b\u0908 \u0915\u0939\u0924\u093e \u0939\u0948 \u092a\u094d\u092f\u093e\u0930 \u0938\u095b\u093e \u092c\u0928 \u091c\u093e\u0924\u093e \u0939\u0948!");
            AppData.quotes.add("\u092a\u094d\u092f\u093e\u0930 \u0915\u0930\u094b \u0905\u0917\u0930 \u0938\u091a\u094d\u091a\u0947 \u0926\u093f\u0932 \u0938\u0947,\n\u0924\u094b \u0935\u094b \u092a\u094d\u092f\u093e\u0930 \u0939\u0940 \u091c\u0940\u0928\u0947 \u0915\u0940 \u0935\u091c\u0939 \u092c\u0928 \u091c\u093e\u0924\u093e \u0939\u0948!");
            AppData.quotes.add("\u092e\u093e\u0928\u093e \u0915\u0940 \u0924\u0941\u092e \u091c\u0940\u0924\u0947 \u0939\u094b \u091c\u093c\u092e\u093e\u0928\u0947 \u0915\u0947 \u0932\u093f\u092f\u0947,\n\u090f\u0915 \u092c\u093e\u0930 \u091c\u0940 \u0915\u0947 \u0924\u094b \u0926\u0947\u0916\u094b \u0939\u092e\u093e\u0930\u0947 \u0932\u093f\u092f\u0947,");
            AppData.quotes.add("\u0926\u093f\u0932 \u0915\u0940 \u0915\u094d\u092f\u093e \u0914\u0915\u093e\u0924 \u0906\u092a\u0915\u0947 \u0938\u093e\u092e\u0928\u0947,\n\u0939\u092e \u0924\u094b \u091c\u093e\u0928 \u092d\u0940 \u0926\u0947 \u0926\u0947\u0902\u0917\u0947 \u0906\u092a\u0915\u094b \u092a\u093e\u0928\u0947 \u0915\u0947 \u0932\u093f\u092f\u0947!");
            AppData.quotes.add("\u0928 \u091c\u093f\u0926 \u0939\u0948 \u0928 \u0915\u094b\u0908 \u0917\u0941\u0930\u0942\u0930 \u0939\u0948 \u0939\u092e\u0947,\n\u092c\u0938 \u0924\u0941\u092e\u094d\u0939\u0947 \u092a\u093e\u0928\u0947 \u0915\u093e \u0938\u0941\u0930\u0942\u0930 \u0939\u0948 \u0939\u092e\u0947,");
            AppData.quotes.add("\u0907\u0936\u094d\u0915 \u0917\u0941\u0928\u093e\u0939 \u0939\u0948 \u0924\u094b \u0917\u0932\u0924\u0940 \u0915\u0940 \u0939\u092e\u0928\u0947,\n\u0938\u091c\u093e \u091c\u094b \u092d\u0940 \u0939\u094b \u092e\u0902\u091c\u0942\u0930 \u0939\u0948 \u0939\u092e\u0947\u0964");
            AppData.quotes.add("\u0926\u093f\u0932 \u092e\u0947\u0902 \u092a\u094d\u092f\u093e\u0930 \u0915\u093e \u0906\u0917\u093e\u091c \u0939\u0941\u0906 \u0915\u0930\u0924\u093e \u0939\u0948,\n\u092c\u093e\u0924\u0947\u0902 \u0915\u0930\u0928\u0947 \u0915\u093e \u0905\u0902\u0926\u093e\u091c \u0939\u0941\u0906 \u0915\u0930\u0924\u093e \u0939\u0948,");
            AppData.quotes.add("\u091c\u092c \u0924\u0915 \u0926\u093f\u0932 \u0915\u094b \u0920\u094b\u0915\u0930 \u0928\u0939\u0940\u0902 \u0932\u0917\u0924\u0940,\n\u0938\u092c\u0915\u094b \u0905\u092a\u0928\u0947 \u092a\u094d\u092f\u093e\u0930 \u092a\u0930 \u0928\u093e\u091c \u0939\u0941\u0906 \u0915\u0930\u0924\u093e \u0939\u0948!");
        }
        this.quotesDialog = new Dialog(this);
        this.quotesDialog.getWindow();
        // The feature must be requested before setContentView.
        this.quotesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.quotesDialog.setContentView(R.layout.layout_quotes);
        this.textColor = Color.WHITE;
        this.quotesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.quotesList = this.quotesDialog.findViewById(R.id.rvQuotes);
        this.quotesDialog.findViewById(R.id.backDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrimmingActivity.this.quotesDialog.dismiss();
            }
        });
        // With span count 1 the grid manager lays out the quotes as a single column.
        this.quotesList.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        this.quotesList.setLayoutManager(gridLayoutManager);
        // The adapter gets the same AppData.quotes list, so the position it reports in
        // onQuoteSelected indexes straight into it.
        RecyclerView.Adapter adapter = new QuotesAdapter(this, AppData.quotes, this);
        this.quotesList.setAdapter(adapter);
        this.quotesDialog.show();
        WindowManager.LayoutParams layoutParams1 = new WindowManager.LayoutParams();
        layoutParams1.copyFrom(this.quotesDialog.getWindow().getAttributes());
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.quotesDialog.getWindow().setAttributes(layoutParams1);
    }

    /**
     * Looks up each stored id inside stickerLayer and hides it only when it resolves to an
     * ImageView; ids not found there are skipped.
     */
    private void hideStickerButtons() {
        for (int j = 0; j < this.stickerIds.size(); j++) {
            View v = this.stickerLayer.findViewById(this.stickerIds.get(j));
            if (v instanceof ImageView) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns the custom keyboard's key events into edits on one EditText and swaps between the two
     * keyboard layouts.
     */
    public class TextKeyboardListener implements KeyboardView.OnKeyboardActionListener {
        EditText editText;
        CustomKeyboardView keyboardView;
        private Activity hostActivity;

        public TextKeyboardListener(Activity hostActivity, EditText edittext, CustomKeyboardView keyboard) {
            this.hostActivity = hostActivity;
            this.editText = edittext;
            this.keyboardView = keyboard;
        }

        /**
         * Only the layout-switch codes, Enter and Delete are handled here; any other code does
         * nothing, so typed characters must arrive through onText.
         */
        public void onKey(int primaryCode, int[] keyCodes) {
            // A new input connection is made from the editor on each key press and used for the
            // Enter and Delete edits.
            InputConnection ic = this.editText.onCreateInputConnection(new EditorInfo());
            long eventTime;
            KeyEvent key;
            switch (primaryCode) {
                default:
                    return;
                // -107 and -106 switch to kbd_hin1 and kbd_hin2, each time building a new Keyboard
                // from its XML.
                case -107:
                    this.keyboardView.setKeyboard(new Keyboard(this.hostActivity, R.xml.kbd_hin1));
                    return;
                case -106:
                    this.keyboardView.setKeyboard(new Keyboard(this.hostActivity, R.xml.kbd_hin2));
                    return;
                // Enter is sent as an ACTION_DOWN event through the input connection.
                case KeyEvent.KEYCODE_ENTER:
                    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    return;
                // One character before the cursor is removed through the input connection, then a
                // DEL event is also dispatched to the activity.
                case KeyEvent.KEYCODE_DEL:
                    ic.deleteSurroundingText(1, 0);
                    eventTime = System.currentTimeMillis();
                    key = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    this.hostActivity.dispatchKeyEvent(key);
                    return;
            }
        }

        public void onPress(int primaryCode) {
        }

        public void onRelease(int primaryCode) {
        }

        /**
         * Inserts text at the selection end by rebuilding the whole string; with "ab|c" and "x"
         * the result is "abxc" with the cursor at 3.
         */
        public void onText(CharSequence text) {
            int location = this.editText.getSelectionEnd();
            String before = this.editText.getText().toString().substring(0, location);
            String after = this.editText.getText().toString().substring(location);
            this.editText.setText(before + text + after);
            // The cursor moves by 1 whatever the inserted length, so inserting "xy" into "ab|c"
            // leaves it between x and y.
            this.editText.setSelection(location + 1);
        }

        public void swipeLeft() {
        }

        public void swipeRight() {
        }

        public void swipeDown() {
        }

        public void swipeUp() {
        }
    }
}

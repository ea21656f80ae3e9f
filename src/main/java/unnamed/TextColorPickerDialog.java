/*
 * A colour picker made by a builder. show() builds a Dialog in code with twelve preset swatches in
 * rows of four, an optional alpha slider and an OK button. It reports through the activity, which
 * must implement ColorChangeListener. The chosen colour lives in a one-element array that the
 * swatch and slider listeners both update, so the slider changes the alpha of whichever preset was
 * picked last.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A dialog of preset colours with an alpha slider, starting from the given colour. Each pick and
 * each move of the slider calls the activity's ColorChangeListener.onColorChanged with the dialog
 * id; closing the dialog calls onTextColorApplied with it.
 */
public class TextColorPickerDialog {

    /**
     * Twelve opaque colours, laid out in this order, four to a row.
     */
    private static final int[] PRESETS = {Color.WHITE, Color.BLACK, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B,
            0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0, 0xFFE91E63, 0xFF9E9E9E, 0xFF795548};

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Passed back on every callback.
         */
        private int dialogId;
        private boolean showAlphaSlider;
        private int color;

        /**
         * The picker has one form, presets with an alpha slider, so the type is taken and not used.
         */
        public Builder setDialogType(int dialogType) {
            return this;
        }

        /**
         * The presets are always shown, so this is taken and not used.
         */
        public Builder setAllowPresets(boolean allowPresets) {
            return this;
        }

        public Builder setDialogId(int dialogId) {
            this.dialogId = dialogId;
            return this;
        }

        public Builder setShowAlphaSlider(boolean showAlphaSlider) {
            this.showAlphaSlider = showAlphaSlider;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * A preset is picked opaque and the slider then sets its alpha.
         */
        public void show(Activity activity) {
            // The cast throws ClassCastException if the activity does not implement the interface.
            final ColorChangeListener listener = (ColorChangeListener) activity;
            final Dialog dialog = new Dialog(activity);
            // A one-element array, because the anonymous listeners can capture only effectively
            // final locals yet must change the value.
            final int[] picked = {color};
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(Color.DKGRAY);
            dialog.setTitle("Colour");
            final SeekBar alpha = new SeekBar(activity);
            alpha.setMax(255);
            // The slider starts at the given colour's alpha, in the range 0 to 255.
            alpha.setProgress(Color.alpha(color));
            alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user moves report. Without this check, the setProgress(255) in a swatch
                    // click would send a second callback.
                    if (fromUser) {
                        // Progress goes into the top byte and the low 24 bits keep the RGB, so
                        // 0xFFF44336 with the slider at 128 becomes 0x80F44336.
                        picked[0] = (progress << 24) | (picked[0] & 0xFFFFFF);
                        listener.onColorChanged(dialogId, picked[0]);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            LinearLayout row = null;
            for (int i = 0; i < PRESETS.length; i++) {
                // Starts a new 48dp row every fourth preset; i = 0 makes the first row, so row is
                // never null where it is used.
                if (i % 4 == 0) {
                    row = new LinearLayout(activity);
                    content.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * activity.getResources().getDisplayMetrics().density));
                }
                final int preset = PRESETS[i];
                View swatch = new View(activity);
                swatch.setBackgroundColor(preset);
                swatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picked[0] = preset;
                        // A pick is opaque: the slider moves to full and the preset is reported
                        // with alpha 255.
                        alpha.setProgress(255);
                        listener.onColorChanged(dialogId, preset);
                    }
                });
                // Width 0 with weight 1 gives each swatch a quarter of its row.
                row.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            // Without the slider every pick stays opaque, though the slider still exists and
            // follows the colour.
            if (showAlphaSlider) {
                content.addView(alpha);
            }
            Button ok = new Button(activity);
            ok.setText("OK");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            content.addView(ok);
            dialog.setContentView(content);
            // Any dismissal, by OK or otherwise, reports onTextColorApplied once.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    listener.onTextColorApplied(dialogId);
                }
            });
            dialog.show();
        }
    }
}

/*
 * A KeyboardView with no behaviour of its own, built through the two-argument constructor that
 * layout inflation calls.
 */
package prinelin.videopeshayari.customKey;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The on-screen keyboard of the text dialog, showing the Hindi layouts.
 */
public class CustomKeyboardView extends KeyboardView {

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A horizontal LinearLayout whose first child, a "Style" toggle made in code, shows or hides every
 * child after it. The opened flag follows the last call to open or close.
 */
package prinelin.videopeshayari.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A row of FloatingActionButtons behind a toggle of its own, which opens and closes it. It starts
 * closed.
 */
public class FloatingActionMenu extends LinearLayout {

    private final Button toggle;
    /**
     * Decides what the next tap on the toggle does.
     */
    private boolean opened;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        toggle = new Button(context);
        toggle.setText("Style");
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opened) {
                    close(true);
                } else {
                    open();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The toggle is added only after the XML children are inflated, and at index 0, which is
        // why open and close loop from 1.
        addView(toggle, 0);
        // Hides the buttons without animation, so the menu starts closed.
        close(false);
    }

    private void open() {
        opened = true;
        for (int i = 1; i < getChildCount(); i++) {
            View button = getChildAt(i);
            // Cancelling a running fade-out also drops its end action, which would otherwise hide
            // the button after it was reopened. Alpha is reset because the fade may have stopped
            // part way.
            button.animate().cancel();
            button.setAlpha(1f);
            button.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the buttons, fading them out when animate is true.
     */
    public void close(boolean animate) {
        opened = false;
        for (int i = 1; i < getChildCount(); i++) {
            final View button = getChildAt(i);
            if (animate) {
                // The button stays visible and touchable until the fade ends, and only then
                // becomes GONE.
                button.animate().alpha(0f).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        button.setVisibility(GONE);
                    }
                });
            } else {
                button.setVisibility(GONE);
            }
        }
    }
}

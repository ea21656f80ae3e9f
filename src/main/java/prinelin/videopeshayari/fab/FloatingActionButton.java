/*
 * A plain Button subtype with no behaviour of its own, built from layout attributes through the
 * inflation constructor.
 */
package prinelin.videopeshayari.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button of a FloatingActionMenu, carrying its word.
 */
public class FloatingActionButton extends Button {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

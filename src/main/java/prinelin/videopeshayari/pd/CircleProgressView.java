/*
 * Draws a grey full ring with a green arc over it for the share of value in maxValue, and redraws
 * whenever either setter is called.
 */
package prinelin.videopeshayari.pd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top in proportion to value / maxValue.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float maxValue = 100f;
    private float value;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is 12dp, turned into pixels by the display density.
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke, so the stroke, which is centred on the oval's
        // edge, stays inside the view.
        float inset = paint.getStrokeWidth() / 2;
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(0xFF4CAF50);
        // The sweep starts at -90 degrees, the top, and runs clockwise. Value 25 of 100 gives 90
        // degrees, and values above maxValue are capped at a full ring.
        canvas.drawArc(ring, -90, 360 * Math.min(value / maxValue, 1f), false, paint);
    }
}

/*
 * A full-size view that draws one bitmap at an offset from its centre and moves that offset as the
 * user drags. In edit mode it also draws a frame and a red delete circle. Touch handling decides
 * on ACTION_DOWN: the delete circle first, then the bitmap's bounds, reporting to the
 * OperationListener, which must be set before a touch lands on the bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A text sticker: its bitmap, centred at first and moved by dragging. In edit mode it shows a
 * frame and a delete control at the bitmap's top right corner. Touches outside the bitmap and the
 * control are not taken, so the views beneath get them.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDelete();

        void onEdit(StickerView sticker);

        void onBringToFront(StickerView sticker);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float deleteRadius;
    private Bitmap bitmap;
    private boolean inEdit;
    private OperationListener operationListener;
    /**
     * Drag offsets of the bitmap from its centred place, in pixels. The view itself never moves,
     * so touch coordinates stay in one frame.
     */
    private float offsetX;
    private float offsetY;
    /**
     * The previous touch position, which each drag step is measured from.
     */
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        deleteRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    private float left() {
        // The bitmap must be set. Example: a view 1080 wide with a 400-wide bitmap gives 340 plus
        // offsetX.
        return (getWidth() - bitmap.getWidth()) / 2f + offsetX;
    }

    private float top() {
        return (getHeight() - bitmap.getHeight()) / 2f + offsetY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float left = left(), top = top();
        canvas.drawBitmap(bitmap, left, top, null);
        if (inEdit) {
            float right = left + bitmap.getWidth();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(left, top, right, top + bitmap.getHeight(), paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            // The circle is centred on the bitmap's top right corner, so part of it lies outside
            // the bitmap.
            canvas.drawCircle(right, top, deleteRadius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawLine(right - deleteRadius / 2, top - deleteRadius / 2, right + deleteRadius / 2, top + deleteRadius / 2, paint);
            canvas.drawLine(right - deleteRadius / 2, top + deleteRadius / 2, right + deleteRadius / 2, top - deleteRadius / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float left = left(), top = top();
                // The delete circle is tested before the bounds because it reaches past them, and
                // it counts only in edit mode.
                if (inEdit && Math.hypot(x - left - bitmap.getWidth(), y - top) <= deleteRadius) {
                    operationListener.onDelete();
                    return true;
                }
                if (x < left || y < top || x > left + bitmap.getWidth() || y > top + bitmap.getHeight()) {
                    // Returning false here declines the whole gesture, so its later events go to
                    // the views beneath.
                    return false;
                }
                if (!inEdit) {
                    // A touch on a sticker that is not in edit asks for edit first, and every
                    // accepted touch-down also brings the sticker to the front.
                    operationListener.onEdit(this);
                }
                operationListener.onBringToFront(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds the step since the last event, so a drag of 30 pixels down adds
                // 30 to offsetY however the events split it.
                offsetX += x - lastX;
                offsetY += y - lastY;
                invalidate();
                break;
        }
        // Updated for every accepted event, including the touch-down, so the first move is
        // measured from where the finger went down.
        lastX = x;
        lastY = y;
        return true;
    }
}

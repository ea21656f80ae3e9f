/*
 * Adapter for a grid of font samples. Each item is the asset file name and its id is the position.
 * Every cell renders the same fixed sample string in that item's font.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The cells of the font grid, in the order of the given font files: each shows a sample in its
 * own font from the assets.
 */
public class FontAdapter extends BaseAdapter {

    private final Context context;
    private final String[] fontFiles;

    public FontAdapter(Context context, String[] fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
    }

    @Override
    public int getCount() {
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return fontFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused, so every property is set again on each call and not only when
        // the cell is created.
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        cell.setGravity(Gravity.CENTER);
        cell.setMinHeight((int) (64 * context.getResources().getDisplayMetrics().density));
        cell.setTextColor(Color.BLACK);
        cell.setTextSize(22);
        // A new Typeface is loaded from the asset on every bind, and a missing or unreadable file
        // makes createFromAsset throw.
        cell.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
        cell.setText("\u0936\u093e\u092f\u0930\u0940");
        return cell;
    }
}

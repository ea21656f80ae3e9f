/*
 * RecyclerView adapter over a list of quote strings. Each row is a padded TextView built in code,
 * and a click reports the row's current adapter position to the OnQuoteSelectedListener given at
 * construction. The list is held by reference, so rows show changes to it only after the usual
 * notify calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the quotes, one row each. A tap on a row hands its position to the listener.
 */
public class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.QuoteHolder> {

    public interface OnQuoteSelectedListener {
        void onQuoteSelected(int pos);
    }

    static class QuoteHolder extends RecyclerView.ViewHolder {
        QuoteHolder(TextView itemView) {
            super(itemView);
        }
    }

    private final Context context;
    private final List<String> quotes;
    private final OnQuoteSelectedListener listener;

    public QuotesAdapter(Context context, List<String> quotes, OnQuoteSelectedListener listener) {
        this.context = context;
        this.quotes = quotes;
        this.listener = listener;
    }

    @Override
    public QuoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // Uses RecyclerView's own LayoutParams, full width and wrapped height, because the row is
        // created without a parent.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16dp of padding on every side, turned into pixels by the display density.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(Color.BLACK);
        row.setTextSize(18);
        return new QuoteHolder(row);
    }

    @Override
    public void onBindViewHolder(final QuoteHolder holder, int position) {
        ((TextView) holder.itemView).setText(quotes.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it stays right
                // after items move. It is RecyclerView.NO_POSITION while the row's data is being
                // removed.
                listener.onQuoteSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }
}

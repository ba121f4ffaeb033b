/*
 * Backs a list widget: count, item and id come straight from the list, and getView builds or
 * reuses a two-text row per item.
 */
package debugview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnoren.view.debug.ZalnoRenDebugView;

import java.util.ArrayList;

/**
 * The debug panel's rows: the title over the value, white on the panel's dark background. Rows that act on a
 * click are enabled and their titles shown in bold; the others are plain information.
 */
public final class DebugAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<DebugItem> items;

    public DebugAdapter(ZalnoRenDebugView view, Context context, ArrayList<DebugItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabled rows get no item click, so only editable rows reach the click listener.
        return items.get(position).editable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row must come from this adapter: later lines rely on child 0 being the title
        // and child 1 the value.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // setPadding takes pixels, so this spacing does not scale with density.
            row.setPadding(24, 12, 24, 12);
            TextView title = new TextView(context);
            title.setTextColor(0xFFFFFFFF);
            row.addView(title);
            TextView value = new TextView(context);
            value.setTextColor(0xFFBDBDBD);
            row.addView(value);
        }
        DebugItem item = items.get(position);
        TextView title = (TextView) row.getChildAt(0);
        title.setText(item.title);
        // Set on every bind, since a reused row keeps the previous item's typeface.
        title.setTypeface(null, item.editable ? Typeface.BOLD : Typeface.NORMAL);
        ((TextView) row.getChildAt(1)).setText(item.value);
        return row;
    }
}

/*
 * List adapter that shows TableSummary entries as ItemViewGameItem rows and reuses recycled rows.
 * Each row gets a flag that alternates from row to row and is true for the last row, and the row
 * uses it to pick its background.
 */
package com.torlatro.poker.ui.games.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.model.TableSummary;
import com.lanmenex.devkit.resource.adapter.BaseListAdapter;
import com.torlatro.poker.ui.games.view.ItemViewGameItem;
import com.torlatro.poker.ui.games.view.ItemViewGameItem_;

public class GameItemAdapter
        extends BaseListAdapter<TableSummary>
{

    public GameItemAdapter(Context context) {
        super(context);
    }

    // Alternates rows so that the last row is always highlighted.
    private boolean isLastItem(int pos) {
        // A missing or empty list answers true.
        if ((items == null) || (items.isEmpty())) {
            return true;
        }
        int count = items.size();

        // Example with 4 items: positions 3 and 1 give the odd sums 7 and 5 and return true, while
        // 2 and 0 return false. The last position, count - 1, always makes an odd sum.
        return isOddSum(count, pos);
    }

    private static boolean isOddSum(int a, int b) {
        int rs = a + b;
        // Only the low bit of the sum is checked, so the result stays right even if the addition
        // overflows.
        return ((rs & 1) & (1)) == 1;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ItemViewGameItem v = (ItemViewGameItem) view;
        // A new row is built only when no recycled view is passed in. A recycled view is cast on
        // the assumption that it is an ItemViewGameItem.
        if (view == null) {
            v = ItemViewGameItem_.build(context);
        }
        TableSummary session = (TableSummary) items.get(pos);
        v.bind(session, isLastItem(pos));
        // The tag lets click handlers get the summary straight from the row view.
        v.setTag(session);
        return v;
    }
}

/*
 * Lists marketplace summary months newest first, grouped under year labels, in a recycler adapter.
 * Each row is either a year String shown as a gray label or a month item shown as a
 * BoostListMonthView. The constructor sorts and flattens the input once. A tap on a month is
 * passed to the MonthsListListener as year, month and month name.
 */
package net.quamera.business.adapters;

import android.content.Context;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.connection.response.business.MarketplaceSummaryResponse.MarketplaceSummaryItem;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.BoostListMonthView;

public class BoostMonthsAdapter extends LabelsRecyclerAdapter<String, MarketplaceSummaryItem, ProximaView, BoostListMonthView> {

    // region Vars

    private MonthsListListener monthsListListener;
    private Context context;
    private List<Object> items;

    // endregion

    // region Lifecycle

    public BoostMonthsAdapter(Context context, List<MarketplaceSummaryItem> itemsList, MonthsListListener monthsListListener) {
        // String.class matches the year Strings that are placed in items as labels.
        super(String.class);
        this.context = context;
        this.monthsListListener = monthsListListener;
        // Sorts the caller's list in place. Comparing rhs to lhs puts later dates first, and the
        // year grouping below relies on this order.
        Collections.sort(itemsList, new Comparator<MarketplaceSummaryItem>() {
            @Override
            public int compare(MarketplaceSummaryItem lhs, MarketplaceSummaryItem rhs) {
                return rhs.getDate().compareTo(lhs.getDate());
            }
        });
        items = new ArrayList<>();
        for (MarketplaceSummaryItem marketplaceSummaryItem : itemsList) {
            String year = marketplaceSummaryItem.getYear();
            // A year label is inserted before the first month of each year. Example: months A and
            // B of year Y1, then C of Y2, give [Y1, A, B, Y2, C]. Because the sort keeps each
            // year's months together, each label appears once.
            if (!items.contains(year)) {
                items.add(year);
            }
            items.add(marketplaceSummaryItem);
        }
        setItems(items);
    }

    // endregion

    // region Implemented

    @Override
    public ProximaView createLabelItem() {
        // Label rows are built in code with gray text and background, large side padding,
        // small-button minimum height and vertically centred text.
        ProximaView view = new ProximaView(context);
        view.setTextAppearance(context, R.style.GrayLabel);
        view.setBackgroundResource(R.drawable.gray_label_background);
        view.setPadding(context.getResources().getDimensionPixelSize(R.dimen.offset_large), 0, context.getResources().getDimensionPixelSize(R.dimen.offset_large), 0);
        view.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.button_height_small));
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    @Override
    public void onBindLabelItem(ProximaView view, int position, String label) {
        view.setText(label);
    }

    @Override
    public BoostListMonthView createItem() {
        BoostListMonthView view = new BoostListMonthView(context);
        view.setListener(new BoostListMonthView.Listener() {
            @Override
            public void onMonthClicked(MarketplaceSummaryItem summaryItem) {
                // The clicked item's year, month and month name are passed on, not the item
                // itself.
                monthsListListener.onMonthClicked(summaryItem.getYear(), summaryItem.getMonth(), summaryItem.getMonthName());
            }
        });
        return view;
    }

    @Override
    public void onBindItem(BoostListMonthView view, int position, MarketplaceSummaryItem item) {
        // The flag is true for the final item or when the next row is another month, and false
        // when a year label follows. Example: in [Y1, A, B, Y2, C], A gets true, B gets false and
        // C gets true. The short-circuit means getItem(position + 1) is only called while position
        // + 1 is below getItemsCountWithoutLoader().
        view.assign(item, position >= getItemsCountWithoutLoader()-1 || !(getItem(position + 1) instanceof String));
    }

    // endregion

    // region Classes

    public interface MonthsListListener {
        void onMonthClicked(String year, String month, String monthName);
    }

    // endregion
}

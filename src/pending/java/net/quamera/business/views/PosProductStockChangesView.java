/*
 * Shows a product's stock-change history in a list with an email header for sending a report and a
 * "more" footer. Setting the listener asks it for a five-row preview, and `assign` shows those
 * rows plus a footer with the count of remaining records. Tapping the footer sets `mMoreClicked`
 * and requests full pages of 20. Later `assign` calls append to `mStockChanges`, and the recycler
 * view asks for further pages while scrolling. The list used for appending is created by the
 * first, preview `assign`, so a preview reply must arrive before any "more" reply.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.data.business.pos.PosProductStockChange;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;

public class PosProductStockChangesView extends LinearLayout {

    /**
     * Page size for every request made after "more" is tapped.
     */
    private final static int ELEMENTS_ON_PAGE = 20;
    /**
     * Size of the first preview request, which the "more" label subtracts from the total; it is
     * also passed to `configureOnScrollUpdates`.
     */
    private final static int MORE_COUNT = 5;
    private View mHeaderView;
    private View mFooterView;
    private View mSendReportButton;
    private UpdateOnScrollRecyclerView mRecyclerView;
    private ProximaView mMoreView;
    private StockChangesListener mStockChangesListener;
    private StockChangesAdapter mStockChangesAdapter;
    private List<PosProductStockChange> mStockChanges;
    private boolean mMoreClicked;
    private EditTextInterface mEmailInput;

    /**
     * The recycler view calls this with the next page number when it wants more rows. It asks for
     * 20 rows without a progress indicator, so the view's own bottom loader shows instead.
     */
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        @Override
        public void updateRequest(int pageNumber) {
            if (mStockChangesListener != null) {
                mStockChangesListener.requestStockChanges(pageNumber, ELEMENTS_ON_PAGE, false);
            }
        }
    };

    /**
     * One handler serves the send button and the footer, split by view id, so any other view using
     * it acts as "more". `mMoreClicked` is set before the request, so the reply's `assign` takes
     * the append branch.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mStockChangesListener != null) {
                if (v.getId() == mSendReportButton.getId()) {
                    mStockChangesListener.onSendReportClicked(mEmailInput.getText());
                } else {
                    mMoreClicked = true;
                    mStockChangesListener.requestStockChanges(1, ELEMENTS_ON_PAGE, true);
                }
            }
        }
    };

    public PosProductStockChangesView(Context context) {
        super(context);
        init();
    }

    public PosProductStockChangesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosProductStockChangesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_product_stock_changes, this, true);

        findViews();
        confViews();
    }

    private void findViews() {
        mRecyclerView = (UpdateOnScrollRecyclerView) findViewById(R.id.posProductStockChangesRecyclerView);

        // Header and footer are inflated without a parent because the adapter places them inside
        // the list, not this layout.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.view_pos_product_stock_changes_header, null, false);
        mSendReportButton = mHeaderView.findViewById(R.id.posProductStockChangesSendButton);
        mEmailInput = (EditTextInterface) mHeaderView.findViewById(R.id.posProductStockChangesEmailInput);

        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.view_pos_product_stock_changes_footer, null, false);
        mMoreView = (ProximaView) mFooterView.findViewById(R.id.posProductStockChangesMoreView);
    }

    private void confViews() {
        mStockChangesAdapter = new StockChangesAdapter(mHeaderView, mFooterView);
        mRecyclerView.setAdapter(mStockChangesAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mSendReportButton.setOnClickListener(mOnClickListener);
        mMoreView.setOnClickListener(mOnClickListener);

        // Pre-fills the report email with the logged-in account's address when one exists.
        if(QuameraApplication.getLoggedInAccount() != null){
            mEmailInput.setText(QuameraApplication.getLoggedInAccount().getEmail());
        }
    }

    /**
     * Setting a listener at once requests page 1 with five rows and progress shown, so each later
     * call repeats that request.
     */
    public void setStockChangesListener(StockChangesListener stockChangesListener){
        mStockChangesListener=stockChangesListener;
        if(mStockChangesListener!=null){
            mStockChangesListener.requestStockChanges(1, MORE_COUNT, true);
        }
    }

    /**
     * `count` is the total number of records. In the preview branch, a count of 12 shows the
     * footer with 12 - 5 = 7 more, and a count of 5 hides it. It also creates the empty list that
     * "more" pages are appended to. In the append branch the first full page replaces the preview,
     * because that list starts empty. If the recycler view cannot yet add elements, scroll paging
     * is set up with the total and the loaded size, and a bottom loader is added; otherwise only
     * the new loaded size is reported.
     */
    public void assign(List<PosProductStockChange> stockChanges, int count){
        if(mMoreClicked){
            mMoreView.setVisibility(GONE);
            mStockChanges.addAll(stockChanges);
            mStockChangesAdapter.setItems(mStockChanges);
            if(mRecyclerView.canAddMoreElements()){
                mRecyclerView.notifyItemsLoaded(mStockChanges.size());
            }else{
                mRecyclerView.configureOnScrollUpdates(true, MORE_COUNT, count, mStockChanges.size(), mUpdateOnScrollListener);
                mStockChangesAdapter.setAddingLoaderToBottom(getContext(), count);
            }
        }else {
            mStockChangesAdapter.setItems(stockChanges);
            mMoreView.setVisibility(count > MORE_COUNT ? VISIBLE : GONE);
            mMoreView.setText(String.format(getContext().getString(R.string.pos_product_more_records), count - MORE_COUNT));
            mStockChanges = new ArrayList<>();
        }
    }

    /**
     * Adapter that carries the header and footer views; each row is a
     * `PosProductStockChangeItemView` filled via its `assign`.
     */
    private class StockChangesAdapter extends SimpleRecyclerAdapter<PosProductStockChange, PosProductStockChangeItemView, PosProductStockChangeItemView> {

        public StockChangesAdapter(View headerView, View footerView) {
            super(headerView, footerView);
        }

        @Override
        public PosProductStockChangeItemView createItem() {
            return new PosProductStockChangeItemView(getContext());
        }

        @Override
        public void onBindItem(PosProductStockChangeItemView itemView, int position, PosProductStockChange item) {
            itemView.assign(item);
        }
    }

    /**
     * Host callbacks: fetching a page of changes, and sending the report to the typed email.
     */
    public interface StockChangesListener{
        void requestStockChanges(int page, int itemsOnPage, boolean showProgress);
        void onSendReportClicked(String email);
    }
}

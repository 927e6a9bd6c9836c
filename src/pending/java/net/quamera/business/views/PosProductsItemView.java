/*
 * A product row that wraps a `PosProductServiceSelectionItemView` and hands the whole row's taps
 * to a listener, passing the bound product. Its own divider replaces the inner view's divider.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosProduct;

public class PosProductsItemView extends RelativeLayout{

    private PosProductServiceSelectionItemView mPosProductServiceSelectionItemView;
    private PosProduct mPosProduct;
    private PosProductsItemListener mPosProductsItemListener;
    private View mDivider;

    /**
     * Passes `mPosProduct`, which stays null until `assign` has run.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mPosProductsItemListener != null){
                mPosProductsItemListener.onItemClicked(mPosProduct);
            }
        }
    };

    public PosProductsItemView(Context context) {
        super(context);
        init();
    }

    public PosProductsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosProductsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_products_item, this, true);

        findViews();
        confViews();
    }

    private void findViews() {
        mPosProductServiceSelectionItemView = (PosProductServiceSelectionItemView) findViewById(R.id.posProductsItemContentView);
        mDivider = findViewById(R.id.posProductsItemDivider);
    }

    private void confViews() {
        // Makes the inner view non-clickable so it does not consume taps, letting them reach this
        // row's listener.
        mPosProductServiceSelectionItemView.setClickable(false);
        setOnClickListener(mOnClickListener);
    }

    /**
     * Always hides the inner view's divider and shows this row's divider only when asked. Storing
     * the product first means a later click reports this binding.
     */
    public void assign(PosProduct posProduct, String title, boolean showDivider){
        mPosProduct = posProduct;
        mPosProductServiceSelectionItemView.hideDivider();
        mDivider.setVisibility(showDivider ? VISIBLE : GONE);
        mPosProductServiceSelectionItemView.assign(posProduct, title, false);
    }

    public void setPosProductsItemListener(PosProductsItemListener posProductsItemListener){
        mPosProductsItemListener = posProductsItemListener;
    }

    public interface PosProductsItemListener{
        void onItemClicked(PosProduct posProduct);
    }
}

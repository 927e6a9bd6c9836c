/*
 * Shows one point-of-sale transaction row (name, quantity, price, optional detail lines, booking
 * status, remove button and divider lines) and turns user input into calls on one listener. The
 * caller binds data through assignTransactionRow, which stores the row and its list position. The
 * remove click, a tap and a leftward swipe all report that stored position back. Each touch first
 * fires an optional "touched" notice, then goes to a GestureDetector that finds taps, then to
 * manual tracking of x between down and up. Divider lines are wired only when UiUtils.isMobile
 * holds at construction.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.business.pos.PosTransactionRow;
import net.quamera.business.lib.data.business.pos.PosTransactionRowType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;

public class PosTransactionItemView extends RelativeLayout {

    private ProximaView mNameView;
    private ProximaView mQuantityView;
    private ProximaView mPriceView;
    private ProximaView mDetailsView;
    private ProximaView mPriceDetailsView;
    private View mContentContainer;
    private View mRemoveView;
    private BookingStatusView mBookingStatusView;

    private View mNormalLine;
    private View mLightLine;

    /**
     * Position passed to every listener callback; only assignTransactionRow sets it, so callbacks
     * before the first bind report 0.
     */
    private int mPosition;
    private PosTransactionRow mTransactionRow;
    private OnTransactionItemChangeListener mOnTransactionItemChangeListener;
    /**
     * When true, every touch event, not just the first down, fires onItemTouched before gesture
     * handling.
     */
    private boolean mNotifyItemTouched;

    /**
     * Pixel size of R.dimen.offset_medium, used as bottom padding on whichever of content
     * container or remove view ends the row.
     */
    private int mediumOffset;

    private GestureDetector mGestureDetector;

    public PosTransactionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public PosTransactionItemView(Context context) {
        super(context);

        init();
    }

    /**
     * Order matters: initData fills mediumOffset, and findViews must inflate the layout before
     * confViews attaches listeners to the inflated remove view.
     */
    private void init() {
        initData();
        findViews();
        confViews();
    }

    private void initData() {
        mediumOffset = getResources().getDimensionPixelOffset(R.dimen.offset_medium);
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_transaction_item, this, true);

        mContentContainer = findViewById(R.id.contentContainer);
        mNameView = (ProximaView) findViewById(R.id.posTransactionItemName);
        mQuantityView = (ProximaView) findViewById(R.id.posTransactionItemQuantity);
        mPriceView = (ProximaView) findViewById(R.id.posTransactionItemPrice);
        mDetailsView = (ProximaView) findViewById(R.id.posTransactionItemDetails);
        mPriceDetailsView = (ProximaView) findViewById(R.id.posTransactionItemPriceDetails);
        mRemoveView = findViewById(R.id.posTransactionItemRemoveView);
        mBookingStatusView = (BookingStatusView) findViewById(R.id.posTransactionItemBookingStatusView);

        // On non-mobile devices both divider fields stay null, which makes assignTransactionRow
        // skip all divider handling.
        if (UiUtils.isMobile(getContext())) {
            mNormalLine = findViewById(R.id.posTransactionItemNormalLine);
            mLightLine = findViewById(R.id.posTransactionItemLightLine);
        }

    }

    private void confViews() {
        mGestureDetector = new GestureDetector(getContext(), new GestureListener());
        mRemoveView.setOnClickListener(mOnRemoveClickListener);
        // The whole row gets the touch listener, which drives both tap and swipe detection.
        setOnTouchListener(mOnTouchListener);
    }

    public void setOnTransactionItemChange(OnTransactionItemChangeListener onTransactionItemChangeListener) {
        mOnTransactionItemChangeListener = onTransactionItemChangeListener;
    }

    public void setNotifyItemTouched(boolean notifyItemTouched) {
        this.mNotifyItemTouched = notifyItemTouched;
    }

    /**
     * A null row still updates position, large-screen padding and dividers, but leaves all texts
     * as the previous bind set them. showLightLine is three-way: true shows the light divider,
     * false the normal one, null hides both.
     */
    public void assignTransactionRow(PosTransactionRow transactionRow, int position, boolean drawRemoveButton, BookingStatus bookingStatus, boolean applyPaddingOnLarge, Boolean showLightLine) {
        mTransactionRow = transactionRow;
        mPosition = position;

        if (transactionRow != null) {

            mNameView.setText(mTransactionRow.getNameLine1());
            mPriceView.setText(mTransactionRow.getItemPriceString());
            mQuantityView.setText("x" + mTransactionRow.getQuantity());

            // The price-detail text is cleared here so that only the later price checks decide
            // what it says; with no second name line both detail views start hidden.
            if(!StringUtils.isNullOrEmpty(mTransactionRow.getNameLine2())) {
                mPriceDetailsView.setVisibility(View.VISIBLE);
                mPriceDetailsView.setText("");
                mDetailsView.setVisibility(View.VISIBLE);
                mDetailsView.setText(mTransactionRow.getNameLine2());
            } else {
                mPriceDetailsView.setVisibility(View.GONE);
                mDetailsView.setVisibility(View.GONE);
            }

            // An incomplete price wins over any discount: price and detail turn yellow with a
            // check-price message, and the detail shows even without a second name line.
            if (transactionRow.isIncompletePrice()) {
                mPriceDetailsView.setVisibility(View.VISIBLE);
                mPriceDetailsView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_yellow));
                mPriceView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_yellow));
                mPriceDetailsView.setText(R.string.pos_transaction_check_price);
            } else {
                mPriceView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));
                // A nonzero rate such as 15 shows the discount label followed by " 15%"; a zero
                // rate leaves the detail as the name-line branch set it.
                if(mTransactionRow.getDiscountRate() != 0) {
                    mPriceDetailsView.setVisibility(View.VISIBLE);
                    mPriceDetailsView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));

                    mPriceDetailsView.setText(getContext().getString(R.string.pos_transaction_discount) + " " + transactionRow.getDiscountRate() + "%");
                }
            }

            // Bottom padding goes to whichever view is last in the row: the remove view when it is
            // shown, otherwise the content container; left, top and right paddings are kept.
            if(drawRemoveButton) {
                mContentContainer.setPadding(mContentContainer.getPaddingLeft(), mContentContainer.getPaddingTop(), mContentContainer.getPaddingRight(), 0);
                mRemoveView.setPadding(mRemoveView.getPaddingLeft(), mRemoveView.getPaddingTop(), mRemoveView.getPaddingRight(), mediumOffset);
                mRemoveView.setVisibility(View.VISIBLE);
            } else {
                mContentContainer.setPadding(mContentContainer.getPaddingLeft(), mContentContainer.getPaddingTop(), mContentContainer.getPaddingRight(), mediumOffset);
                mRemoveView.setPadding(mRemoveView.getPaddingLeft(), mRemoveView.getPaddingTop(), mRemoveView.getPaddingRight(), 0);
                mRemoveView.setVisibility(View.GONE);
            }

            // Booking status appears only for deposit rows that also have a non-null status.
            if(PosTransactionRowType.DEPOSIT.equals(mTransactionRow.getTransactionRowType()) && bookingStatus != null) {
                mBookingStatusView.setVisibility(VISIBLE);
                mBookingStatusView.setBookingStatus(bookingStatus);
            } else {
                mBookingStatusView.setVisibility(GONE);
            }

        }

        // On larger screens with the flag set, left and right padding become the xxxlarge and
        // xxxxxlarge offsets; top and bottom stay unchanged.
        if(!UiUtils.isMobile(getContext()) && applyPaddingOnLarge) {
            setPadding(getContext().getResources().getDimensionPixelOffset(R.dimen.offset_xxxlarge), getPaddingTop(), getContext().getResources().getDimensionPixelOffset(R.dimen.offset_xxxxxlarge), getPaddingBottom());
        }

        // Only mobile layouts have divider references, so other devices stop here.
        if(mNormalLine == null || mLightLine == null) {
            return;
        }

        if(showLightLine != null) {
            mNormalLine.setVisibility(showLightLine ? View.GONE : View.VISIBLE);
            mLightLine.setVisibility(showLightLine ? View.VISIBLE : View.GONE);
        } else {
            mNormalLine.setVisibility(View.GONE);
            mLightLine.setVisibility(View.GONE);
        }

    }

    private OnClickListener mOnRemoveClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if(mOnTransactionItemChangeListener != null) {
                mOnTransactionItemChangeListener.onItemRemoveClicked(mPosition);
            }
        }
    };

    private OnTouchListener mOnTouchListener = new OnTouchListener() {

        // x1 is taken on down and x2 on up or cancel, so each swipe is measured from its own
        // start.
        private float x1, x2;
        // Minimum leftward travel, in pixels since MotionEvent.getX reports pixels.
        static final int MIN_DISTANCE = 150;

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            if(mNotifyItemTouched) {
                if (mOnTransactionItemChangeListener != null) {
                    mOnTransactionItemChangeListener.onItemTouched();
                }
            }

            // Every event is fed to the detector so it can recognise single taps alongside the
            // swipe check below.
            mGestureDetector.onTouchEvent(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    x1 = event.getX();
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {

                    x2 = event.getX();
                    // Positive when the finger moved left: down at 400 and up at 200 gives 200,
                    // which exceeds 150; a rightward move gives a negative value and is ignored. A
                    // cancel is measured the same way as an up.
                    float deltaX = x1 - x2;

                    // a leftward swipe longer than MIN_DISTANCE opens the item for change
                    if (deltaX > MIN_DISTANCE) {
                        if (mOnTransactionItemChangeListener != null) {
                            mOnTransactionItemChangeListener.onItemChangeClicked(mPosition);
                        }
                    }

                    break;
                }
            }

            // Returning true consumes the event, so the row keeps receiving the rest of each
            // gesture after the down.
            return true;
        }

    };

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // A tap opens the item for change just like a long enough leftward swipe does.
            if (mOnTransactionItemChangeListener != null) {
                mOnTransactionItemChangeListener.onItemChangeClicked(mPosition);
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Reports the down as handled so the detector treats the gesture as in progress.
            return true;
        }

    }

    /**
     * Callbacks receive the position last given to assignTransactionRow.
     */
    public interface OnTransactionItemChangeListener {
        void onItemChangeClicked(int position);
        void onItemRemoveClicked(int position);
        void onItemTouched();
    }

}

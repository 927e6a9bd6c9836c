/*
 * Tablet header for the customers screen. It inflates its own layout into this LinearLayout and
 * routes taps on the hamburger, add and import views to one stored listener. Add maps to
 * onRightObjClicked and hamburger to onLeftObjClicked. Import reaches onImportCustomersClicked
 * only when the listener is a CustomersHeaderListener. The remaining interface methods have empty
 * bodies, and both getters return null whatever was set.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.views.header.listeners.BasicHeaderClickListener;
import net.quamera.business.views.header.listeners.CustomersHeaderListener;

public class CustomersTabletHeader extends LinearLayout implements CustomersHeaderInterface {

    private View mHamburgerIcon;
    private View mAddButton;
    private View mImportButton;
    /**
     * Shared by setBasicListener and setCustomersHeaderListener, so the last call wins.
     */
    private BasicHeaderClickListener mBasicHeaderClickListener;

    public CustomersTabletHeader(Context context) {
        super(context);
        init();
    }

    public CustomersTabletHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomersTabletHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /* initialization */

    private void init() {
        // findViews must run first: it inflates the layout and assigns the three views that
        // confViews dereferences.
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.header_customers_tablet, this, true);

        mHamburgerIcon = findViewById(R.id.customersTabletHeaderHamburgerIcon);
        mAddButton = findViewById(R.id.customersTabletHeaderAdd);
        mImportButton = findViewById(R.id.customersTabletHeaderImport);
    }

    private void confViews() {
        // mOnClickListener is a field initializer, so it is already assigned after super() returns
        // and before init() runs, even though it is declared further down.
        mHamburgerIcon.setOnClickListener(mOnClickListener);
        mAddButton.setOnClickListener(mOnClickListener);
        mImportButton.setOnClickListener(mOnClickListener);
    }

    /* init ends */

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // With no listener set, every tap is ignored; the check sits outside the switch so no
            // case needs its own null test.
            if (mBasicHeaderClickListener != null) {
                switch (v.getId()) {
                    case R.id.customersTabletHeaderAdd:
                        mBasicHeaderClickListener.onRightObjClicked();
                        break;

                    case R.id.customersTabletHeaderImport:
                        // A plain BasicHeaderClickListener has no import callback, so import taps
                        // are dropped in that case.
                        if (mBasicHeaderClickListener instanceof CustomersHeaderListener) {
                            ((CustomersHeaderListener) mBasicHeaderClickListener).onImportCustomersClicked();
                        }
                        break;

                    case R.id.customersTabletHeaderHamburgerIcon:
                        mBasicHeaderClickListener.onLeftObjClicked();
                        break;

                    default:
                        break;
                }
            }
        }
    };

    /**
     * The show and hide calls have no effect on this header; the side views keep their current
     * visibility.
     */
    @Override
    public void hideRightObject() {

    }

    @Override
    public void hideLeftObject() {

    }

    @Override
    public void showRightObject() {

    }

    @Override
    public void showLeftObject() {

    }

    @Override
    public void hideOptionsButton() {

    }

    @Override
    public void showOptionsButton() {

    }

    @Override
    public String getTitle() {
        // Always null, even after setTitle, because setTitle stores nothing.
        return null;
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setSmallText(String text) {

    }

    @Override
    public String getSmallText() {
        return null;
    }

    @Override
    public void setLeftImage(int drawable) {

    }

    @Override
    public void setRightObjectEnabled(boolean enabled) {

    }

    @Override
    public void setBasicListener(BasicHeaderClickListener listener) {
        this.mBasicHeaderClickListener = listener;
    }

    @Override
    public void setCustomersHeaderListener(CustomersHeaderListener customersHeaderListener) {
        this.mBasicHeaderClickListener = customersHeaderListener;
    }
}

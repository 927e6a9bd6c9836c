/*
 * Pops up an arrow-shaped panel under an anchor rectangle, where the user filters calendar entries
 * by customer. newInstance packs the filter and the anchor Rect into arguments, and onCreateDialog
 * reads them via initData before building views. It then hands the filter to FilterByCustomerView
 * and positions the window. The customer view and the footer both act on the same mCalendarFilter,
 * and each confirming path ends in notifyUpdate, which closes with RESULT_OK and returns the
 * filter under "calendar_filter". Tapping outside the sprite area closes without a result.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import net.quamera.business.R;
import net.quamera.business.dialogs.DismissOnOutsideClickDialog;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.views.CalendarFilterDialogFooterView;
import net.quamera.business.views.FilterByCustomerView;
import net.quamera.business.views.SpriteRelativeLayout;

public class CalendarFilterCustomerDialogFragment extends BaseDialogFragment {

    private SpriteRelativeLayout mSpriteView;
    private FilterByCustomerView mFilterByCustomerView;
    private CalendarFilterDialogFooterView mCalendarFilterDialogFooterView;
    private CalendarFilter mCalendarFilter;
    private Rect mRect;
    private View mContainer;

    /**
     * Picking a customer does not close the dialog; the footer appears so the choice is confirmed
     * with Apply or reset with the default button. Clearing the customer applies at once.
     */
    private FilterByCustomerView.FilterByCustomerListener mFilterByCustomerListener = new FilterByCustomerView.FilterByCustomerListener() {
        @Override
        public void filterChanged() {

            if (mCalendarFilter.getCustomer() == null) {
                // no customer selected - apply the filter right away
                notifyUpdate();

            } else {
                mCalendarFilterDialogFooterView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void searchContainerShown() {
            mCalendarFilterDialogFooterView.setVisibility(View.GONE);
        }

        @Override
        public void selectCustomerFromSeparatedView() {

        }
    };

    private CalendarFilterDialogFooterView.OnApplyButtonsListener mOnApplyButtonsListener = new CalendarFilterDialogFooterView.OnApplyButtonsListener() {
        @Override
        public void onApplyClicked() {
            notifyUpdate();
        }

        // The default means no customer filter, so the customer is cleared and the result is then
        // sent the same way as Apply.
        @Override
        public void onApplyDefaultClicked() {
            mCalendarFilter.setCustomer(null);
            onApplyClicked();
        }
    };

    public static CalendarFilterCustomerDialogFragment newInstance(CalendarFilter calendarFilter, Rect rect) {
        CalendarFilterCustomerDialogFragment fragment = new CalendarFilterCustomerDialogFragment();
        // No target fragment is set; 130 is passed as the request code.
        fragment.setTargetFragment(null, 130);

        Bundle bundle = new Bundle();
        bundle.putSerializable("calendar_filter", calendarFilter);
        bundle.putParcelable("rect", rect);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void initData() {
        // Must run before any view uses mCalendarFilter or mRect. The serialized filter is wrapped
        // in a new CalendarFilter, and that instance is the one the views edit and notifyUpdate
        // returns.
        mCalendarFilter = new CalendarFilter((CalendarFilter) getArguments().getSerializable("calendar_filter"));
        mRect = getArguments().getParcelable("rect");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        initData();
        Dialog settingsDialog = new DismissOnOutsideClickDialog(getActivity(), R.style.Theme_Dialog);

        LayoutInflater inflater = LayoutInflater.from(getContextActivity());
        mContainer = inflater.inflate(R.layout.dialog_calendar_filter_customer, null);

        mSpriteView = (SpriteRelativeLayout) mContainer.findViewById(R.id.stripView);
        mCalendarFilterDialogFooterView = (CalendarFilterDialogFooterView) mContainer.findViewById(R.id.calendarFilterCustomerDialogFooter);

        mSpriteView.setOnSpriteLayoutListener(new SpriteRelativeLayout.OnSpriteLayoutListener() {
            @Override
            public void onOutsideAreaClicked() {
                // Closes without a result, so the caller keeps its current filter.
                getDialogManager().onDialogClose(CalendarFilterCustomerDialogFragment.this);
            }
        });

        mFilterByCustomerView = (FilterByCustomerView) mSpriteView.findViewById(R.id.calendarFilterCustomerView);
        mFilterByCustomerView.assign(mCalendarFilter);

        mFilterByCustomerView.setFilterByCustomerListener(mFilterByCustomerListener);
        mCalendarFilterDialogFooterView.setOnApplyButtonsListener(mOnApplyButtonsListener);
        // The footer starts visible only when a customer is set, matching filterChanged's rule.
        mCalendarFilterDialogFooterView.setVisibility(mCalendarFilter.getCustomer() != null ? View.VISIBLE : View.GONE);

        mSpriteView.setSpriteOrientation(SpriteRelativeLayout.SpriteOrientation.TOP_CENTER);

        settingsDialog.setCanceledOnTouchOutside(true);
        settingsDialog.setContentView(mContainer);
        settingsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = settingsDialog.getWindow();
        wmlp.copyFrom(window.getAttributes());

        wmlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // A measure spec of 0 means UNSPECIFIED, so the sprite reports its natural width, which is
        // needed to center it before layout.
        mSpriteView.measure(0, 0);
        int width = mSpriteView.getMeasuredWidth();

        int spriteMargin = getContextResources().getDimensionPixelSize(R.dimen.sprite_margin);
        int spriteOffset = getContextResources().getDimensionPixelSize(R.dimen.calendar_filter_customer_dialog_offset);

        // Centers the panel under the anchor and shifts it left by the sprite margin. For example,
        // centerX 500, width 300 and margin 10 give x = 500 - 150 - 10 = 340.
        wmlp.x = mRect.centerX() - width / 2 - spriteMargin;
        // The window stays at the top; vertical placement comes from the container's top padding
        // instead. For example, rect.bottom 200 and offset 20 give 180 px of padding.
        wmlp.y = 0;

        mContainer.setPadding(
                mContainer.getPaddingLeft(),
                mRect.bottom - spriteOffset,
                mContainer.getPaddingRight(),
                mContainer.getPaddingBottom()
        );

        // With TOP|LEFT gravity, x and y are offsets from the top-left corner, in the same
        // coordinates the Rect was given in.
        wmlp.gravity = Gravity.TOP | Gravity.LEFT;
        window.setAttributes(wmlp);

        return settingsDialog;
    }

    private void notifyUpdate() {
        // Sends the edited filter back and closes the dialog in one step.
        Intent result = new Intent();
        result.putExtra("calendar_filter", mCalendarFilter);
        getDialogManager().onDialogCloseWithResult(CalendarFilterCustomerDialogFragment.this, Activity.RESULT_OK, result);
    }
}

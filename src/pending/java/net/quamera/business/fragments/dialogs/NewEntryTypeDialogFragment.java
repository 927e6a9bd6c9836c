/*
 * Lets the user choose what kind of calendar entry to create (appointment, time reservation or
 * checkout) from a transparent menu placed above the bottom menu bar. One factory serves the
 * calendar path, which carries a resource, and the other serves the bookings path, which may ask
 * for selection-only mode. createDialogView runs initialize and then configure, because configure
 * uses the views that findViews assigns. Picking an entry closes with RESULT_OK and an intent
 * holding the chosen index and the resource; cancel closes with no result. In landscape, side
 * padding is recomputed on every configuration change.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.dialogs.DialogView;

public class NewEntryTypeDialogFragment extends BaseBlurDialogFragment {

    private DialogView mDialogView;
    private View mRoot;
    private View mNewAppointmentView;
    private View mNewTimeReservationView;
    private View mNewCheckoutView;
    private View mCancelView;
    /**
     * Null when the dialog came from bookings, because that factory stores no resource.
     */
    private CalendarResource mResource;
    private boolean mOnlySelection;

    public static NewEntryTypeDialogFragment newInstance(Resource resource) {
        NewEntryTypeDialogFragment fragment = new NewEntryTypeDialogFragment();
        // Uses a different request code from the bookings factory, which uses 151.
        fragment.setTargetFragment(null, 15);

        Bundle arguments = new Bundle();
        arguments.putSerializable("resource", resource);
        arguments.putBoolean("only_selection", false);
        fragment.setArguments(arguments);

        return fragment;
    }

    public static NewEntryTypeDialogFragment newInstanceFromBookings(boolean onlySelection) {
        NewEntryTypeDialogFragment fragment = new NewEntryTypeDialogFragment();
        fragment.setTargetFragment(null, 151);

        Bundle arguments = new Bundle();
        arguments.putBoolean("only_selection", onlySelection);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected Integer overrideScreenOrientation() {
        // Only selection-only mode returns a value, 2; otherwise null is returned and this method
        // forces no orientation.
        boolean onlySelection = getArguments().getBoolean("only_selection", false);

        if (onlySelection) {
            return 2;
        } else {
            return null;
        }
    }

    private void initialize() {
        mDialogView = new DialogView(getContextActivity()) {
            @Override
            protected void inflate() {
                inflate(R.layout.dialog_new_entry_type);
            }

            @Override
            protected void findViews() {
                mRoot = findViewById(R.id.root);
                mNewAppointmentView = findViewById(R.id.newAppointment);
                mNewTimeReservationView = findViewById(R.id.newTimeReservation);
                mNewCheckoutView = findViewById(R.id.newCheckout);
                mCancelView = findViewById(R.id.cancel);

                // The padding needs mRoot, so it is first applied here, right after the views are
                // found.
                handleOrientation();
            }

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(NewEntryTypeDialogFragment.this);
            }

            @Override
            protected void onLeftButtonClicked() {
            }

            @Override
            protected void onRightButtonClicked() {
            }
        };
        mDialogView.hideTitle();
        mDialogView.hideButtons();
        mDialogView.showCloseView();
        mDialogView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
        mDialogView.setContentBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
        // Reserves the menu's height at the bottom so the content sits above the bottom menu.
        mDialogView.setBackgroundBottomMargin(getContextResources().getDimensionPixelSize(R.dimen.menu_height));
    }

    private void configure() {
        mResource = (CalendarResource) getArguments().getSerializable("resource");
        mOnlySelection = getArguments().getBoolean("only_selection", false);

        // Checkout is offered only outside selection-only mode, and only when POS is enabled both
        // in the app config and for this business. The null checks keep isPosEnabled from being
        // called on a missing config or missing business details.
        if (!mOnlySelection
                && QuameraApplication.getConfig() != null
                && QuameraApplication.getConfig().isPosEnabled()
                && QuameraApplication.getBusinessDetails(getContextActivity()) != null
                && QuameraApplication.getBusinessDetails(getContextActivity()).isPosEnabled()) {
            mNewCheckoutView.setVisibility(View.VISIBLE);
        } else {
            mNewCheckoutView.setVisibility(View.GONE);
        }

        // Staff still see the checkout entry when it is shown but cannot use it; other access
        // levels keep the enabled state from the layout.
        if (QuameraApplication.getAccessLevel() == AccessLevel.STAFF) {
            mNewCheckoutView.setEnabled(false);
        }

        mNewAppointmentView.setOnClickListener(mOnClickListener);
        mNewTimeReservationView.setOnClickListener(mOnClickListener);
        mNewCheckoutView.setOnClickListener(mOnClickListener);
        mCancelView.setOnClickListener(mOnClickListener);
    }

    @Override
    protected DialogView createDialogView() {
        initialize();
        configure();

        return mDialogView;
    }

    /**
     * selection is the entry index (0 appointment, 1 time reservation, 2 checkout), as mapped in
     * mOnClickListener; the resource is added even when it is null.
     */
    private void selectIndexAndClose(int selection) {
        Intent data = new Intent();
        data.putExtra("new_entry_selection_idx", selection);
        data.putExtra("resource", mResource);

        getDialogManager().onDialogCloseWithResult(NewEntryTypeDialogFragment.this, Activity.RESULT_OK, data);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.newAppointment:
                    selectIndexAndClose(0);
                    break;
                case R.id.newTimeReservation:
                    selectIndexAndClose(1);
                    break;
                case R.id.newCheckout:
                    selectIndexAndClose(2);
                    break;
                // Cancel closes without a result, so no selection index reaches the caller.
                case R.id.cancel:
                case pl.melraro.calendar.R.id.rootLayout:
                    getDialogManager().onDialogClose(NewEntryTypeDialogFragment.this);
                    break;
            }
        }
    };

    private void handleOrientation() {
        if (getContextResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mRoot.setPadding(0, 0, 0, 0);
        } else {
            // Pads each side by half the difference between width and height, leaving a centered
            // area as wide as the screen is tall; a 1920 by 1080 screen gives 420 pixels on each
            // side.
            int basePadding = (UiUtils.getScreenWidth(getContextActivity()) - UiUtils.getScreenHeight(getContextActivity())) / 2;
            mRoot.setPadding(basePadding, 0, basePadding, 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the padding so a rotation while the dialog is shown doesn't keep the padding
        // of the old orientation.
        super.onConfigurationChanged(newConfig);

        handleOrientation();
    }

}

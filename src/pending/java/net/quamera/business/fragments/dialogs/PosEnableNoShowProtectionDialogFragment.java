/*
 * Shows a no-show-protection prompt. It sits at the bottom of the screen when opened from the
 * calendar and at the top otherwise. Each event is reported through FirebaseUtils under a calendar
 * event or a first-time event: shown, setup tap, X tap, and outside or back dismissal.
 * onCreateDialog first reads the origin flag, then builds the dialog, wires the two buttons and
 * positions the window. Setup closes with RESULT_OK, and every other way out goes through close.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import net.quamera.business.R;
import net.quamera.business.dialogs.DismissOnOutsideClickDialog;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.FirebaseUtils;

/**
 * POS No Show pop  up dialog.
 */
public class PosEnableNoShowProtectionDialogFragment extends BaseDialogFragment {

    private static final String FROM_CALENDAR_PARAM = "from_calendar";

    private boolean mFromCalendar;

    private View mCloseView;
    private View mSetupButton;
    private ProximaView mTitleView;

    public static PosEnableNoShowProtectionDialogFragment newInstance(boolean fromCalendar) {
        PosEnableNoShowProtectionDialogFragment fragment = new PosEnableNoShowProtectionDialogFragment();

        // Request code 290 is set with a null target.
        fragment.setTargetFragment(null, 290);

        Bundle bundle = new Bundle();
        bundle.putBoolean(FROM_CALENDAR_PARAM, fromCalendar);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void initData() {
        mFromCalendar = getArguments().getBoolean(FROM_CALENDAR_PARAM);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        initData();

        // Outside taps and Back both call close(false), so both are reported as the outside-click
        // event.
        Dialog dialog = new DismissOnOutsideClickDialog(getActivity(), R.style.Theme_Dialog) {

            @Override
            public void dismissContainingDialogFragment() {
                close(false);
            }

            @Override
            public void onBackPressed() {
                close(false);
            }

        };

        LayoutInflater dialogInflater = LayoutInflater.from(getContextActivity());
        View contentView = dialogInflater.inflate(R.layout.dialog_pos_enable_no_show_protection, null);

        mCloseView = contentView.findViewById(R.id.close);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(true);
            }
        });

        mTitleView = (ProximaView)contentView.findViewById(R.id.title);

        // The shown event is reported each time onCreateDialog runs, not when the dialog appears
        // on screen.
        if (mFromCalendar) {
            FirebaseUtils.reportNoShowModalShown();
        } else {
            FirebaseUtils.reportNoShowFirstTimeModalShown();
        }

        mSetupButton = contentView.findViewById(R.id.setupButton);
        mSetupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFromCalendar) {
                    FirebaseUtils.reportNoShowModalSetupClick();
                } else {
                    FirebaseUtils.reportNoShowFirstTimeModalSetupClick();
                }

                // The result carries no Intent, so the receiver gets only RESULT_OK.
                getDialogManager().onDialogCloseWithResult(PosEnableNoShowProtectionDialogFragment.this, Activity.RESULT_OK, null);
            }
        });

        dialog.setContentView(contentView);

        // placing dialog at the bottom (from calendar) or at the top of the screen
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the window's current attributes keeps its other settings while width, height,
        // gravity and y are overridden.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        if (mFromCalendar) {
            contentView.setBackgroundResource(R.drawable.sprite_top_center_without);
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // With BOTTOM gravity, y is measured up from the bottom edge; with TOP gravity it is
            // measured down from the top.
            lp.y = getContextResources().getDimensionPixelSize(R.dimen.offset_xlarge);
        } else {
            contentView.setBackgroundResource(R.drawable.marketplace_sprite_top_center_full_nodpi);
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            lp.y = getContextResources().getDimensionPixelSize(R.dimen.offset_xxlarge_med);
        }

        window.setAttributes(lp);

        return dialog;
    }

    /**
     * xClick separates the close icon (true) from outside or Back (false). Together with
     * mFromCalendar this picks one of four events before the dialog is closed without a result.
     */
    private void close(boolean xClick) {
        if (mFromCalendar) {
            if (xClick) {
                FirebaseUtils.reportNoShowModalXClick();
            } else {
                FirebaseUtils.reportNoShowModalOutsideClick();
            }
        } else {
            if (xClick) {
                FirebaseUtils.reportNoShowFirstTimeModalXClick();
            } else {
                FirebaseUtils.reportNoShowFirstTimeModalOutsideClick();
            }
        }

        getDialogManager().onDialogClose(PosEnableNoShowProtectionDialogFragment.this);
    }

}

/*
 * Shows the outcome of a client claim in one of four variants, chosen by a ClaimDialogType passed
 * in the arguments, and hands the result back to the dialog manager as a shared Intent.
 * newInstance stores the type, client id and list position. initData copies them into
 * mReturnIntent before the switch picks the title, the description and whether the right button is
 * visible. Every button and the close control close through onDialogCloseWithResult with that same
 * Intent: either button gives OK, the right one adding an extra flag, while close and back give
 * CANCELED.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.dialogs.DialogView;

public class BoostClaimStatusDialogFragment extends BaseBlurDialogFragment implements View.OnClickListener {

    private ProximaView mDescriptionTextView;
    private ClaimDialogType mClaimDialogType;
    /**
     * One Intent per fragment is reused by every close path, so extras put on it accumulate; once
     * the right button adds its flag, that flag stays set.
     */
    private Intent mReturnIntent = new Intent();

    public static BoostClaimStatusDialogFragment newInstance(int clientId, int position, ClaimDialogType claimDialogType) {
        BoostClaimStatusDialogFragment f = new BoostClaimStatusDialogFragment();
        f.setTargetFragment(null, 323);
        Bundle data = new Bundle();
        data.putSerializable("data_dialog_type", claimDialogType);
        data.putInt("client_id", clientId);
        data.putInt("position", position);
        f.setArguments(data);
        return f;
    }

    @Override
    protected DialogView createDialogView() {
        DialogView dialogView = new DialogView(getContextActivity()) {

            @Override
            protected void onRightButtonClicked() {
                mReturnIntent.putExtra("open_booking_details", true);
                getDialogManager().onDialogCloseWithResult(BoostClaimStatusDialogFragment.this, Activity.RESULT_OK, mReturnIntent);
            }

            @Override
            protected void onLeftButtonClicked() {
                getDialogManager().onDialogCloseWithResult(BoostClaimStatusDialogFragment.this, Activity.RESULT_OK, mReturnIntent);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_boost_claim_status);
            }

            @Override
            protected void findViews() {
                mDescriptionTextView = (ProximaView) findViewById(R.id.claimStatusDescriptionTextView);
            }

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogCloseWithResult(BoostClaimStatusDialogFragment.this, Activity.RESULT_CANCELED, mReturnIntent);
            }
        };

        dialogView.setLeftBtnText(R.string.ok_got_it);
        dialogView.showLeftButton();
        // initData must run before the switch, because it is the only place mClaimDialogType is
        // assigned. A missing type leaves it null, and switching on a null enum throws
        // NullPointerException. The switch also dereferences mDescriptionTextView, which only
        // findViews sets.
        initData();

        switch (mClaimDialogType) {
            case CLAIM_ABUSE:
                dialogView.setTitle(R.string.claim_abuse_title);
                mDescriptionTextView.setText(R.string.claim_abuse_description);
                dialogView.hideRightButton();
                break;

            case CLAIM_DENIED:
                dialogView.setTitle(R.string.your_claim_has_been_denied);
                mDescriptionTextView.setText(R.string.claim_denied_description);
                dialogView.setRightBtnText(R.string.pos_charges_item_booking_details);
                dialogView.showRightButton();
                break;

            case CLAIM_ACCEPTED:
                dialogView.setTitle(R.string.your_claim_has_been_accepted);
                mDescriptionTextView.setText(R.string.claim_accepted_description);
                dialogView.setRightBtnText(R.string.pos_charges_item_booking_details);
                dialogView.showRightButton();
                break;
            case CLAIM_RETURNED_CLIENT:
                dialogView.setTitle(R.string.profile_promotion_returned_client_claim_dialog_title);
                mDescriptionTextView.setText(R.string.profile_promotion_returned_client_claim_dialog_desc);
                dialogView.hideRightButton();
                break;
            // Runs only for a constant outside the four cases above, and closes the dialog as
            // cancelled through onBackRequested.
            default:
                onBackRequested();
        }
        return dialogView;
    }

    private void initData() {
        mClaimDialogType = (ClaimDialogType) getArguments().getSerializable("data_dialog_type");
        int clientId = getArguments().getInt("client_id");
        // When the client id is -1 the extra is left off entirely, so a receiver gets whatever
        // default it supplies when reading it.
        if (clientId != -1) {
            mReturnIntent.putExtra("client_id", clientId);
        }
        mReturnIntent.putExtra("position", getArguments().getInt("position"));
        mReturnIntent.putExtra("data_dialog_type", mClaimDialogType);
    }

    @Override
    protected boolean onBackRequested() {
        super.onBackRequested();
        // Back is handled like the close control: the dialog closes as CANCELED, still carrying
        // the position and type extras.
        getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_CANCELED, mReturnIntent);
        return false;
    }

    @Override
    public void onClick(View view) {
    }

    public enum ClaimDialogType {
        CLAIM_ABUSE, CLAIM_ACCEPTED, CLAIM_DENIED, CLAIM_RETURNED_CLIENT
    }
}

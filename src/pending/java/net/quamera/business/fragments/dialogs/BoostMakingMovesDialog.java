/*
 * Shows a blurred dialog telling the user how much credit was earned, with an OK button and a
 * see-details button. The amount travels in the argument bundle from newInstance to
 * createDialogView. There it is formatted in the configured default currency and inserted into the
 * description string. The anonymous DialogView only looks up the three views in findViews; the
 * fragment then fills in the text and registers itself as click listener. onClick maps OK to
 * RESULT_CANCELED and see-details to RESULT_OK.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.dialogs.DialogView;

public class BoostMakingMovesDialog extends BaseBlurDialogFragment implements View.OnClickListener {

    private ProximaView mDescriptionTextView;
    private View mOkButton;
    private View mSeeDetailsButton;

    /**
     * availableCredit is stored under "amount_earned" and read back in createDialogView.
     */
    public static BoostMakingMovesDialog newInstance(double availableCredit) {
        BoostMakingMovesDialog fragment = new BoostMakingMovesDialog();
        fragment.setTargetFragment(null, 298);

        Bundle bundle = new Bundle();
        bundle.putDouble("amount_earned", availableCredit);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected DialogView createDialogView() {

        // Close and button callbacks are empty because the close title view, the title and the
        // buttons are hidden below.
        DialogView dialogView = new DialogView(getContextActivity()) {

            @Override
            protected void onCloseClicked() {
            }

            @Override
            protected void onLeftButtonClicked() {
            }

            @Override
            protected void onRightButtonClicked() {
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_boost_making_moves);
            }

            @Override
            protected void findViews() {
                mDescriptionTextView = (ProximaView) findViewById(R.id.marketplaceMakingMovesDescriptionTextView);
                mOkButton = findViewById(R.id.marketplaceMakingMovesOkButton);
                mSeeDetailsButton = findViewById(R.id.marketplaceMakingMovesSeeDetailsButton);
            }
        };

        dialogView.hideButtons();
        dialogView.hideCloseTitleView();
        dialogView.hideTitle();

        // Falls back to 0 when there are no arguments or the key is missing, so the text still
        // formats.
        double amountEarned = (getArguments() != null) ? getArguments().getDouble("amount_earned", 0) : 0;
        String amountEarnedString = QuameraApplication.getConfig().getDefaultCurrency().parseDouble(amountEarned, true);
        // The description and button fields are assigned in findViews, so this code depends on
        // findViews having run by the time the DialogView constructor returns; otherwise they
        // would still be null here.
        mDescriptionTextView.setText(String.format(getContextString(R.string.boost_making_moves_description), amountEarnedString));
        mOkButton.setOnClickListener(this);
        mSeeDetailsButton.setOnClickListener(this);

        return dialogView;
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons registered above reach this; any other id is ignored and leaves the
        // dialog open.
        switch (v.getId()) {
            case R.id.marketplaceMakingMovesOkButton:
                getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_CANCELED, null);
                break;
            case R.id.marketplaceMakingMovesSeeDetailsButton:
                getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_OK, null);
                break;
        }
    }
}

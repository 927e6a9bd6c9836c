/*
 * Offers chat, call and cancel options over a transparent background and reports the pick to the
 * dialog manager as a custom result code. The three button fields are filled in findViews during
 * view construction, and createDialogView then attaches one shared listener that tells the buttons
 * apart by view id. When the app config holds a customer-service phone, its display number is
 * written into the call button's text.
 */
package net.quamera.business.fragments.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.dialogs.DialogView;

public class Push2PayContactDialogFragment extends BaseBlurDialogFragment {
    private View mChatButton;
    private ProximaView mCallButton;
    private View mCancelButton;

    public static Push2PayContactDialogFragment newInstance() {
        Push2PayContactDialogFragment dialog = new Push2PayContactDialogFragment();
        dialog.setTargetFragment(null, 253);
        dialog.setArguments(new Bundle());
        return dialog;
    }

    // Result codes: 1 = chat, 2 = call
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This matches by view id, so the three layout buttons must have distinct ids.
            if (v.getId() == mChatButton.getId()) {
                getDialogManager().onDialogCloseWithResult(Push2PayContactDialogFragment.this, 1, null);
            } else if (v.getId() == mCallButton.getId()) {
                getDialogManager().onDialogCloseWithResult(Push2PayContactDialogFragment.this, 2, null);
            } else if (v.getId() == mCancelButton.getId()) {
                // Cancel closes without a result, unlike chat and call.
                getDialogManager().onDialogClose(Push2PayContactDialogFragment.this);
            }
        }
    };

    @Override
    protected DialogView createDialogView() {
        DialogView dialogView = new DialogView(getContextActivity()) {
            @Override
            protected void inflate() {
                inflate(R.layout.dialog_push_2_pay_contact);
            }

            @Override
            protected void findViews() {
                mChatButton = findViewById(R.id.push2PayContactChatButton);
                mCallButton = (ProximaView) findViewById(R.id.push2PayContactCallButton);
                mCancelButton = findViewById(R.id.push2PayContactCancelButton);
            }

            @Override
            protected void onRightButtonClicked() {

            }

            @Override
            protected void onCloseClicked() {
                // The close action behaves the same as the cancel button.
                getDialogManager().onDialogClose(Push2PayContactDialogFragment.this);
            }

            @Override
            protected void onLeftButtonClicked() {

            }
        };
        dialogView.hideTitle();
        dialogView.hideButtons();
        dialogView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
        dialogView.setContentBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));

        // These calls run after the DialogView constructor and rely on findViews having filled the
        // three fields; if it had not, they would throw a NullPointerException.
        mChatButton.setOnClickListener(mOnClickListener);
        mCallButton.setOnClickListener(mOnClickListener);
        mCancelButton.setOnClickListener(mOnClickListener);

        // Both the config and its phone are checked because either can be null; in that case the
        // call button keeps the text it already had.
        if (QuameraApplication.getConfig() != null && QuameraApplication.getConfig().getCustomerServicePhone() != null) {
            mCallButton.setText(String.format(getContextString(R.string.contact_us_button_call_formatted), QuameraApplication.getConfig().getCustomerServicePhone().getDisplayNumber()));
        }

        return dialogView;
    }

}

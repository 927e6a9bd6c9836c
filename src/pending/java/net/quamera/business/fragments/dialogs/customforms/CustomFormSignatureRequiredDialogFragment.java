/*
 * Asks how a custom form that needs a signature should proceed and returns the answer through the
 * dialog manager. createDialogView calls initialize, which builds the DialogView and captures four
 * option views in findViews, and then configure, which attaches their handlers. Sign, upload and
 * send-to-client each close with RESULT_OK and a CustomFormActionToTake under "action_to_take".
 * Ignore and the close control both dismiss without any result, so callers cannot tell those two
 * apart.
 */
package net.quamera.business.fragments.dialogs.customforms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.fragments.dialogs.BaseBlurDialogFragment;
import net.quamera.business.lib.data.business.customforms.CustomFormActionToTake;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.dialogs.DialogView;

public class CustomFormSignatureRequiredDialogFragment extends BaseBlurDialogFragment {

    private DialogView dialogView;
    private ProximaView signNowButton;
    private ProximaView uploadSignedButton;
    private ProximaView ignoreButton;
    private ProximaView sendToClient;

    public static CustomFormSignatureRequiredDialogFragment newInstance() {
        CustomFormSignatureRequiredDialogFragment fragment = new CustomFormSignatureRequiredDialogFragment();
        fragment.setTargetFragment(null, 367);
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected DialogView createDialogView() {
        // If this order were reversed, configure would dereference button fields that are still
        // null.
        initialize();
        configure();

        return dialogView;
    }

    private void initialize() {
        dialogView = new DialogView(getContextActivity()) {
            @Override
            protected void findViews() {
                signNowButton = findViewById(R.id.signNow);
                uploadSignedButton = findViewById(R.id.uploadSigned);
                ignoreButton = findViewById(R.id.ignore);
                sendToClient = findViewById(R.id.sendToClient);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_consent_form_signature_required);
            }

            // This does nothing because configure hides the standard buttons.
            @Override
            protected void onLeftButtonClicked() {
            }

            @Override
            protected void onRightButtonClicked() {
            }

            @Override
            protected void onCloseClicked() {
                CustomFormSignatureRequiredDialogFragment.this.getDialogManager()
                        .onDialogClose(CustomFormSignatureRequiredDialogFragment.this);
            }
        };
    }

    private void configure() {
        signNowButton.setOnClickListener(v -> closeWithAction(CustomFormActionToTake.SIGN));
        uploadSignedButton.setOnClickListener(v -> closeWithAction(CustomFormActionToTake.UPLOAD));
        // The send-to-client view maps to SEND_NOTIFICATION.
        sendToClient.setOnClickListener(v -> closeWithAction(CustomFormActionToTake.SEND_NOTIFICATION));
        // Ignore has the same outcome as the close control: onDialogClose with no result code and
        // no intent.
        ignoreButton.setOnClickListener(v -> getDialogManager().onDialogClose(this));

        dialogView.hideButtons();
        dialogView.hideTitle();
        dialogView.showCloseView();

        dialogView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
        dialogView.setContentBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
    }

    private void closeWithAction(CustomFormActionToTake customFormActionToTake) {
        Intent intent = new Intent();
        // The action is the only extra, so the receiver gets nothing else from this dialog.
        intent.putExtra("action_to_take", customFormActionToTake);
        getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_OK, intent);
    }
}

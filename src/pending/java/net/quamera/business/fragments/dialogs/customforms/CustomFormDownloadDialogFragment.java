/*
 * Offers to download a custom form as a PDF or send it by email, and reports the choice back
 * through the dialog manager. createDialogView first runs initialize, which builds the DialogView
 * whose findViews captures the three option views. It then runs configure, which attaches their
 * click handlers and hides the standard title and buttons. PDF and email close with RESULT_OK and
 * a CustomFormActionToTake under "action_to_take", while cancel and the close control dismiss with
 * no result.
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

public class CustomFormDownloadDialogFragment extends BaseBlurDialogFragment {

    private DialogView dialogView;
    private ProximaView pdfButton;
    private ProximaView emailButton;
    private ProximaView cancelButton;

    public static CustomFormDownloadDialogFragment newInstance() {
        CustomFormDownloadDialogFragment fragment = new CustomFormDownloadDialogFragment();
        fragment.setTargetFragment(null, 368);
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected DialogView createDialogView() {
        // initialize must come first because the button fields that configure uses are assigned
        // only by findViews on the new DialogView.
        initialize();
        configure();

        return dialogView;
    }

    private void initialize() {
        dialogView = new DialogView(getContextActivity()) {
            @Override
            protected void findViews() {
                pdfButton = findViewById(R.id.pdf);
                emailButton = findViewById(R.id.email);
                cancelButton = findViewById(R.id.cancel);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_consent_form_download);
            }

            // This is empty because configure hides the standard left and right buttons.
            @Override
            protected void onLeftButtonClicked() {
            }

            @Override
            protected void onRightButtonClicked() {
            }

            @Override
            protected void onCloseClicked() {
                CustomFormDownloadDialogFragment.this.getDialogManager()
                        .onDialogClose(CustomFormDownloadDialogFragment.this);
            }
        };
    }

    private void configure() {
        pdfButton.setOnClickListener(v -> closeWithAction(CustomFormActionToTake.DOWNLOAD_PDF));
        emailButton.setOnClickListener(v -> closeWithAction(CustomFormActionToTake.SEND_EMAIL));
        // Inside a lambda, this is the fragment itself, unlike in the anonymous DialogView, which
        // needs the qualified form.
        cancelButton.setOnClickListener(v -> getDialogManager().onDialogClose(this));

        dialogView.hideButtons();
        dialogView.hideTitle();
        dialogView.showCloseView();

        // Both the dialog's own background and its content background are set to transparent.
        dialogView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
        dialogView.setContentBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
    }

    private void closeWithAction(CustomFormActionToTake customFormActionToTake) {
        Intent intent = new Intent();
        // Callers read the chosen action under this key together with RESULT_OK, while a plain
        // close carries no intent at all.
        intent.putExtra("action_to_take", customFormActionToTake);

        getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_OK, intent);
    }
}

/*
 * Shows a walk-in warning layout with two choices, create client or ignore, and reports which one
 * was taken through the dialog manager. createDialogView runs initialize, which builds the
 * DialogView and captures both option views in findViews, and then configure, which wires them and
 * hides the standard title and buttons. Callers tell the outcomes apart by result code alone:
 * create client gives RESULT_OK and ignore gives RESULT_CANCELED, both with a null intent. The
 * close control calls onDialogClose with no result.
 */
package net.quamera.business.fragments.dialogs.customforms;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.fragments.dialogs.BaseBlurDialogFragment;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.dialogs.DialogView;

public class CustomFormWalkInWarningDialogFragment extends BaseBlurDialogFragment {

    private DialogView dialogView;
    private ProximaView createClient;
    private ProximaView ignoreButton;

    public static CustomFormWalkInWarningDialogFragment newInstance() {
        CustomFormWalkInWarningDialogFragment fragment = new CustomFormWalkInWarningDialogFragment();
        fragment.setTargetFragment(null, 369);
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected DialogView createDialogView() {
        // configure dereferences fields that only findViews sets, so initialize must come first.
        initialize();
        configure();

        return dialogView;
    }

    private void initialize() {
        dialogView = new DialogView(getContextActivity()) {
            @Override
            protected void findViews() {
                createClient = findViewById(R.id.createClientCard);
                ignoreButton = findViewById(R.id.ignore);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_consent_form_walkin_warning);
            }

            @Override
            protected void onLeftButtonClicked() {
            }

            @Override
            protected void onRightButtonClicked() {
            }

            @Override
            protected void onCloseClicked() {
                CustomFormWalkInWarningDialogFragment.this.getDialogManager()
                        .onDialogClose(CustomFormWalkInWarningDialogFragment.this);
            }
        };
    }

    private void configure() {
        // A null intent is passed because the result code alone carries the answer.
        createClient.setOnClickListener(v -> getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_OK, null));
        // Ignore uses RESULT_CANCELED rather than onDialogClose, so it stays distinguishable from
        // dismissing through the close control.
        ignoreButton.setOnClickListener(v -> getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_CANCELED, null));

        dialogView.hideButtons();
        dialogView.hideTitle();
        dialogView.showCloseView();

        // Both backgrounds are transparent here, matching the download and signature-required
        // dialogs.
        dialogView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
        dialogView.setContentBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
    }
}

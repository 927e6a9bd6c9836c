/*
 * Shows a full-height privacy-policy notice whose description embeds the GDPR annex date,
 * formatted as a medium date. It closes with RESULT_OK and no data when the confirm view is
 * tapped. The title and standard buttons are hidden, so the three button callbacks stay empty, and
 * back requests are answered with false.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.quamera.business.R;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.GdprUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.views.dialogs.DialogView;

public class PrivacySettingsSplashDialogFragment extends BaseBlurDialogFragment {

    public static PrivacySettingsSplashDialogFragment newInstance() {
        PrivacySettingsSplashDialogFragment dialog = new PrivacySettingsSplashDialogFragment();
        dialog.setTargetFragment(null, 243);
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    protected DialogView createDialogView() {
        DialogView dialogView = new DialogView(getContextActivity()) {
            @Override
            protected void findViews() {
                final View confirmationView = findViewById(R.id.confirm);
                final TextView descriptionView = (TextView) findViewById(R.id.description);

                // Null data is passed, so the result code alone tells the caller the notice was
                // acknowledged.
                confirmationView.setOnClickListener(v -> getDialogManager().onDialogCloseWithResult(PrivacySettingsSplashDialogFragment.this, Activity.RESULT_OK, null));

                // The localized template is filled with the date, so the template must contain
                // exactly one string placeholder.
                descriptionView.setText(String.format(getContextString(R.string.privacy_policy_changes_description),
                        LocalizationHelper.formatMediumDate(GdprUtils.getAnnexDate())));
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_privacy_settings_splash);
            }

            @Override
            protected void onCloseClicked() {

            }

            @Override
            protected void onRightButtonClicked() {

            }

            @Override
            protected void onLeftButtonClicked() {

            }
        };
        dialogView.hideTitle();
        dialogView.hideButtons();
        dialogView.setHeightMatchParent();

        // This is reported from createDialogView, so it fires each time the view is built rather
        // than when the user confirms.
        FirebaseUtils.reportPrivacySplash();

        return dialogView;
    }

    @Override
    protected boolean onBackRequested() {
        return false;
    }
}

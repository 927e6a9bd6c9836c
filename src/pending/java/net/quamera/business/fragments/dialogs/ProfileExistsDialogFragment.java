/*
 * Tells the user that an account already exists for the given email and lets them choose sign-in
 * or sign-up, reporting the choice through the result code. The email travels in the arguments and
 * is read into mEmail when the view is built. It is then used both in the description text and in
 * the sign-in result. The standard buttons and close title are hidden, so only the two layout
 * buttons close the dialog, and back requests return false.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.dialogs.DialogView;

public class ProfileExistsDialogFragment extends BaseBlurDialogFragment {

    private String mEmail;

    public static ProfileExistsDialogFragment newInstance(String email) {
        ProfileExistsDialogFragment dialog = new ProfileExistsDialogFragment();
        dialog.setTargetFragment(null, 263);
        Bundle args = new Bundle();
        args.putString("email", email);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected DialogView createDialogView() {
        // A missing argument yields null, which String.format below renders as the text "null".
        mEmail = getArguments().getString("email");

        DialogView dialogView = new DialogView(getContextActivity()) {
            @Override
            protected void findViews() {
                ((ProximaView) findViewById(R.id.description)).setText(String.format(getContextString(R.string.login_with_signup_already_exists_description), mEmail));

                final View buttonSingIn = findViewById(R.id.singInButton);
                final View buttonSignUp = findViewById(R.id.signUpButton);

                buttonSingIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent();
                        // Sign-in returns RESULT_OK and echoes the email back under "email".
                        i.putExtra("email", mEmail);

                        getDialogManager().onDialogCloseWithResult(ProfileExistsDialogFragment.this, Activity.RESULT_OK, i);
                    }
                });

                buttonSignUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sign-up is signalled by RESULT_CANCELED with no data, so callers must
                        // read this code as the sign-up choice rather than as a plain dismissal.
                        getDialogManager().onDialogCloseWithResult(ProfileExistsDialogFragment.this, Activity.RESULT_CANCELED, null);
                    }
                });
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_profile_exists);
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
        dialogView.hideCloseTitleView();
        dialogView.setTitle(R.string.login_with_signup_already_exists);
        dialogView.hideButtons();

        return dialogView;
    }

    @Override
    protected boolean onBackRequested() {
        return false;
    }
}

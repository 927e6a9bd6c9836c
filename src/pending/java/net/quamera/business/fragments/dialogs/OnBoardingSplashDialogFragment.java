/*
 * Shows a full-height onboarding splash in a DialogView. Its image, two titles, description and
 * button text all come from resource ids passed to newInstance. findViews reads those ids from the
 * arguments, applies the bold font to the titles and description, and fills the views. A tap on
 * either the image or the button closes the dialog through the manager with no result. The
 * DialogView's close and side-button hooks are empty, and onBackRequested answers false.
 */
package net.quamera.business.fragments.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.quamera.business.R;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.views.dialogs.DialogView;

/**
 * Simple splash dialog shown during onboarding
 */
public class OnBoardingSplashDialogFragment extends BaseBlurDialogFragment {

    /**
     * Answers false to every back request, so back presses are not turned into a close here.
     */
    @Override
    protected boolean onBackRequested() {
        return false;
    }

    /**
     * The image is a drawable id; the other four are string ids. All five are stored under keys of
     * the same names, with request code 262.
     */
    public static OnBoardingSplashDialogFragment newInstance(int image, int title, int title2, int description, int button) {
        OnBoardingSplashDialogFragment dialog = new OnBoardingSplashDialogFragment();
        dialog.setTargetFragment(null, 262);
        Bundle bundle = new Bundle();
        bundle.putInt("image", image);
        bundle.putInt("title", title);
        bundle.putInt("title2", title2);
        bundle.putInt("description", description);
        bundle.putInt("button", button);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected DialogView createDialogView() {
        DialogView dialog = new DialogView(getContextActivity()) {

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_on_boarding_splash);
            }

            @Override
            protected void findViews() {
                // All five ids must exist in dialog_on_boarding_splash. A missing one leaves a
                // null view, and the setter calls below would throw.
                final ImageView image = (ImageView) findViewById(R.id.image);
                final TextView title = (TextView) findViewById(R.id.title);
                final TextView title2 = (TextView) findViewById(R.id.title2);
                final TextView description = (TextView) findViewById(R.id.description);
                final TextView button = (TextView) findViewById(R.id.button);

                // Only the titles and description get the bold custom font; the button keeps its
                // layout font.
                FontUtils.setCustomFontTypefaceBold(title);
                FontUtils.setCustomFontTypefaceBold(title2);
                FontUtils.setCustomFontTypefaceBold(description);

                // getArguments() is read inside findViews, which depends on newInstance having set
                // the Bundle.
                image.setImageResource(getArguments().getInt("image"));
                title.setText(getArguments().getInt("title"));
                title2.setText(getArguments().getInt("title2"));
                description.setText(getArguments().getInt("description"));
                button.setText(getArguments().getInt("button"));

                // The image and the button do the same thing: each closes the dialog with no
                // result.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDialogManager().onDialogClose(OnBoardingSplashDialogFragment.this);
                    }
                });

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDialogManager().onDialogClose(OnBoardingSplashDialogFragment.this);
                    }
                });
            }

            @Override
            protected void onRightButtonClicked() {

            }

            @Override
            protected void onLeftButtonClicked() {

            }

            @Override
            protected void onCloseClicked() {

            }

            // The splash enters with the fade_in animation.
            @Override
            protected Integer getEnterAnimationId() {
                return R.anim.fade_in;
            }
        };

        // The built-in title and buttons are hidden, leaving only the splash layout, which is
        // stretched to full height.
        dialog.hideTitle();
        dialog.hideButtons();
        dialog.setHeightMatchParent();

        return dialog;
    }

}

/*
 * Shows the dialog_info layout as a transparent, top-aligned dialog with no title and no buttons.
 * The layout's own close button and the close hook both close it through the dialog manager
 * without a result.
 */
package net.quamera.business.fragments.dialogs;

import android.view.View;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.views.dialogs.DialogView;

public class InfoDialogFragment extends BaseBlurDialogFragment {

    private View mCloseButton;

    @Override
    protected DialogView createDialogView() {
        DialogView dialogView = new DialogView(getContextActivity()) {

            @Override
            protected void findViews() {
                mCloseButton = findViewById(R.id.infoCloseButton);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_info);
            }

            @Override
            protected void onLeftButtonClicked() {
            }

            @Override
            protected void onRightButtonClicked() {
            }

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(InfoDialogFragment.this);
            }
        };

        // Attached after the DialogView is constructed, because mCloseButton is assigned in
        // findViews. The field must be set by then, or this call fails.
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialogManager().onDialogClose(InfoDialogFragment.this);
            }
        });

        dialogView.hideButtons();
        dialogView.hideCloseTitleView();
        dialogView.hideTitle();
        // Only the outer background is made transparent; the content background is left as it is.
        dialogView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
        dialogView.alignToTop();
        dialogView.setBackgroundCentered();

        return dialogView;
    }
}

/*
 * Shows a message dialog built from intent extras: an optional title, text rendered from HTML, up
 * to two button labels and an optional URL. The right button opens the URL with ACTION_VIEW when
 * one is given and then finishes with RESULT_OK. The left button cancels. Back presses are
 * ignored, and the close callback cancels only when no buttons are visible.
 */
package net.quamera.business.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.views.dialogs.DialogView;

public class InformationDialogActivity extends DialogActivity {

    /**************************************************************************************
     ***************************** Lifecycle of Activity  *********************************
     **************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    /**
     * Back is ignored and the close view is hidden, so the two buttons close this dialog; only
     * when both are hidden does onCloseClicked close it.
     */
    @Override
    public void onBackPressed() {
        // Do not close dialog on back press
    }

    /**************************************************************************************
     *************************** End of Lifecycle of Activity  ****************************
     **************************************************************************************/

    private void initialize() {
        Intent intent = getIntent();
        // Any of these extras may be absent. Title and button labels are tested with
        // isNullOrEmpty, while information goes to fromHtml as received.
        final String title = intent.getStringExtra("title");
        final String information = intent.getStringExtra("information");
        final String rightButton = intent.getStringExtra("right_button");
        final String leftButton = intent.getStringExtra("left_button");
        final String url = intent.getStringExtra("url");

        // The anonymous DialogView captures the final locals above; its inflate and findViews
        // overrides fill it from them.
        DialogView dialogView = new DialogView(this) {
            @Override
            protected void onRightButtonClicked() {
                // With an empty or absent url the dialog just finishes; otherwise the viewer is
                // started before finishing.
                if (!StringUtils.isNullOrEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                // The result intent carries no extras, so the caller only learns RESULT_OK.
                NavigationUtilsOld.finishWithResult(InformationDialogActivity.this, RESULT_OK, new Intent());
            }

            @Override
            protected void onLeftButtonClicked() {
                NavigationUtilsOld.cancel(InformationDialogActivity.this);
            }

            @Override
            protected void onCloseClicked() {
                if (!areButtonsVisible()) {
                    NavigationUtilsOld.cancel(InformationDialogActivity.this);
                }
            }

            @Override
            protected void inflate() {
                inflate(R.layout.view_info_dialog_content);
            }

            @Override
            protected void findViews() {
                ProximaView information1 = (ProximaView) findViewById(R.id.dialogContentView);
                information1.setText(ContextUtils.fromHtml(information));
                if (StringUtils.isNullOrEmpty(title)) {
                    hideTitle();
                } else {
                    setTitle(title);
                }
                // Both labels empty hides both buttons; only left empty hides the left; only right
                // empty hides the right; both present shows both.
                if (StringUtils.isNullOrEmpty(rightButton) && StringUtils.isNullOrEmpty(leftButton)) {
                    hideButtons();
                } else if (StringUtils.isNullOrEmpty(leftButton)) {
                    hideLeftButton();
                } else if (StringUtils.isNullOrEmpty(rightButton)) {
                    hideRightButton();
                }
                // Labels are set even on hidden buttons, and may be null.
                setRightBtnText(rightButton);
                setLeftBtnText(leftButton);
            }
        };

        dialogView.hideCloseTitleView();
        // The left button is styled as a third (secondary) action and the right as the main
        // action.
        dialogView.setLeftButtonBackgroundResource(R.drawable.third_action_background);
        dialogView.setLeftButtonAppearance(R.style.ThirdActionButtonLarge);
        dialogView.setRightButtonBackgroundResource(R.drawable.main_action_background);
        dialogView.setRightButtonAppearance(R.style.MainActionButtonLarge);
        setContentView(dialogView);
    }

}

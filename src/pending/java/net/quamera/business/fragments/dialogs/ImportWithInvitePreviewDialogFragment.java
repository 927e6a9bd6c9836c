/*
 * Previews a MessageTemplate in an ImportWithInvitePreviewView, inside a top-aligned dialog with
 * no title and one OK button. newInstance stores the template as a Serializable argument with
 * request code 219. createDialogView hands it to the view's assign method and then sets the
 * dialog's margins from dimension resources. OK and the close hook both close the dialog without a
 * result.
 */
package net.quamera.business.fragments.dialogs;

import android.os.Bundle;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.MessageTemplate;
import net.quamera.business.views.ImportWithInvitePreviewView;
import net.quamera.business.views.dialogs.DialogView;

public class ImportWithInvitePreviewDialogFragment extends BaseBlurDialogFragment {

    private ImportWithInvitePreviewView mImportWithInvitePreviewView;

    @Override
    protected DialogView createDialogView() {
        DialogView dialogView = new DialogView(getContextActivity()) {

            @Override
            protected void findViews() {
                mImportWithInvitePreviewView = (ImportWithInvitePreviewView) findViewById(R.id.importWithInvitePreviewView);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_import_with_invite_preview);
            }

            @Override
            protected void onLeftButtonClicked() {
                getDialogManager().onDialogClose(ImportWithInvitePreviewDialogFragment.this);
            }

            @Override
            protected void onRightButtonClicked() {
            }

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(ImportWithInvitePreviewDialogFragment.this);
            }
        };

        // Uses the field set in findViews, so findViews must already have run by the time the
        // DialogView is constructed. The cast requires that "message_template" hold a
        // MessageTemplate or null.
        mImportWithInvitePreviewView.assign((MessageTemplate) getArguments().getSerializable("message_template"));

        dialogView.alignToTop();
        dialogView.hideCloseTitleView();
        dialogView.hideTitle();
        // The top margin uses the offset_xlarge dimension, and the side margins below use
        // offset_large, both converted to pixel offsets.
        dialogView.setBackgroundTopMargin(getContextResources().getDimensionPixelOffset(R.dimen.offset_xlarge));
        dialogView.hideRightButton();
        dialogView.setLeftBtnText(R.string.ok);
        dialogView.setLeftAndRightContentMargin(getContextResources().getDimensionPixelOffset(R.dimen.offset_large));

        return dialogView;
    }

    public static ImportWithInvitePreviewDialogFragment newInstance(MessageTemplate messageTemplate) {
        ImportWithInvitePreviewDialogFragment importWithInvitePreviewDialogFragment = new ImportWithInvitePreviewDialogFragment();
        importWithInvitePreviewDialogFragment.setTargetFragment(null, 219);
        Bundle bundle = new Bundle();
        bundle.putSerializable("message_template", messageTemplate);
        importWithInvitePreviewDialogFragment.setArguments(bundle);
        // Nothing besides the template goes into the bundle.
        return importWithInvitePreviewDialogFragment;
    }
}

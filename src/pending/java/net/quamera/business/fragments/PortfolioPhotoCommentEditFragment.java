/*
 * Edits the text of an existing comment on a portfolio image, using the EditTextFragment base for
 * the input screen, prefilled with the comment's content and capped at 300 characters. Saving
 * sends an update carrying the image id, the comment id and the new text, and the result listener
 * closes the view with the returned comment in an intent under "inspiration_comment". Cancelling
 * closes with resultCode 0.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.UpdateCommentRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.InspirationComment;
import net.quamera.business.lib.data.business.UpdateComment;
import net.quamera.business.utils.UiUtils;

public class PortfolioPhotoCommentEditFragment extends EditTextFragment {
    private int mImageId;
    private InspirationComment mInspirationComment;
    private RequestResultListener mUpdateCommentResultListener;

    public PortfolioPhotoCommentEditFragment() {
        // Posts to the UI thread; errors and null responses hide the progress and stay open, and a
        // success casts the response to the updated comment and returns it with resultCode -1.
        mUpdateCommentResultListener = new RequestResultListener() {
            @Override
            public void onRequestResultReady(final BaseResponse response) {
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            if (response.hasException()) {
                                hideProgressDialog();
                                UiUtils.showToastFromException(getContextActivity(), response);
                            } else {
                                InspirationComment commentObject = (InspirationComment) response;
                                Intent intent = new Intent();
                                intent.putExtra("inspiration_comment", commentObject);
                                closeView(true, -1, intent, null);
                            }
                        } else {
                            hideProgressDialog();
                        }
                    }
                });
            }
        };
    }

    /**
     * Stores image id and comment as arguments, with target request code 267 and no target
     * fragment.
     */
    public static PortfolioPhotoCommentEditFragment newInstance(int imageId, InspirationComment commentObject) {
        PortfolioPhotoCommentEditFragment fragment = new PortfolioPhotoCommentEditFragment();
        fragment.setTargetFragment(null, 267);
        Bundle args = new Bundle();
        args.putInt("image_id", imageId);
        args.putSerializable("inspiration_comment", commentObject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Assumes arguments are present, as newInstance always sets them.
        mImageId = getArguments().getInt("image_id");
        mInspirationComment = (InspirationComment) getArguments().getSerializable("inspiration_comment");
    }

    @Override
    protected String getHeaderTitle() {
        return getContextString(R.string.portfolio_edit_comment);
    }

    @Override
    protected String getInputHint() {
        return getContextString(R.string.inspirations_add_comment);
    }

    @Override
    protected String getEntryText() {
        // Prefills the input with the comment's current content.
        return mInspirationComment.getContent();
    }

    @Override
    protected Integer getTextMaxLength() {
        return 300;
    }

    @Override
    protected void closeViewRequested(boolean save, String text) {
        // Saving keeps the screen open until the update result arrives.
        if (save) {
            showProgressDialog();

            UpdateCommentRequest updateCommentRequest = QuameraApplication.getRetrofit().create(UpdateCommentRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    updateCommentRequest.put(mImageId, new UpdateComment(mInspirationComment.getCommentId(), text)), mUpdateCommentResultListener);
        } else {
            // Cancel closes at once with resultCode 0 and no data.
            closeView(true, 0, null, null);
        }
    }

    @Override
    protected boolean shouldDisableButtonOnEmptyText() {
        // Returns false, so the base class is told not to disable the button when the text is
        // empty.
        return false;
    }
}

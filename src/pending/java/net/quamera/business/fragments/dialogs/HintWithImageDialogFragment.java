/*
 * Shows an image with a title and a hint, plus one OK button that, like the close hook, just
 * closes the dialog. Two factories choose where the texts come from: one stores string resource
 * ids, the other stores literal strings. Both findViews and createDialogView prefer a non-empty
 * string argument and fall back to the resource id, so the bundles from both factories go through
 * the same code.
 */
package net.quamera.business.fragments.dialogs;

import android.os.Bundle;
import android.widget.ImageView;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.dialogs.DialogView;

public class HintWithImageDialogFragment extends BaseBlurDialogFragment {

    private DialogView mDialogView;
    private ProximaView mHintView;
    private ImageView mImageView;

    @Override
    protected DialogView createDialogView() {
        mDialogView = new DialogView(getContextActivity()) {

            @Override
            protected void onLeftButtonClicked() {
                getDialogManager().onDialogClose(HintWithImageDialogFragment.this);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_hint_with_image);
            }

            @Override
            protected void findViews() {
                mHintView = (ProximaView) findViewById(R.id.hint);
                // A non-empty string hint wins. Otherwise the resource id is used. The string
                // factory puts no "hint_id", so with an empty description getInt returns 0 and the
                // hint is left unset.
                if (!StringUtils.isNullOrEmpty(getArguments().getString("hint"))) {
                    mHintView.setText(getArguments().getString("hint"));
                } else if (getArguments().getInt("hint_id") != 0) {
                    mHintView.setText(getArguments().getInt("hint_id"));
                }
                mImageView = (ImageView) findViewById(R.id.image);
                // Both factories put "image", so this resource id is present with either one.
                mImageView.setImageResource(getArguments().getInt("image"));
            }

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(HintWithImageDialogFragment.this);
            }

            @Override
            protected void onRightButtonClicked() {

            }
        };
        mDialogView.hideCloseTitleView();
        // With the id factory, "title" is absent, so title_id is used. With the string factory and
        // an empty title, getInt("title_id") finds no key, returns 0, and that 0 is passed to
        // setTitle.
        if(!StringUtils.isNullOrEmpty(getArguments().getString("title"))){
            mDialogView.setTitle(getArguments().getString("title"));
        }
        else{
            mDialogView.setTitle(getArguments().getInt("title_id"));
        }
        mDialogView.setLeftBtnText(R.string.ok);
        mDialogView.hideRightButton();
        return mDialogView;
    }

    /**
     * Both factories store 256 as the request code and set no target fragment.
     */
    public static HintWithImageDialogFragment newInstance(int titleId, int hintId, int imageResource){
        HintWithImageDialogFragment hintWithImageDialogFragment = new HintWithImageDialogFragment();
        hintWithImageDialogFragment.setTargetFragment(null, 256);
        Bundle bundle = new Bundle();
        bundle.putInt("title_id", titleId);
        bundle.putInt("hint_id", hintId);
        bundle.putInt("image", imageResource);
        hintWithImageDialogFragment.setArguments(bundle);
        return hintWithImageDialogFragment;
    }

    public static HintWithImageDialogFragment newInstance(String title, String description, int imageResource){
        HintWithImageDialogFragment hintWithImageDialogFragment = new HintWithImageDialogFragment();
        hintWithImageDialogFragment.setTargetFragment(null, 256);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("hint", description);
        bundle.putInt("image",imageResource);
        hintWithImageDialogFragment.setArguments(bundle);
        return hintWithImageDialogFragment;
    }
}

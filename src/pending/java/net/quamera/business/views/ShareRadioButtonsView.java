/*
 * Turns five checkable image buttons into a single-choice picker of a share target, each button
 * tagged with a ShareUtils.AppType. The instagram button starts checked. Any check change runs one
 * shared listener that checks the reporting button and unchecks the others by id.
 * getSelectedShareMedium returns the tag of the first checked button in list order, or NOT when
 * none is checked.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewShareRadioButtonsBinding;
import net.quamera.business.utils.ShareUtils;

public class ShareRadioButtonsView extends LinearLayout {

    private ViewShareRadioButtonsBinding mBinding;

    private List<CheckableImageButtonView> mButtons;

    public ShareRadioButtonsView(Context context) {
        super(context);
        init();
    }

    public ShareRadioButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShareRadioButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_share_radio_buttons, this, true);
        confViews();
    }

    private void confViews() {
        // The default is set through setCheckedWithoutNotify before any listener is attached.
        mBinding.instagramButton.setCheckedWithoutNotify(true);
        mButtons = new ArrayList<>();
        mButtons.add(mBinding.instagramButton);
        mButtons.add(mBinding.messengerButton);
        mButtons.add(mBinding.facebookButton);
        mButtons.add(mBinding.otherButton);
        // The list order decides which tag getSelectedShareMedium returns first.
        mButtons.add(mBinding.notButton);

        mBinding.instagramButton.setTag(ShareUtils.AppType.INSTAGRAM);
        mBinding.messengerButton.setTag(ShareUtils.AppType.MESSENGER);
        mBinding.facebookButton.setTag(ShareUtils.AppType.FACEBOOK);
        mBinding.otherButton.setTag(ShareUtils.AppType.OTHER);
        // getSelectedShareMedium casts these tags back to AppType, so any other tag on these
        // buttons throws ClassCastException there.
        mBinding.notButton.setTag(ShareUtils.AppType.NOT);

        for (CheckableImageButtonView btn : mButtons) {
            btn.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);
        }
    }

    private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnCheckableImageButtonChangeListener = new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {
        @Override
        public void onCheckedChanged(CheckableImageButtonView checkableImageButtonView, boolean isChecked) {
            for (CheckableImageButtonView btn : mButtons) {
                btn.setCheckedWithoutNotify(btn.getId() == checkableImageButtonView.getId());
            }
        }
    };

    /**
     * Changes only notLayout's visibility. The not button stays in mButtons and keeps its checked
     * state, so NOT can still be returned while it is hidden.
     */
    public void setShareNotButtonVisibility(int visibility) {
        mBinding.notLayout.setVisibility(visibility);
    }

    public ShareUtils.AppType getSelectedShareMedium() {
        for (CheckableImageButtonView btn : mButtons) {
            if (btn.isChecked()) {
                return (ShareUtils.AppType) btn.getTag();
            }
        }

        return ShareUtils.AppType.NOT;
    }
}

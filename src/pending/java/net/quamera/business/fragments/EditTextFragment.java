/*
 * Provides a reusable single-field text editing screen whose content and behaviour come from
 * subclasses: they supply data in initData and answer the title, hint, initial text, max length
 * and empty-text rule getters, which confViews reads once. When a max length is given, a counter
 * is shown and the save button's state follows the text length. Back, the header's left button and
 * save all end in closeViewRequested, and subclasses finish through closeView, which restores the
 * pan input mode and closes with a result.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import net.quamera.business.R;
import net.quamera.business.databinding.FragmentEditTextBinding;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.header.TextHeaderView;

public abstract class EditTextFragment extends BaseFragment {

    private FragmentEditTextBinding mBinding;
    private Integer mTextMaxLength;
    private boolean mDisableButtonOnEmptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater comes from the fragment's context, not the one passed in.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_edit_text, container, false);

        initData();
        confViews();

        getViewManager().onSetDownMenuVisibility(View.GONE);
        // The window resizes for the keyboard while editing; closeView sets pan mode back on exit.
        getContextActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // After 500 ms the field takes focus, the keyboard opens and the cursor moves to the end
        // of the text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.input.getEditText().requestFocus();
                ViewUtils.showSoftKeyboard(getContextActivity(), mBinding.input.getEditText());
                mBinding.input.getEditText().setSelection(mBinding.input.getText().length());
            }
        }, 500L);

        return mBinding.getRoot();
    }

    @Override
    public boolean onBackRequested() {
        // Back counts as a close without saving, passing along the current text.
        closeViewRequested(false, mBinding.input.getText());
        return false;
    }

    protected abstract void initData();

    private void confViews() {
        mBinding.header.setTitle(getHeaderTitle());
        mBinding.input.setHint(getInputHint());
        mBinding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mBinding.saveButton.setOnClickListener(mOnClickListener);
        mBinding.input.setText(getEntryText());
        // Both values must be stored before the watcher is added and updateView runs, since
        // updateView reads them.
        mTextMaxLength = getTextMaxLength();
        mDisableButtonOnEmptyText = shouldDisableButtonOnEmptyText();
        // With a null max length there is no counter or watcher, and the save button keeps its
        // state from the layout whatever the empty-text rule says.
        if (mTextMaxLength != null) {
            mBinding.counterView.setVisibility(View.VISIBLE);
            mBinding.input.setMaxLength(mTextMaxLength);
            mBinding.input.addTextChangedListener(mAfterTextChangedWatcher);
            updateView(mBinding.input.getText().length());
        }
    }

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onRightObjClicked() { }

        @Override
        public void onLeftObjClicked() {
            closeViewRequested(false, mBinding.input.getText());
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeViewRequested(true, mBinding.input.getText());
        }
    };

    /**
     * Called with save true from the save button and false from back or the header; subclasses
     * decide what to persist and call closeView.
     */
    protected abstract void closeViewRequested(boolean save, String newEntrance);

    protected void closeView(boolean refreshDownMenuVisibility, int resultCode, Intent data, Class<? extends Fragment> targetFragmentClass) {
        getContextActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //reset of the menu visibility
        if(refreshDownMenuVisibility)
            getViewManager().onRefreshDownMenuVisibility();
        getViewManager().onCloseWithResult(this, resultCode, data, targetFragmentClass);
    }

    protected abstract String getHeaderTitle();

    protected abstract String getEntryText();

    protected abstract String getInputHint();

    protected abstract Integer getTextMaxLength();

    protected abstract boolean shouldDisableButtonOnEmptyText();

    private AfterTextChangedWatcher mAfterTextChangedWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateView(s.length());
        }
    };

    private void updateView(int textLength) {
        // Formats the counter as length over max, for example "5/40".
        mBinding.counterView.setText(String.format(Locale.ENGLISH, "%d/%d", textLength, mTextMaxLength));
        // The button is disabled only when the text is empty and the subclass asked for that; with
        // a length of 0 and the flag false it stays enabled.
        mBinding.saveButton.setEnabled(textLength != 0 || !mDisableButtonOnEmptyText);
    }

}

/*
 * Lets the user type one percentage rate, either a new one or an edit of an existing one, and
 * hands it back to the screen that opened it. newInstance packs the request code, position, old
 * rate and a deletable flag into the arguments, and onCreateView reads them back before it sets up
 * the views. With request code 156 the screen uses the pos_tips_* strings and whole-number input;
 * any other code uses the pos_tax_* strings and decimal input. The screen closes with result -1
 * (Activity.RESULT_OK) carrying the new rate, with result 1 carrying only the position for a
 * delete, or with no result on back.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.TextHeaderView;

public class PosSettingsItemAddFragment extends BaseFragment {
    private TextHeaderView mHeader;
    private EditTextInterface mInput;
    private ProximaView mAddButton;
    private ProximaView mDeleteButton;
    private int mRequestCode;
    private Integer mPosition;
    private Double mRate;
    private boolean mDeletable;
    private DecimalFormat mDecimalFormat;

    /**
     * position and rate are both null to open the screen in add mode and both set to open it in
     * edit mode; deletable only matters in edit mode.
     */
    public static PosSettingsItemAddFragment newInstance(int requestCode, Integer position, Double rate,
                                                         boolean deletable) {
        PosSettingsItemAddFragment fragment = new PosSettingsItemAddFragment();
        fragment.setTargetFragment(null, requestCode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("request_code", requestCode);
        bundle.putSerializable("position", position);
        bundle.putSerializable("rate", rate);
        bundle.putBoolean("deletable", deletable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_pos_settings_item_add, container, false);

        // initData must run first, because confViews reads the request code, position, rate and
        // format that it fills in.
        initData();
        findViews(v);
        confViews();

        return v;
    }

    private void initData() {
        mDecimalFormat = QuameraApplication.getConfig().getDefaultCurrency().getDecimalFormat();
        // Trailing fraction zeros are not forced, so a rate of 8.0 is shown as "8" while 8.5 stays
        // "8.5".
        mDecimalFormat.setMinimumFractionDigits(0);
        mRequestCode = (Integer) getArguments().getSerializable("request_code");
        mPosition = (Integer) getArguments().getSerializable("position");
        mRate = (Double) getArguments().getSerializable("rate");
        mDeletable = getArguments().getBoolean("deletable");
    }

    private void findViews(View v) {
        mHeader = (TextHeaderView) v.findViewById(R.id.posTipsSettingsAddHeader);
        mInput = (EditTextInterface) v.findViewById(R.id.posTipsSettingsAddInput);
        mAddButton = (ProximaView) v.findViewById(R.id.posTipsSettingsAddButton);
        mDeleteButton = (ProximaView) v.findViewById(R.id.posTipsSettingsDeleteButton);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mInput.setOnEditorActionListener(mOnEditorActionListener);
        // Both submit controls start disabled, and the text watcher turns them on once the input
        // is not empty.
        mHeader.setRightObjectEnabled(false);
        mAddButton.setEnabled(false);
        mInput.addTextChangedListener(mTextWatcher);
        mAddButton.setOnClickListener(mOnClickListener);
        mDeleteButton.setOnClickListener(mOnClickListener);

        // Only 156 gets the tips behaviour; every other code, including 157, takes the tax branch.
        if (mRequestCode == 156) {
            mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            mInput.setHint(getContextString(R.string.pos_tips_settings_add_hint));
        } else {
            mInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mInput.setHint(getContextString(R.string.pos_tax_settings_add_hint));
        }

        // Add mode needs only one of the two to be null, and then the input starts empty.
        if (mPosition == null || mRate == null) {
            if (mRequestCode == 156) {
                mHeader.setTitle(R.string.pos_tips_settings_add_title);
            } else {
                mHeader.setTitle(R.string.pos_tax_settings_add_title);
            }
            // Click the input with a delay to bring up the keyboard
            mInput.getEditText().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInput.getEditText().performClick();
                }
            }, 500);
        } else {
            // Setting this text fires the watcher, which enables the submit controls for the
            // prefilled value.
            mInput.setText(mDecimalFormat.format(mRate));
            // Only edit mode touches the delete button's visibility, so deletable has no effect in
            // add mode.
            mDeleteButton.setVisibility(mDeletable ? View.VISIBLE : View.GONE);
            if (mRequestCode == 156) {
                mHeader.setTitle(R.string.pos_tips_settings_add_title_edit);
                mDeleteButton.setText(R.string.pos_tips_settings_delete);
            } else {
                mHeader.setTitle(R.string.pos_tax_settings_add_title_edit);
                mDeleteButton.setText(R.string.pos_tax_settings_delete);
            }
        }
    }

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The keyboard's Done or Go key submits exactly as the header's right button does,
            // with the same checks.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                mOnHeaderStatusListener.onRightObjClicked();
                return true;
            }
            return false;
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.posTipsSettingsAddButton:
                    mOnHeaderStatusListener.onRightObjClicked();
                    break;

                case R.id.posTipsSettingsDeleteButton:
                    Intent intent = new Intent();
                    intent.putExtra("position", mPosition);
                    // Result code 1 with only a position is what the opener reads as a delete of
                    // that row.
                    getViewManager().onCloseWithResult(PosSettingsItemAddFragment.this, 1, intent);
                    break;
            }
        }
    };

    private TextWatcher mTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // The controls are enabled from the input's current text, so an edit that empties the
            // field disables them again.
            if (StringUtils.isNullOrEmpty(mInput.getText())) {
                mHeader.setRightObjectEnabled(false);
                mAddButton.setEnabled(false);
            } else {
                mHeader.setRightObjectEnabled(true);
                mAddButton.setEnabled(true);
            }

            String input = s.toString();
            // Replace '.' with the format's decimal separator
            if (mDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator() != '.' && input.contains(".")) {
                mInput.setText(input.replace('.', mDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator()));
                // setText puts the cursor back at the start, so it is moved to the end to let
                // typing carry on.
                mInput.getEditText().setSelection(mInput.getText().length());
            }
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            // Closing without a result leaves the opener's list unchanged.
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {
            // Empty input is ignored without a message, because the controls are disabled in that
            // state.
            if (!StringUtils.isNullOrEmpty(mInput.getText())) {
                Double rate = DoubleUtils.getFromString(mInput.getText());

                // A null parse result, anything over 100, zero or less under code 156, or below
                // zero under code 157 is rejected. Under 157 a typed "0" is accepted, while under
                // 156 it is refused.
                if (rate == null
                        || rate > 100
                        || (mRequestCode == 156 && rate <= 0)
                        || (mRequestCode == 157 && rate < 0)) {
                    UiUtils.showErrorToast(getContextActivity(),
                            getContextString(R.string.pos_tips_settings_too_big_tip_text));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("new_rate", rate);
                    intent.putExtra("position", mPosition);
                    intent.putExtra("rate", mRate);
                    // Position and old rate are sent back as received, null in add mode, so the
                    // receiver can tell an add from an edit.
                    getViewManager().onCloseWithResult(PosSettingsItemAddFragment.this, -1, intent);
                }
            }
        }
    };
}

/*
 * Shows an inline editing row for entering a tip or tax rate in a settings list. assign sets the
 * header, keyboard type and starting text, and stores the rate and position, which are handed back
 * unchanged on save. Save, cancel, the delete icon and the keyboard's done, go and next actions
 * all run through one click handler. The save path parses and checks the input before it calls the
 * listener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.quamera.business.R;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;

public class PosSettingsListEditingItemView extends RelativeLayout {

    private ProximaView mHeaderView;
    private EditTextInterface mInputView;
	private View mCancelButton;
    private ProximaView mSaveButton;
	private View mDeleteIcon;
	private OnPosTipsSettingsEditingItemListener mOnPosTipsSettingsEditingItemListener;
	Double mRate;
	Integer mPosition;


    /**
     * Delete and cancel both report onCancelClicked. The row itself is registered too, but its id
     * matches no case, so tapping the row does nothing.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
			if(mOnPosTipsSettingsEditingItemListener != null){
				switch (v.getId()) {
					case R.id.posTipsSettingsListEditingItemDeleteIcon:
					case R.id.posTipsSettingsListEditingCancelButton:
						mOnPosTipsSettingsEditingItemListener.onCancelClicked();
						break;
					case R.id.posTipsSettingsListEditingSaveButton:
						// Empty input does nothing at all. Input that will not parse, or that is
						// outside (0, 100], shows a toast and skips the listener. For example, "0"
						// and "100.5" are rejected, while "100" is saved.
						if(!StringUtils.isNullOrEmpty(mInputView.getText())){

							Double amount = DoubleUtils.getFromString(mInputView.getText());
							if(amount == null || (amount <= 0.0 || amount > 100)){
								UiUtils.showToast(getContext(), R.string.pos_tips_settings_too_big_tip_text);
								break;
							}
							mOnPosTipsSettingsEditingItemListener.onSaveClicked(amount, mRate, mPosition);
						}
				}
			}
		}
    };
	/**
	 * Each of these keyboard actions hides the keyboard and runs the save branch through the same
	 * handler, so the same checks apply. Returning true consumes the action.
	 */
	private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
				ViewUtils.hideSoftKeyboard((View) mInputView);
				mOnClickListener.onClick(mSaveButton);
				return true;
			}
			return false;
		}
	};

    public PosSettingsListEditingItemView(Context context) {
        super(context);
        init();
    }

    public PosSettingsListEditingItemView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    public PosSettingsListEditingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated here, before the lookups, because findViewById can only find
        // children once they are attached.
        inflater.inflate(R.layout.view_pos_tips_settings_list_editing_item, this, true);
        mHeaderView = findViewById(R.id.posTipsSettingsListEditingItemInputHeader);
        mInputView = findViewById(R.id.posTipsSettingsListEditingItemInput);
		mCancelButton = findViewById(R.id.posTipsSettingsListEditingCancelButton);
        mSaveButton = findViewById(R.id.posTipsSettingsListEditingSaveButton);
		mDeleteIcon = findViewById(R.id.posTipsSettingsListEditingItemDeleteIcon);
    }

    private void confViews() {
        mSaveButton.setOnClickListener(mOnClickListener);
		mCancelButton.setOnClickListener(mOnClickListener);
		mDeleteIcon.setOnClickListener(mOnClickListener);
		setOnClickListener(mOnClickListener);
		mInputView.setOnEditorActionListener(mOnEditorActionListener);
	}
	
	public void setOnPosTipsSettingsEditingItemListener(OnPosTipsSettingsEditingItemListener listener){
		mOnPosTipsSettingsEditingItemListener = listener;
	}

	/**
	 * Only FOR_TIP gives an integer-only keyboard; FOR_TAX and null allow decimals. Calling equals
	 * on the constant means a null type does not throw.
	 */
	public void assign(Type type, Double rate, Integer position) {
		if (Type.FOR_TIP.equals(type)) {
			mHeaderView.setText(R.string.pos_tips_settings_add_hint);
			mInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else {
			mHeaderView.setText(R.string.pos_tax_settings_add_hint);
			mInputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
		mRate = rate;
		mPosition = position;
		if(rate == null){
			mInputView.setText("");
		}
		else {
			// The Double's toString text always has a decimal part, so a rate of 5 appears as
			// "5.0", even on the integer-only tip keyboard.
			mInputView.setText(rate.toString());
		}
	}

	public interface OnPosTipsSettingsEditingItemListener{
		void onCancelClicked();
		/**
		 * The rate and position echo the values from the latest assign call, or null if none were
		 * set.
		 */
		void onSaveClicked(double amount, Double rate, Integer position);
	}

	public enum Type {
		FOR_TIP,
		FOR_TAX
	}
}

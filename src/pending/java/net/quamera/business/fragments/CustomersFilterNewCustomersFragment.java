/*
 * Lets the user edit a day count for a new-customers filter and returns it to the caller.
 * newInstance stores the starting count in the arguments, and onCreateView reads it (defaulting to
 * 30), wires the header, apply button and text input, and fills the input. Each edit enables or
 * disables the header's right action and the apply button, depending on whether the text parses as
 * an integer. Confirming closes with RESULT_OK and the count under "registered_days_count". Back
 * or the left header action closes with RESULT_CANCELED and no data.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.R;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.header.TextHeaderView;

public class CustomersFilterNewCustomersFragment extends BaseFragment {

	private TextHeaderView mHeaderView;
	private ProximaView mApplyButton;
	private EditTextInterface mRegisteredDaysCountInput;
	/**
	 * Count shown when the screen opens and returned on confirm; it may be null until confViews
	 * applies the default of 30.
	 */
	private Integer mRegisteredDaysCount;
	
	/**
	 * The apply button reuses the header's confirm handler, so both controls produce the same
	 * result.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mOnHeaderStatusListener.onRightObjClicked();
        }
    };
	
	private EditTextInterface.OnEditTextInterfaceListener mOnEditTextInterfaceListener = new EditTextInterface.OnEditTextInterfaceListener() {
		@Override
		public void onFocusChanged(boolean focusGained) {
			// When the input gains focus, the cursor moves to the end of the current text so
			// typing appends to it.
			if (focusGained) {
				mRegisteredDaysCountInput.getEditText().setSelection(mRegisteredDaysCountInput.getEditText().getText().length());
			}
		}
	};
	
	private AfterTextChangedWatcher mTextWatcher = new AfterTextChangedWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			// Runs after each edit: text such as "14" enables both confirm controls, while "abc"
			// or "1.5" makes Integer.valueOf throw and disables them.
			try {
				// Only checks that the input parses as a number
				Integer.valueOf(mRegisteredDaysCountInput.getText());
				mApplyButton.setEnabled(true);
				mHeaderView.setRightObjectEnabled(true);
			} catch (NumberFormatException e) {
				mApplyButton.setEnabled(false);
				mHeaderView.setRightObjectEnabled(false);
			}
		}
	};
	
	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
		
		@Override
		public void onRightObjClicked() {
			Intent intent = new Intent();
			try {
				// The count is read again from the text rather than taken from the field; if
				// parsing fails, for example on "abc", 30 is returned instead.
				mRegisteredDaysCount = Integer.valueOf(mRegisteredDaysCountInput.getText());
			} catch (NumberFormatException e) {
				mRegisteredDaysCount = 30;
			}
			intent.putExtra("registered_days_count", mRegisteredDaysCount);
			getViewManager().onCloseWithResult(CustomersFilterNewCustomersFragment.this, Activity.RESULT_OK, intent);
		}
		
		@Override
		public void onLeftObjClicked() {
			getViewManager().onCloseWithResult(CustomersFilterNewCustomersFragment.this, Activity.RESULT_CANCELED, null);
		}
	};
	
    /**
     * The starting count is stored as a Serializable so that a null Integer can be passed; request
     * code 196 is set with no target fragment.
     */
    public static CustomersFilterNewCustomersFragment newInstance(Integer registeredDaysCount) {
        CustomersFilterNewCustomersFragment fragment = new CustomersFilterNewCustomersFragment();
        fragment.setTargetFragment(null, 196);
        Bundle bundle = new Bundle();
        bundle.putSerializable("registered_days_count", registeredDaysCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CustomersFilterNewCustomersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_customers_filter_new_customers, container, false);

        initData();
        findViews(root);
        confViews();

        return root;
    }

	@Override
	public boolean onBackRequested() {
		// Back closes with RESULT_CANCELED through the same path as the left header action, then
		// returns false.
		mOnHeaderStatusListener.onLeftObjClicked();
		return false;
	}

	private void initData() {
        // getArguments is null unless the arguments were set as newInstance does, so this line
        // depends on that creation path.
        mRegisteredDaysCount = (Integer)getArguments().getSerializable("registered_days_count");
    }
	
    private void findViews(View root) {
        mHeaderView = (TextHeaderView)root.findViewById(R.id.customersFilterNewCustomersHeader);
        mApplyButton = (ProximaView)root.findViewById(R.id.customersFilterNewCustomersApplyButton);
        mRegisteredDaysCountInput = (EditTextInterface)root.findViewById(R.id.customersFilterNewCustomersRegisteredView);
    }

    private void confViews() {
    	// A missing or null argument falls back to 30, the same default the confirm action uses
    	// for unparsable text.
    	if (mRegisteredDaysCount == null) {
    		mRegisteredDaysCount = 30;
    	}
    	mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
    	mApplyButton.setOnClickListener(mOnClickListener);
    	mRegisteredDaysCountInput.setOnEditTextInterfaceListener(mOnEditTextInterfaceListener);
    	// The watcher is added before setText, so if setText reports the change, the initial value
    	// sets the confirm controls' enabled state.
    	mRegisteredDaysCountInput.addTextChangedListener(mTextWatcher);
    	mRegisteredDaysCountInput.setText("" + mRegisteredDaysCount);
    	updateViewState();
    }
    
    public void updateViewState() {
    	// Hides the soft keyboard and drops focus so the screen opens without the input active.
    	ViewUtils.hideSoftKeyboard(getContextActivity());
    	mRegisteredDaysCountInput.clearFocus();
    }
    
}

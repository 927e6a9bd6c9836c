/*
 * A form for creating or editing a service category. It has a name field and a display-mode field
 * that chooses how many services show first: -1 gets the "all" label, 5 the "first five" label and
 * any other value the "none" label. The view does not open a picker itself. A click on the
 * display-mode field passes three options and the current value to
 * ServiceCategoryListener.onShowFirstRequested, and the chosen value is expected back through
 * setShowFirst. updateViewState refreshes the label and tells the listener whether the name is
 * non-empty on assign, setShowFirst, every text change and focus gain, and getServiceCategory
 * builds a new category from the current inputs.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.utils.AfterTextChangedWatcher;

public class ServiceCategoryView extends LinearLayout {

    private Integer mShowFirst;
    private ServiceCategory mServiceCategory;

    private EditTextInterface mNameInput;
    private EditTextInterface mDisplayModeInput;
    private View mDisplayModeHintView;
    private View mDisplayModeLayout;

    private View mSetupInfoView;

    private ServiceCategoryListener mServiceCategoryListener;

	public ServiceCategoryView(Context context) {
        super(context);
        init();
    }

    public ServiceCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServiceCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_service_category, this, true);

        findViews();
        confViews();
    }

    private void findViews() {
        mNameInput = (EditTextInterface) findViewById(R.id.serviceCategoryNameInput);
        mDisplayModeInput = (EditTextInterface) findViewById(R.id.serviceCategoryDisplayModeInput);
        mDisplayModeHintView = findViewById(R.id.serviceCategoryDisplayModeHintIcon);
        mDisplayModeLayout = findViewById(R.id.serviceCategoryDisplayModeLayout);
        mSetupInfoView = findViewById(R.id.serviceCategorySetupInfo);
    }

    private void confViews() {
        mDisplayModeInput.setOnClickListener(mOnDisplayModeClickListener);
        mNameInput.setOnEditTextInterfaceListener(mOnEditTextInterfaceListener);
        mDisplayModeHintView.setOnClickListener(mOnHintClickListener);
        mNameInput.setOnEditorActionListener(mOnEditorActionListener);
        mNameInput.addTextChangedListener(mTextWatcher);
        mSetupInfoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mServiceCategoryListener != null) {
                    mServiceCategoryListener.onServiceCategoryHintRequested();
                }
            };
        });
    }

    /**
     * A null category keeps any earlier mShowFirst, and 5 is used when no value is known. For a
     * null (new) category, the name field is clicked after 500 ms to start entry; otherwise the
     * stored name is shown.
     */
    public void assign(ServiceCategory serviceCategory, boolean withoutServices) {
        mServiceCategory = serviceCategory;

        if (serviceCategory != null) {
            mShowFirst = serviceCategory.getShowFirst();
        }

        if (mShowFirst == null) {
            mShowFirst = 5;
        }

        if (mServiceCategory == null) {
            mNameInput.getEditText().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mNameInput.getEditText().performClick();
                }
            }, 500);
        } else {
            mNameInput.setText(serviceCategory.getName());
        }

        // Without services, Done ends entry and the display-mode controls are hidden. With
        // services, Next leads on to the display-mode picker through mOnEditorActionListener.
        if (withoutServices) {
            mNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mSetupInfoView.setVisibility(View.VISIBLE);
            mDisplayModeLayout.setVisibility(View.GONE);
        } else {
            mNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            mSetupInfoView.setVisibility(View.GONE);
            mDisplayModeLayout.setVisibility(View.VISIBLE);
        }

        updateViewState();
    }

    public ServiceCategory getServiceCategory() {
        // When no category was assigned, the result gets no id or order from here. An edited
        // category keeps its id and order, with the name and showFirst taken from the form.
        final ServiceCategory.Builder serviceCategoryBuilder = new ServiceCategory.Builder(mNameInput.getText()).showFirst(mShowFirst);
        if (mServiceCategory != null) {
            serviceCategoryBuilder.id(mServiceCategory.getId()).order(mServiceCategory.getOrder());
        }
        return serviceCategoryBuilder.build();
    }

    /**
     * Only -1 and 5 have their own labels; 0, 3 or any other value shows the "none" label.
     */
    private String getLabel(int showFirst) {

        if (showFirst == -1) {
            return getContext().getString(R.string.category_expand_all);
        }

        if (showFirst == 5) {
            return String.format(getContext().getString(R.string.category_expand_first), 5);
        }
        return getContext().getString(R.string.category_expand_none);
    }

    public void setShowFirst(Integer showFirst) {
        mShowFirst = showFirst;

        updateViewState();
    }

    private void updateViewState() {
        mDisplayModeInput.setText(getLabel(mShowFirst));

        // Clears the highlight that the display-mode click sets while its picker is pending.
        mDisplayModeInput.setSelected(false);

        if (mServiceCategoryListener != null) {
        	// Valid means the name is neither null nor empty. The listener is told again on every
        	// update, not only when validity changes.
        	mServiceCategoryListener.onDataValidated(!StringUtils.isNullOrEmpty(mNameInput.getText()));
        }
    }

    private OnClickListener mOnHintClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mServiceCategoryListener != null) {
            	mServiceCategoryListener.onDisplayModeHintClicked();
            }
        }
    };

    private EditTextInterface.OnEditTextInterfaceListener mOnEditTextInterfaceListener = new EditTextInterface.OnEditTextInterfaceListener() {

        @Override
        public void onFocusChanged(boolean hasFocus) {
            if (hasFocus) {
                updateViewState();
            } else {
                // Losing focus hides the soft keyboard for the name field.
                ViewUtils.hideSoftKeyboard(mNameInput.getEditText());
            }
        }
    };

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Next is consumed and moves on by clicking the display-mode field. Done notifies the
            // listener but returns false, so the editor's default Done handling still runs.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                mDisplayModeInput.getEditText().performClick();
                return true;
            } else if (actionId == EditorInfo.IME_ACTION_DONE
                    && mServiceCategoryListener != null) {
            	mServiceCategoryListener.onActionDoneClicked();
            }
            return false;
        }
    };

    private OnClickListener mOnDisplayModeClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The name field loses focus and the display-mode field is marked selected before the
            // listener is asked to show the choices.
            mNameInput.clearFocus();
            mDisplayModeInput.setSelected(true);

            final List<ValuePickerView.ValuePickerData> values = new ArrayList<ValuePickerView.ValuePickerData>();
            // The option values match the cases in getLabel, so a chosen value passed to
            // setShowFirst shows the same label.
            values.add(new ValuePickerView.ValuePickerData(getContext().getString(R.string.category_expand_all), -1));
            values.add(new ValuePickerView.ValuePickerData(String.format(getContext().getString(R.string.category_expand_first), 5), 5));
            values.add(new ValuePickerView.ValuePickerData(getContext().getString(R.string.category_expand_none), 0));

            if (mServiceCategoryListener != null) {
            	mServiceCategoryListener.onShowFirstRequested(values, mShowFirst);
            }
        }
    };

	public void setServiceCategoryListener(
			ServiceCategoryListener mServiceCategoryListener) {
		this.mServiceCategoryListener = mServiceCategoryListener;
	}

	private TextWatcher mTextWatcher = new AfterTextChangedWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Re-validates after each edit, so the listener learns the name's validity after every
            // keystroke.
            updateViewState();
        };
    };

    public interface ServiceCategoryListener {

       void onDataValidated(boolean valid);

       void onDisplayModeHintClicked();

       void onShowFirstRequested(List<ValuePickerView.ValuePickerData> values, Integer showFirst);

       void onActionDoneClicked();

       void onServiceCategoryHintRequested();

    }

}

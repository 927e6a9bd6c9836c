/*
 * Edits one internal notification target made of a staff picker field and an email field, and
 * reports actions and validity to one InternalNotificationEditListener. assignSelectedStaffer
 * builds the picker choices and the shown staff name, and a click on the staff field hands those
 * choices to the listener. Each email text change, and each assignSelectedStaffer call, reruns
 * validateData, which reports whether the email is well formed and a staff entry is shown. Save,
 * cancel and delete views are wired only when UiUtils.isMobile returns false; they pass the
 * current email and staff id back through the listener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.UiUtils;

public class InternalNotificationEditView extends LinearLayout {

    private EditTextInterface mStaffInputView;
    private EditTextInterface mEmailInputView;
    private View mTabletCancelButton;
    private View mTabletSaveButton;
    private View mTabletDeleteIcon;
    private InternalNotificationEditListener mInternalNotificationEditListener;
    /**
     * Picker entries built by assignSelectedStaffer: first an all-staff entry with a null id, then
     * one entry per staff resource, in input order.
     */
    private List<ValuePickerView.ValuePickerData> mStaffChoicesList;
    /**
     * A null id stands for the all-staff choice; getSelectedStaffId turns an empty staff field
     * into -1 instead.
     */
    private Integer mSelectedStaffId;

    private View.OnClickListener mOnStaffInputClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mEmailInputView.clearFocus();
            // The picker opens only with more than two choices. One staff member gives a list of
            // two (all-staff plus that member), so no picker opens; two members give three, and it
            // does. The field stays selected until unselectStaffInput or assignSelectedStaffer
            // clears it.
            if (mStaffChoicesList != null && mStaffChoicesList.size() > 2 && mInternalNotificationEditListener != null) {
                mStaffInputView.setSelected(true);
                mInternalNotificationEditListener.onStaffClicked(mStaffChoicesList, mSelectedStaffId);
            }
        }
    };

    private EditTextInterface.OnEditTextInterfaceListener mEmailOnEditTextInterfaceListener = new EditTextInterface.OnEditTextInterfaceListener() {
        @Override
        public void onFocusChanged(boolean hasFocus) {
        }
    };

    private View.OnClickListener mOnTabletButtonsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mInternalNotificationEditListener != null) {
                // Cancel and the delete icon report the same event; both carry the current email
                // and staff id, just like save.
                switch (v.getId()) {
                    case R.id.internalNotificationEditSaveButton:
                        mInternalNotificationEditListener.onTabletSaveClicked(mEmailInputView.getText(), mSelectedStaffId);
                        break;
                    case R.id.internalNotificationEditCancelButton:
                    case R.id.internalNotificationEditDeleteIcon:
                        mInternalNotificationEditListener.onTabletCancelClicked(mEmailInputView.getText(), mSelectedStaffId);
                        break;
                    default:
                        break;
                }

            }
        }
    };

    private TextWatcher mTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            validateData();
        }
    };

    public InternalNotificationEditView(Context context) {
        super(context);
        init();
    }

    public InternalNotificationEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InternalNotificationEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_internal_notification_edit, this, true);

        mStaffInputView = (EditTextInterface) findViewById(R.id.internalNotificationEditStaffInput);
        mEmailInputView = (EditTextInterface) findViewById(R.id.internalNotificationEditEmailInput);

        // These lookups and listeners run only when isMobile returns false; on mobile the three
        // fields stay null.
        if (!UiUtils.isMobile(getContext())) {
            mTabletCancelButton = findViewById(R.id.internalNotificationEditCancelButton);
            mTabletSaveButton = findViewById(R.id.internalNotificationEditSaveButton);
            mTabletDeleteIcon = findViewById(R.id.internalNotificationEditDeleteIcon);
            mTabletCancelButton.setOnClickListener(mOnTabletButtonsClickListener);
            mTabletSaveButton.setOnClickListener(mOnTabletButtonsClickListener);
            mTabletDeleteIcon.setOnClickListener(mOnTabletButtonsClickListener);
        }
    }

    private void confViews() {
        mStaffInputView.setOnClickListener(mOnStaffInputClickListener);
        mEmailInputView.setOnEditTextInterfaceListener(mEmailOnEditTextInterfaceListener);
        mEmailInputView.addTextChangedListener(mTextWatcher);
    }

    public void assignMail(String email) {
        // A null or empty email leaves the current field text unchanged.
        if (!StringUtils.isNullOrEmpty(email)) {
            mEmailInputView.setText(email);
        }
    }

    public void unselectStaffInput() {
        mStaffInputView.setSelected(false);
    }


    public void assignSelectedStaffer(boolean anyStaff, Integer selectedStaffId, List<Resource> staff) {
        String anyStaffLabel = getContext().getString(R.string.all_staff_members);
        mSelectedStaffId = selectedStaffId;

        // The all-staff label is written only when anyStaff is false and no id is given. When
        // anyStaff is true and the id is null, the field keeps whatever text it already had.
        if (!anyStaff && selectedStaffId == null) {
            mStaffInputView.setText(anyStaffLabel);
        }

        mStaffChoicesList = new ArrayList<>();
        mStaffChoicesList.add(new ValuePickerView.ValuePickerData(anyStaffLabel, null));

        for (int i = 0; i < staff.size(); i++) {
            // equals on the resource id, rather than ==, compares values. A null selectedStaffId
            // matches no entry, so no name is written.
            if (staff.get(i).getId().equals(selectedStaffId)) {
                mStaffInputView.setText(staff.get(i).getName());
            }
            mStaffChoicesList.add(new ValuePickerView.ValuePickerData(staff.get(i).getName(), staff.get(i).getId()));
        }

        // Recomputes validity at once, since setting the staff text here does not trigger the
        // email watcher.
        mStaffInputView.setSelected(false);
        validateData();
    }

    public Integer getSelectedStaffId() {
        // An empty staff field yields -1, and validateData treats -1 as no staff chosen. Otherwise
        // the stored id is returned, which may be null for all-staff.
        if (StringUtils.isNullOrEmpty(mStaffInputView.getText())) {
            return -1;
        }
        return mSelectedStaffId;
    }

    public String getEmail() {
        return mEmailInputView.getText();
    }

    public void setInternalNotificationEditListener(InternalNotificationEditListener internalNotificationEditListener) {
        mInternalNotificationEditListener = internalNotificationEditListener;
    }

    public void setDefaultStaff() {
        // Clears only the stored id; the shown text and the last validity report stay unchanged.
        mSelectedStaffId = null;
    }

    private void validateData() {
        if (mInternalNotificationEditListener != null) {
            boolean contentEdited = !StringUtils.isNullOrEmpty(mEmailInputView.getText()) && Patterns.EMAIL_ADDRESS.matcher(mEmailInputView.getText().trim()).matches()
                    && !(getSelectedStaffId() != null && getSelectedStaffId() == -1);
            mInternalNotificationEditListener.onDataValidated(contentEdited);
        }

    }


    public interface InternalNotificationEditListener {
        void onStaffClicked(List<ValuePickerView.ValuePickerData> staffChoicesList, Integer selectedStaffId);

        void onTabletSaveClicked(String email, Integer selectedStaffId);

        void onTabletCancelClicked(String email, Integer selectedStaffId);

        void onDataValidated(boolean dataValidated);
    }


}

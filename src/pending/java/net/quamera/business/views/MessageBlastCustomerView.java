/*
 * List row for choosing customers to message, with a checkbox, name, photo, badges and one contact
 * line that may be locked. The public assign binds a CustomerSimpleData, fills the views and sets
 * the enabled state. Check changes and unlocked contact values are written back into that same
 * data object, so the selection and revealed values survive row reuse. A tap anywhere on the row
 * toggles the checkbox while it is enabled.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.CustomerSimpleData;
import net.quamera.business.lib.data.business.UnlockCustomerFieldType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;

public class MessageBlastCustomerView extends LinearLayout {

    private MessageBlastCustomerListener mMessageBlastCustomerListener;
    private View mRootLayout;
    private CheckBox mCheckBox;
    private ProximaView mNameTextView;
    private LockableCustomerDataProximaView mPhoneTextView;
    private RoundImageView mImageView;
    /**
     * The bound item. Both listeners below write into it, so the public assign must run before the
     * checkbox changes or an unlock completes.
     */
    private CustomerSimpleData mCustomerSimpleData;
    private CustomerBadgesView customerBadgesView;
    private View mInvitedButton;
    private View mContainter;

    public interface MessageBlastCustomerListener {
        void onCheckChanged(boolean isChecked);
    }

    public MessageBlastCustomerView(Context context) {
        super(context);
        init();
    }

    public MessageBlastCustomerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MessageBlastCustomerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * findViews inflates the layout before confViews wires listeners to the views it found.
     */
    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_message_blast_customer, this, true);
        mRootLayout = findViewById(R.id.root);
        mCheckBox = (CheckBox) findViewById(R.id.customerItemCheckBox);
        mNameTextView = (ProximaView) findViewById(R.id.customerItemName);
        mPhoneTextView = (LockableCustomerDataProximaView) findViewById(R.id.customerItemPhone);
        customerBadgesView = (CustomerBadgesView) findViewById(R.id.badges);
        mImageView = (RoundImageView) findViewById(R.id.customerItemImage);
        mContainter = findViewById(R.id.filterByCustomerItemContainerView);
        mInvitedButton = findViewById(R.id.customerItemInvitedButton);
    }

    private void confViews() {
        // toggle fires mOnCheckedChangeListener, so a row tap updates the data and notifies the
        // listener just like a direct checkbox tap.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckBox.isEnabled())
                    mCheckBox.toggle();
            }
        });

        mCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    public void assign(CustomerSimpleData customerSimpleData, boolean preferTextToCell) {
        mCustomerSimpleData = customerSimpleData;

        assign(customerSimpleData.getId(), customerSimpleData.getName(), customerSimpleData.getPhoto(), customerSimpleData.getCellPhone(), customerSimpleData.getEmail(), preferTextToCell);

        // The listener is detached while the stored selection is applied, so rebinding a reused
        // row neither writes back to the data nor notifies the listener.
        mCheckBox.setOnCheckedChangeListener(null);


        mCheckBox.setChecked(customerSimpleData.getSelected());
        // An invited customer is shown dimmed with badges hidden, and the row and checkbox are
        // disabled, so it cannot be toggled.
        if (customerSimpleData.isInvited()) {
            mInvitedButton.setVisibility(View.VISIBLE);
            customerBadgesView.hide();
            mCheckBox.setEnabled(false);
            setAlpha(0.3f);
            setEnabled(false);
        } else {
            customerBadgesView.assign(customerSimpleData);
            mInvitedButton.setVisibility(View.GONE);
            mCheckBox.setEnabled(true);
            setAlpha(1);
            setEnabled(true);
        }

        mCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    /**
     * Picks the contact line. With both a cell phone and an email, the email wins only when
     * preferTextToCell is true; with only one, that one is used; with neither, the line is
     * cleared. For cellphone "555" and email "a@b", true shows a@b and false shows 555.
     */
    private void assign(final Integer customerId, String name, String photo, String cellphone, String email, boolean preferTextToCell) {
        mNameTextView.setText(name);
        // Falls back to the default photo for a null or empty photo value.
        if (!StringUtils.isNullOrEmpty(photo))
            mImageView.setImage(photo);
        else
            mImageView.setImageResource(R.drawable.photo_default);

        if (!StringUtils.isNullOrEmpty(cellphone)) {
            if (preferTextToCell && !StringUtils.isNullOrEmpty(email))
                mPhoneTextView.setLockableText(email, UnlockCustomerFieldType.EMAIL, customerId, mLockableListener);
            else
                mPhoneTextView.setLockableText(cellphone, UnlockCustomerFieldType.CELL_PHONE, customerId, mLockableListener);
        } else if (!StringUtils.isNullOrEmpty(email)) {
            mPhoneTextView.setLockableText(email, UnlockCustomerFieldType.EMAIL, customerId, mLockableListener);
        } else
            mPhoneTextView.setText("");
    }


    /**
     * Mirrors each checkbox change into the bound item before telling the listener.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mCustomerSimpleData.setSelected(isChecked);
            if (mMessageBlastCustomerListener != null)
                mMessageBlastCustomerListener.onCheckChanged(isChecked);
        }
    };

    /**
     * On unlock, the revealed text is copied into the bound item, so a later rebind passes it as
     * plain text rather than LOCKED and it is not masked again.
     */
    private LockableCustomerDataProximaView.LockableListener mLockableListener = new LockableCustomerDataProximaView.LockableListener() {
        @Override
        public void onUnlocked(UnlockCustomerFieldType type) {
            // Non-phone types are stored as the email.
            if (type == UnlockCustomerFieldType.CELL_PHONE)
                mCustomerSimpleData.setCellPhone(mPhoneTextView.getText().toString());
            else
                mCustomerSimpleData.setEmail(mPhoneTextView.getText().toString());
        }

        @Override
        public void textNormal(UnlockCustomerFieldType type) {
        }

        @Override
        public void textLocked(UnlockCustomerFieldType type) {
        }
    };

    public void setMessageBlastCustomerListener(MessageBlastCustomerListener messageBlastCustomerListener) {
        mMessageBlastCustomerListener = messageBlastCustomerListener;
    }
}

/*
 * Shows one notification email address in an input whose label names the staff member it applies
 * to, and reports row taps and delete taps to an EmailNotificationListener. assign() fills the row
 * and stores the position and staff id, and both callbacks hand back those stored values. Call
 * assign() before the listener can fire, otherwise the callbacks report position 0 and a null
 * staff id.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.utils.ContextUtils;

public class EmailNotificationItemView extends LinearLayout {

    private InputWithLabelAndExtrasView mInputWithLabelAndExtrasView;

    private Integer mStaffId;

    private int mPosition;

    private EmailNotificationListener mEmailNotificationListener;

    public EmailNotificationItemView(Context context) {
        super(context);
        init();
    }

    public EmailNotificationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmailNotificationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Views must be inflated and looked up before confViews() attaches listeners to them.
     */
    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_email_notification_item,
                this,
                true
        );

        mInputWithLabelAndExtrasView = (InputWithLabelAndExtrasView) findViewById(
                R.id.emailNotificationItemInput
        );
    }

    private void confViews() {
        mInputWithLabelAndExtrasView.setOnEditTextWithExtrasListener(
                mOnEditTextWithExtrasListener
        );
        mInputWithLabelAndExtrasView.setOnClickListener(mOnClickListener);
        // The row and the inner input share one click listener, so a tap on either reports the
        // same itemClicked call.
        this.setOnClickListener(mOnClickListener);
    }

    public void assign(String email, String staffFirstName, Integer staffId, int position,
                       boolean showIcons) {
        mPosition = position;
        mStaffId = staffId;
        mInputWithLabelAndExtrasView.setText(email);
        // A null or empty first name means the address covers every staff member, so the label
        // falls back to the all-staff text.
        if (StringUtils.isNullOrEmpty(staffFirstName)) {
            staffFirstName = getContext().getString(R.string.all_staff_bookings);
        }

        // The first name is put into the format string, and the result is parsed as HTML, so
        // markup in that resource appears as styled text.
        mInputWithLabelAndExtrasView.setLabel(
                ContextUtils.fromHtml(
                        String.format(
                                getContext().getString(R.string.internal_notifications_email_send),
                                staffFirstName
                        )
                )
        );

        // Without icons the row is disabled and the extra image, which is the delete trigger, is
        // hidden.
        if (showIcons) {
            this.setEnabled(true);
            mInputWithLabelAndExtrasView.showExtraImage();
        } else {
            this.setEnabled(false);
            mInputWithLabelAndExtrasView.hideExtraImage();
        }
    }

    public void setEmailNotificationListener(EmailNotificationListener emailNotificationListener) {
        mEmailNotificationListener = emailNotificationListener;
    }

    public OnClickListener mOnClickListener =
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEmailNotificationListener != null) {
                        mEmailNotificationListener.itemClicked(mPosition, mStaffId);
                    }
                }
            };

    /**
     * Tapping the input's extra image is treated as a delete request for this row's position.
     */
    public EditTextWithExtrasInterface.OnEditTextWithExtrasListener mOnEditTextWithExtrasListener =
            new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
                @Override
                public void onExtraImageClicked() {
                    if (mEmailNotificationListener != null) {
                        mEmailNotificationListener.deleteClicked(mPosition);
                    }
                }
            };

    public interface EmailNotificationListener {
        void itemClicked(int position, Integer staffId);

        void deleteClicked(int position);
    }
}

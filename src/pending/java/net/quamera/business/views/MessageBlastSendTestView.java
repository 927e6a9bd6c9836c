/*
 * Row with an icon, an editable address field and a button, used to send a test message over the
 * chosen notification channel. configureView picks the icon, prefills the business's own contact
 * value for the channel and sets the keyboard type, or hides the row for channels with no address.
 * The caller supplies the button's click handler, reads the field with getText and checks it with
 * isInputValid.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.views.ProximaEditText;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;

public class MessageBlastSendTestView extends LinearLayout {

    private ImageView mImage;
    private ProximaEditText mEditText;
    private ProximaView mButton;

    public MessageBlastSendTestView(Context context) {
        super(context);
        init(null);
    }

    public MessageBlastSendTestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public MessageBlastSendTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflates with attachToRoot true, so the lookups in findViews find the children under
        // this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_send_test, this, true);
        findViews();
        confViews();
    }

    private void findViews() {
        mImage = (ImageView) findViewById(R.id.sendTestImage);
        mEditText = (ProximaEditText) findViewById(R.id.sendTestText);
        mButton = (ProximaView) findViewById(R.id.sendTestButton);
    }

    /**
     * Focus on the field marks the icon selected. The Done key hides the keyboard and is consumed,
     * while other editor actions fall through to default handling.
     */
    private void confViews() {
        mEditText.setOnFocusChangeListener(mEditTextFocusListener);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideSoftKeyboard(mEditText);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Null, PUSH and any other type hide the row, while EMAIL, SMS and FACEBOOK show it. Each
     * showing case sets icon, text and input type together, so switching channels replaces all
     * three. The prefilled values come from the business details loaded for this context.
     */
    public void configureView(NotificationType notificationType) {
        if (notificationType == null) {
            setVisibility(GONE);
        } else {
            switch (notificationType) {
                case EMAIL:
                    mImage.setImageResource(R.drawable.mail_selector);
                    mEditText.setText(QuameraApplication.getBusinessDetails(getContext()).getOwnerEmail());
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    setVisibility(VISIBLE);
                    break;
                case SMS:
                    mImage.setImageResource(R.drawable.sms_channel_selector);
                    mEditText.setText(QuameraApplication.getBusinessDetails(getContext()).getPhone());
                    mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                    setVisibility(VISIBLE);
                    break;
                case FACEBOOK:
                    mImage.setImageResource(R.drawable.facebook_channel_selector);
                    // The input type is reset so an earlier call cannot leave a phone keypad.
                    mEditText.setText(QuameraApplication.getBusinessDetails(getContext()).getFacebookLink());
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                    setVisibility(VISIBLE);
                    break;
                case PUSH:
                    setVisibility(GONE);
                    break;
                default:
                    setVisibility(GONE);
            }
        }
    }

    /**
     * Keeps the icon's selected state equal to the field's focus, which a state-dependent icon
     * drawable can reflect.
     */
    private OnFocusChangeListener mEditTextFocusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            mImage.setSelected(hasFocus);
        }
    };

    /**
     * Replaces any earlier click listener on the button.
     */
    public void setOnSendTestButtonClickListener(OnClickListener listener) {
        mButton.setOnClickListener(listener);
    }

    public String getText() {
        return mEditText.getText();
    }

    /**
     * matches() requires the whole text to fit the pattern, not just a part of it. On failure an
     * error toast shows before false is returned. For pattern \d+, the text 123 passes but 12a
     * fails.
     */
    public boolean isInputValid(Pattern inputPattern) {
        if (inputPattern.matcher(getText()).matches())
            return true;
        else {
            UiUtils.showErrorToast(getContext(), getContext().getString(R.string.invalid_input));
            return false;
        }
    }


}

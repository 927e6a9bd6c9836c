/*
 * Shows a customer's phone or email that the server may send as the marker "LOCKED". Each binding
 * through setLockableText, or through assign or the shorter overload, records the field type,
 * extra text, customer id and listener. It bumps a binding counter and picks the locked or the
 * normal state. In the locked state the view shows a localized label and a lock icon, and a click
 * can call unlock. unlock sends the request, and unlockResultListener applies the answer on the UI
 * thread, swapping in the real value. The counter lets answers meant for an earlier binding be
 * dropped when the view is reused.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.Serializable;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.customers.UnlockCustomerFieldRequest;
import net.quamera.business.lib.connection.response.business.customers.UnlockCustomerFieldResponse;
import net.quamera.business.lib.data.business.customers.UnlockCustomerFieldType;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.lib.utils.Utils;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.common.base.utils.StringUtils;

public class LockableCustomerDataTextView extends AppCompatTextView {

    /**
     * Drawable drawn at the start of the text while the view is locked. Index 0 of the
     * LockableCustomerDataTextView styleable can replace it.
     */
    private int lockIcon = R.drawable.lock_gray;

    /**
     * Serializable bundle of the arguments that assign passes on to setLockableText, with no
     * listener. equals compares all four fields.
     */
    public static class Params implements Serializable {

        int customerId;
        String text;
        UnlockCustomerFieldType fieldType;
        String extraText;

        public Params(int customerId, String text, UnlockCustomerFieldType fieldType, String extraText) {
            this.customerId = customerId;
            this.text = text;
            this.fieldType = fieldType;
            this.extraText = extraText;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Params params = (Params) o;

            return Utils.equals(Integer.valueOf(customerId), Integer.valueOf(params.customerId))
                    && Utils.equals(text, params.text)
                    && Utils.equals(extraText, params.extraText)
                    && Utils.equals(fieldType, params.fieldType);
        }
    }

    public LockableCustomerDataTextView(Context context) {
        super(context);
        init(null);
    }

    public LockableCustomerDataTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LockableCustomerDataTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * With no attributes, as in the one-argument constructor, the default gray lock is kept.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray styledAttributes = getContext().obtainStyledAttributes(
                    attrs,
                    R.styleable.LockableCustomerDataTextView,
                    0,
                    0);
            // The icon is replaced only when the attribute is actually set, so an unset attribute
            // never turns it into resource 0. recycle must run after the read.
            if (styledAttributes.hasValue(0)) {
                lockIcon = styledAttributes.getResourceId(0, 0);
            }
            styledAttributes.recycle();
        }
    }

    public void assign(Params values) {
        setLockableText(values.text, values.fieldType, values.extraText, values.customerId, null);
    }

    public void setLockableText(String text, UnlockCustomerFieldType fieldType, Integer customerId) {
        setLockableText(text, fieldType, null, customerId, null);
    }

    public void setLockableText(String text, UnlockCustomerFieldType fieldType, String extraText, Integer customerId, LockableListener lockableListener) {
        // Incrementing first makes any unlock response still in flight for the previous binding
        // fail the generation check and be ignored.
        mBindGeneration++;
        mFieldType = fieldType;
        this.extraText = extraText;
        mCustomerId = customerId;
        mLockableListener = lockableListener;

        // Locking needs both a customer id and text that is exactly "LOCKED". For example,
        // "LOCKED" with a null id is shown as the literal word in the normal state. CELL_PHONE
        // gets the phone label, and any other type, null included, gets the email label.
        if (customerId != null && "LOCKED".equals(text)) {
            if (UnlockCustomerFieldType.CELL_PHONE.equals(fieldType)) {
                text = getResources().getString(R.string.customer_phone_locked);
            } else {
                text = getResources().getString(R.string.customer_email_locked);
            }
            setCompoundDrawablesWithIntrinsicBounds(lockIcon, 0, 0, 0);
            setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.offset_4dp));
            // The lock icon is always shown, but the unlock click handler is attached only when
            // the customers feature is accessible.
            if (AccessLevelUtils.Feature.CUSTOMERS.isAccessible()) {
                setOnClickListener(view -> LockableCustomerDataTextView.this.unlock());
            }
            if (mLockableListener != null) {
                mLockableListener.textLocked(mFieldType);
            }
            this.mIsLocked = true;
        } else {
            // Undoes what a previous locked binding set up. setClickable(false) must come after
            // setOnClickListener, because setting a listener makes the view clickable again.
            setOnClickListener(null);
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            setClickable(false);
            if (mLockableListener != null) {
                mLockableListener.textNormal(mFieldType);
            }
            this.mIsLocked = false;
        }

        // Applied after the state is chosen, so a locked field displays the localized label and
        // not the marker.
        formatTextWithExtraText(text);
    }

    /**
     * With null or empty extra text, the value is shown alone. Otherwise extraText and the value
     * are joined by format2Values with DOT_WITH_SPACES.
     */
    private void formatTextWithExtraText(String text) {
        if (StringJavaUtils.isNullOrEmpty(extraText)) {
            setText(text);
        } else {
            setText(StringUtils.format2Values(extraText, text, StringUtils.Format2Values.DOT_WITH_SPACES));
        }
    }

    /**
     * Overwritten on each binding and read again by unlock and by the response handler, so they
     * always reflect the latest binding.
     */
    public Integer mCustomerId;
    public UnlockCustomerFieldType mFieldType;

    private String extraText;
    private boolean mIsLocked;
    private LockableListener mLockableListener;
    /**
     * Counts bindings. unlock captures its value when the request is sent.
     */
    private int mBindGeneration;

    /**
     * Sends the request only while locked. The result goes to unlockResultListener.
     */
    public void unlock() {
        if (isLocked()) {
            UnlockCustomerFieldRequest request = QuameraApplication.getRetrofit().create(UnlockCustomerFieldRequest.class);
            // The generation passed here is the one current at send time. If the view is rebound
            // before the answer arrives, the answer no longer matches and is ignored.
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    request.get(QuameraApplication.getBusinessId(), mCustomerId, mFieldType),
                    unlockResultListener(mBindGeneration));
        }
    }

    /**
     * post() moves the handling onto the view's UI thread, since it changes text and drawables. A
     * null response, or one sent before the view was last rebound, is ignored. An error shows a
     * toast and leaves the view locked. The field type
     * is read when the response arrives.
     */
    private RequestResultListener unlockResultListener(int generation) {
        return response -> post(() -> {
        if (response != null && generation == mBindGeneration) {
            if (response.hasException()) {
                UiUtils.showToastFromException(getContext(), response);
            } else {
                // The cast relies on a response without an exception to this request being an
                // UnlockCustomerFieldResponse.
                UnlockCustomerFieldResponse mResponse = (UnlockCustomerFieldResponse) response;

                // Mirrors the locked-label choice: phone for CELL_PHONE, email for every other
                // type.
                if (UnlockCustomerFieldType.CELL_PHONE.equals(mFieldType)) {
                    formatTextWithExtraText(mResponse.getPhone());
                } else {
                    formatTextWithExtraText(mResponse.getEmail());
                }

                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                setOnClickListener(null);

                // Must follow setOnClickListener(null), which would otherwise leave the view
                // clickable.
                setClickable(false);

                if (mLockableListener != null) {
                    mLockableListener.onUnlocked(mFieldType);
                }
                // Once this is cleared, further unlock calls send nothing until a new binding
                // locks the view again.
                mIsLocked = false;
            }
        }
    });
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    /**
     * Each setLockableText call reports textLocked or textNormal. onUnlocked follows only a
     * successful unlock response that matches the current binding.
     */
    public interface LockableListener {
        void textLocked(UnlockCustomerFieldType mFieldType);
        void onUnlocked(UnlockCustomerFieldType mFieldType);
        void textNormal(UnlockCustomerFieldType mFieldType);
    }
}

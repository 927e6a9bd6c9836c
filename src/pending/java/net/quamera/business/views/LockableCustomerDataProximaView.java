/*
 * Text view for a customer's phone or email that can show a masked, locked value and reveal it on
 * tap through an unlock request. setLockableText binds the view to a value, field type and
 * customer and resets the per-binding state. A tap calls unlock, which sends the request and
 * routes the result through two posts to the UI thread before it is applied. A generation counter
 * and the accepted-response reference drop any result that arrives after the view was rebound, as
 * happens when list rows are reused.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.UnlockCustomerFieldRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.UnlockCustomerFieldResponse;
import net.quamera.business.lib.data.business.UnlockCustomerFieldType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;

public class LockableCustomerDataProximaView extends ProximaView {

    public UnlockCustomerFieldType mFieldType;
    public Integer mCustomerId;
    private boolean mIsLocked;
    private LockableListener mLockableListener;
    /**
     * Incremented on every setLockableText. unlock captures it, so a later comparison tells
     * whether the view was rebound while the request was running.
     */
    private int mBindGeneration;
    /**
     * The response that unlock last accepted for the current binding. setLockableText clears it so
     * nothing accepted earlier can pass the identity check.
     */
    private BaseResponse mAcceptedResponse;

    private View.OnClickListener mOnLockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            unlock();
        }
    };

    /**
     * Runs on the UI thread through post. It applies the revealed value, swaps the lock icon to
     * open, removes the click handler and tells the listener before clearing mIsLocked.
     */
    private RequestResultListener onUnlockFieldRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            post(new Runnable() {
                @Override
                public void run() {

                    // Only the response accepted for the current binding of this view is applied.
                    if (response != mAcceptedResponse)
                        return;

                    // An accepted null response leaves the view locked and still tappable.
                    if(response == null)
                        return;
                    if (response.hasException()) {
                        UiUtils.showToastFromException(getContext(), response);
                        return;
                    }
                    // The cast assumes the unlock request yields an UnlockCustomerFieldResponse.
                    UnlockCustomerFieldResponse unloadFieldResponse = (UnlockCustomerFieldResponse) response;

                    // Any field type other than CELL_PHONE takes the email value.
                    if(mFieldType == UnlockCustomerFieldType.CELL_PHONE)
                        setText(unloadFieldResponse.getPhone());
                    else
                        setText(unloadFieldResponse.getEmail());

                    setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.lock_open,0);

                    setOnClickListener(null);
                    setClickable(false);

                    if(mLockableListener != null)
                        mLockableListener.onUnlocked(mFieldType);

                    mIsLocked = false;
                }
            });
        }
    };

    public LockableCustomerDataProximaView(Context context) {
        super(context);
        init();
    }

    public LockableCustomerDataProximaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LockableCustomerDataProximaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * On ACTION_DOWN the view stops mirroring its parent's pressed state so it can show its own
     * press. On every other action it mirrors the parent again. Returning false lets normal click
     * handling continue.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                setDuplicateParentStateEnabled(false);
            else
                setDuplicateParentStateEnabled(true);
            return false;
        }
    };

    private void init() {
        setOnTouchListener(mOnTouchListener);
        setDuplicateParentStateEnabled(true);
    }

    public void setLockableText(String text, UnlockCustomerFieldType filedtype, Integer customerId, LockableListener listener){
        mBindGeneration++;
        mAcceptedResponse = null;
        mFieldType = filedtype;
        mCustomerId = customerId;
        mLockableListener = listener;

        // Only the exact text LOCKED with a non-null customer id is masked. With a null id, the
        // text LOCKED is shown as is.
        if(customerId != null && text != null && text.equals("LOCKED")){
            setText("************");
            setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.lock_closed,0);
            setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.offset_small));

            setOnClickListener(mOnLockClickListener);

            if(mLockableListener != null)
                mLockableListener.textLocked(mFieldType);

            mIsLocked = true;
        }else{
            // Clears any click handler and icon left from an earlier binding of a reused view.
            setText(text);
            setOnClickListener(null);
            setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0);
            setClickable(false);

            if(mLockableListener != null)
                mLockableListener.textNormal(mFieldType);

            mIsLocked = false;
        }
    }

    /**
     * Does nothing unless locked. The request carries the business id, customer id and field type.
     * Its listener posts to the UI thread and drops the result if a rebind changed the generation
     * in the meantime.
     */
    public void unlock(){
        if(isLocked()){
            final int generation = mBindGeneration;
            UnlockCustomerFieldRequest request = QuameraApplication.getRetrofit().create(UnlockCustomerFieldRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), mCustomerId, mFieldType), new RequestResultListener() {
                @Override
                public void onRequestResultReady(final BaseResponse response) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != mBindGeneration)
                                return;
                            mAcceptedResponse = response;
                            onUnlockFieldRequestResult.onRequestResultReady(response);
                        }
                    });
                }
            });
        }
    }

    public boolean isLocked(){
        return mIsLocked;
    }

    public interface LockableListener {
        void onUnlocked(UnlockCustomerFieldType type);
        void textNormal(UnlockCustomerFieldType type);
        void textLocked(UnlockCustomerFieldType type);
    }
}

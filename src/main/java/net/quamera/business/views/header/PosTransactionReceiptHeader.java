/*
 * Renders a receipt screen header that inflates its layout into itself and forwards back, send and
 * more taps to an optional Listener. Each click handler reads the listener when tapped, so
 * setListener can be called at any time, and with a null listener taps do nothing. assign ties the
 * more button's visibility to a transaction's lock flag, while touches on the root view are handed
 * to a DebugPanelTriggerer.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.HeaderPosTransactionReceiptBinding;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.utils.DebugPanelTriggerer;
import net.quamera.business.utils.VisibilityUtils;

public class PosTransactionReceiptHeader extends LinearLayout {

    private HeaderPosTransactionReceiptBinding binding;

    @Nullable
    private Listener listener;
    private int viewHeight;

    public PosTransactionReceiptHeader(Context context) {
        super(context);
        init();
    }

    public PosTransactionReceiptHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosTransactionReceiptHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor runs init, so binding and all three click handlers exist before assign
        // or setListener can be called.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.header_pos_transaction_receipt, this, true);

        binding.back.setOnClickListener(view -> {
            if (listener != null) {
                listener.onBackClicked();
            }
        });
        binding.send.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSendReceiptClicked();
            }
        });
        binding.more.setOnClickListener(view -> {
            if (listener != null) {
                listener.onMoreClicked();
            }
        });

        // Registered on the root view only; touch events there go to a DebugPanelTriggerer built
        // with this view's context.
        binding.root.setOnTouchListener(new DebugPanelTriggerer(getContext()));
    }

    /**
     * Passes true to VisibilityUtils for the more button only when the transaction is not locked.
     * posTransaction must not be null, because isLock is called on it.
     */
    public void assign(PosTransaction posTransaction) {
        VisibilityUtils.setVisibility(binding.more, !posTransaction.isLock());
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * Each callback runs on the UI thread, since Android delivers view clicks there.
     */
    public interface Listener {

        void onBackClicked();
        void onSendReceiptClicked();
        void onMoreClicked();

    }

}

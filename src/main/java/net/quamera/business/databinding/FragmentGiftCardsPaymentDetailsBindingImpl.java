/*
 * Builds the payment details binding over an inflated RelativeLayout root. Header, details and
 * save take slots 1 to 3, mapBindings returns them with the root in a four-slot array, and the
 * constructor casts each slot before handing the views to the parent. executeBindings has no
 * expressions to evaluate, so a rebind only resets mDirtyFlags.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class FragmentGiftCardsPaymentDetailsBindingImpl extends FragmentGiftCardsPaymentDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.details, 2);
        sViewsWithIds.put(R.id.save, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * It is only used by other constructors.
     */
    private FragmentGiftCardsPaymentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Parent order is details, header, save, hence slots 2, 1, 3. A slot holding a different
        // view type would make this cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.InputWithLabelView) bindings[2]
            , (net.quamera.business.views.header.TwoTextHeaderView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            );
        // Slot 0 is the root, cast to RelativeLayout, so this class fits only a layout whose root
        // is that type.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This constructor initializes the ViewDataBinding.
     */
    public FragmentGiftCardsPaymentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}

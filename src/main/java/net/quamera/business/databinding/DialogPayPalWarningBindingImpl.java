/*
 * Concrete binding for the PayPal warning dialog, whose layout declares no variables or
 * expressions, so binding work reduces to dirty-flag bookkeeping. The public constructor maps the
 * view tree into a six-slot array and hands those views to the base class. invalidateAll then
 * marks the binding dirty and requests a rebind, and executeBindings later clears the flag.
 * hasPendingBindings reads the same flag, and each method that reads or writes it holds the
 * instance lock.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public class DialogPayPalWarningBindingImpl extends DialogPayPalWarningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 holds the layout root,
     * which is why these ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.updatePaymentMethodButton, 3);
        sViewsWithIds.put(R.id.remindMeLaterButton, 4);
        sViewsWithIds.put(R.id.contactUsButton, 5);
    }

    // bit 0 (0x1L): bindings invalidated
    private long mDirtyFlags = -1L;

    public DialogPayPalWarningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPayPalWarningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ActionButton) bindings[5]
            , (ScrollView) bindings[1]
            , (TextView) bindings[2]
            , (ActionButton) bindings[4]
            , (RelativeLayout) bindings[0]
            , (ActionButton) bindings[3]
            );
        // Clears the layout tag the binding framework put on the root, and setRootTag then stores
        // this binding on the view so it can be found from it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, where the flag starts at -1, until executeBindings resets it
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is ignored for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, as the constructor passed a count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

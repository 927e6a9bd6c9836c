/*
 * Maps the no-show protection layout's five id-bearing views into the parent binding; the layout
 * has no variables. mapBindings returns a 6-slot array whose slot 0 is the top RelativeLayout. The
 * private constructor reorders the slots into the parent's alphabetical parameters. After
 * construction, invalidateAll, executeBindings and hasPendingBindings manage a single dirty bit.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityKycEnableNoShowProtectionBindingImpl extends ActivityKycEnableNoShowProtectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no nested binding layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbers are array slots; slot 0 stays free for the root, so the five views take 1 to 5.
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.buttonsLayout, 2);
        sViewsWithIds.put(R.id.all, 3);
        sViewsWithIds.put(R.id.learnMore, 4);
        sViewsWithIds.put(R.id.cancel, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityKycEnableNoShowProtectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // R.id.all maps to 3, so bindings[3] becomes the first argument, which is the all button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityKycEnableNoShowProtectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed as 3, 2, 5, 1, 4 to match the parent's alphabetical parameter
        // order; swapping two ActionButton slots would still compile but wire the wrong button.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (net.quamera.business.views.ActionButton) bindings[4]
            );
        // Slot 0 is the RelativeLayout root, which only this class holds.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards the flag so reads and writes agree between threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Because the flag starts with every bit set, the binding reports pending work until
            // executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id returns true without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, executing only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the inflated receipt footer layout to its three view fields. A static table of view ids
 * lets mapBindings collect the views into an array, and the private constructor hands those slots
 * to the abstract parent. A dirty-flag word records whether a rebind is pending. The layout
 * declares no variables and no observed fields, so a rebind does nothing but clear that flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityPosSettingsReceiptFooterBindingImpl extends ActivityPosSettingsReceiptFooterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 holds the root, so header, line1 and save take slots 1 to 3, which is why
        // mapBindings is asked for an array of 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.line1, 2);
        sViewsWithIds.put(R.id.save, 3);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Every bit is set at first, so the binding counts as pending until the constructor's
     * invalidateAll narrows the word to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so the switch has no cases and variableSet stays true for any id
    // passed in.
    boolean variableSet = true;
        switch (variableId) {
        }
        return variableSet;
    }

    @SuppressWarnings("RedundantCast")
    public ActivityPosSettingsReceiptFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityPosSettingsReceiptFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.InputWithLabelView) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass, so the views go
        // through one rebind after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to write into views; zeroing the flags makes
            // hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

}

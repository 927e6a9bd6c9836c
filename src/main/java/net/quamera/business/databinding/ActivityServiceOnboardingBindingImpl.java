/*
 * Wires the service onboarding layout into its abstract binding. The static table assigns the
 * twelve named views to slots 1 to 12, mapBindings fills a thirteen-element array from the view
 * tree, and the private constructor casts each slot into the parent's field order. A single
 * dirty-flag word drives rebinds; no layout variables or observed fields exist, so executeBindings
 * only resets it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityServiceOnboardingBindingImpl extends ActivityServiceOnboardingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.suggestedLabel, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.type, 5);
        sViewsWithIds.put(R.id.typeHint, 6);
        sViewsWithIds.put(R.id.duration, 7);
        sViewsWithIds.put(R.id.priceType, 8);
        sViewsWithIds.put(R.id.price, 9);
        sViewsWithIds.put(R.id.traveling, 10);
        sViewsWithIds.put(R.id.delete, 11);
        // Slot 0 is reserved for the root, so twelve ids yield the array size 13 used in the
        // public constructor.
        sViewsWithIds.put(R.id.save, 12);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts all ones so the binding reports pending work even before the constructor's
     * invalidateAll sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        switch (variableId) {
        }
        return variableSet;
    }

    @SuppressWarnings("RedundantCast")
    public ActivityServiceOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityServiceOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot its id got above, in the parent's field order:
        // delete comes first but is read from slot 11, and duration from slot 7. Changing the
        // table means updating these indices together.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ImageActionButton) bindings[11]
            , (net.quamera.business.views.InputWithLabelView) bindings[7]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.InputWithLabelView) bindings[2]
            , (net.quamera.business.views.DecimalInputView) bindings[9]
            , (net.quamera.business.views.InputWithLabelView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (net.quamera.business.views.ActionButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.business.views.CustomCheckBox) bindings[10]
            , (net.quamera.business.views.InputWithLabelView) bindings[5]
            , (android.widget.ImageView) bindings[6]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root layout before setRootTag attaches this binding to the
        // root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the flag and requests a rebind so one executeBindings pass runs after construction.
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
            // Any nonzero bit counts as pending; the lock matches the writes in invalidateAll and
            // executeBindings.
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
            // No binding expressions exist, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }

}

/*
 * Binds the server-modification layout. The constructor maps the tree into seven slots: the root,
 * then header, name, address, apiKey, local and save by id. It passes the six views to
 * ActivityServerModificationBinding, records the binding on the root and requests a first bind. No
 * variables or observable fields exist, so each bind just resets the dirty flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityServerModificationBindingImpl extends ActivityServerModificationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids take slots 1 to 6 in layout order; slot 0 stays reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.apiKey, 4);
        sViewsWithIds.put(R.id.local, 5);
        sViewsWithIds.put(R.id.save, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The all-ones start value makes hasPendingBindings true before invalidateAll and the first
     * executeBindings run.
     */
    private long mDirtyFlags = -1L;

    public ActivityServerModificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 7 is the root plus six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityServerModificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are reordered into the superclass's alphabetical order. For example,
        // address comes first but sits in slot 3, while name is fifth and sits in slot 2.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.InputWithLabelView) bindings[3]
            , (net.quamera.business.views.InputWithLabelView) bindings[4]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.CustomCheckBox) bindings[5]
            , (net.quamera.business.views.InputWithLabelView) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag after slot 0 is filled. setRootTag stores the binding
        // under a separate key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 is enough to mark the binding as needing a rebind. requestRebind
                // schedules it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted, since nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, resetting the flag completes the bind.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Fills the abstract privacy-inspector binding by mapping five view ids to array slots 1 to 5,
 * with the RelativeLayout root at slot 0. It casts each slot into the superclass constructor in
 * that constructor's parameter order. A long dirty flag, set by invalidateAll during construction
 * and cleared by executeBindings, is the only binding state. There are no variables or observed
 * fields, so a binding pass only resets that flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentPrivacyInspectorBindingImpl extends FragmentPrivacyInspectorBinding {

    /**
     * No included layouts, so only the ids in sViewsWithIds get slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the bindings[...] indices in the private constructor; for
        // example, R.id.email maps to 3, and bindings[3] is passed as the email argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.firstName, 1);
        sViewsWithIds.put(R.id.lastName, 2);
        sViewsWithIds.put(R.id.email, 3);
        sViewsWithIds.put(R.id.save, 4);
        sViewsWithIds.put(R.id.header, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPrivacyInspectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root at 0 plus ids 1 through 5; a smaller count would leave no room
        // for slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Reorders slots into the superclass's parameter order: 3, 1, 5, 2, 4.
     */
    private FragmentPrivacyInspectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.InputWithLabelView) bindings[3]
            , (net.quamera.business.views.InputWithLabelView) bindings[1]
            , (net.quamera.business.views.header.TextHeaderView) bindings[5]
            , (net.quamera.business.views.InputWithLabelView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[4]
            );
        // The layout root must be a RelativeLayout for this cast to succeed.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view's tag after clearing the plain tag, so the
        // binding can be found again from the view.
        setRootTag(root);
        // Called after the field initializer runs, so the all-ones starting value drops to the
        // single bit 0x1 and a pass is scheduled.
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
        // Reads under the same lock that invalidateAll and executeBindings use when writing the
        // flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true whatever the id and value are, and keeps neither.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observed-field count is 0, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; hasPendingBindings turns false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Wires view_review_simple_item: a root LinearLayout, three id-mapped views, and an included
 * layout whose binding becomes the header field. Static tables tell mapBindings where each view
 * and the include land. The constructor registers header as a contained binding, so changes to it
 * arrive through onFieldChange as local field 0. Two dirty bits are used: 0x1 for a header change
 * and 0x2 for a full invalidation. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each pass the matching call on to header, keeping the two bindings in step.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.BR;
import net.quamera.business.R;

public class ViewReviewSimpleItemBindingImpl extends ViewReviewSimpleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the bindings array. setIncludes(0, ...) says the view in slot 0 (the
        // root) holds one include of view_review_header, whose binding fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_review_header"},
            new int[] {1},
            new int[] {R.layout.view_review_header});
        // With slot 1 taken by the include, the plain views take slots 2 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reviewCount, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.replied, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewReviewSimpleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are: root 0, header 1, reviewCount 2, content 3, replied 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 reserves one observer slot, which header uses as local field 0.
     * The casts follow the parent's order, not slot order.
     */
    private ViewReviewSimpleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (net.quamera.business.views.utils.MaxLinesWithLastLineMarginView) bindings[3]
            , (net.quamera.business.databinding.ViewReviewHeaderBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the root's tag leaves the root free for setRootTag to record this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of header, so header's rebinds run from this binding's
        // executeBindings.
        setContainedBinding(this.header);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Assigns 0x2 outright, so any pending 0x1 is replaced. Invalidating header as well means both
     * layouts are rebound on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * This binding's own flags are checked under the lock. header is asked afterwards, outside the
     * lock, so pending work in either one yields true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared, so the id and value are ignored and true is always returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same owner to header, so both bindings observe under one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, header, is tracked; any other id yields false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((net.quamera.business.databinding.ViewReviewHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification sets 0x1 and returns true. A single-property id from header
     * returns false and leaves the flags unchanged.
     */
    private boolean onChangeHeader(net.quamera.business.databinding.ViewReviewHeaderBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are zeroed before header runs. A change raised during header's pass therefore sets
     * a fresh bit instead of being erased.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

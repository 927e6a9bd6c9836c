/*
 * Fills ViewCalendarFilterHeaderBinding from an inflated tree. mapBindings collects the root
 * LinearLayout into slot 0 and the onlyMe and working radio buttons into slots 1 and 2. The
 * constructor hands those to the superclass and marks the binding dirty. With no variables, a
 * rebind only clears mDirtyFlags.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.CustomRadioButton;

public class ViewCalendarFilterHeaderBindingImpl extends ViewCalendarFilterHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here must match the bindings indexes read in the private constructor:
        // onlyMe goes to slot 1 and working to slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onlyMe, 1);
        sViewsWithIds.put(R.id.working, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Every bit is set at first, and invalidateAll in the constructor lowers it to 0x1. A nonzero
     * value makes hasPendingBindings report true.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewCalendarFilterHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the root at slot 0 plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewCalendarFilterHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomRadioButton) bindings[1]
            , (CustomRadioButton) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has used it to place the view in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock guards mDirtyFlags against a concurrent executeBindings clearing it
                // while it is being set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the variable and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so executing only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Builds ViewFilterByResourceItemBinding from an inflated item tree. mapBindings fills a six-slot
 * array: the root LinearLayout at 0, then the checkbox, photo, name, availability and description
 * at slots 1 to 5. The private constructor reorders those slots into the superclass's parameter
 * order and marks the binding dirty. No variables exist, so a rebind only clears mDirtyFlags.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.CustomCheckBox;

public class ViewFilterByResourceItemBindingImpl extends ViewFilterByResourceItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Worked case: R.id.availability maps to 4, and bindings[4] is passed as the first super
        // argument, availability. R.id.description maps to 5 and is passed third.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.photo, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.availability, 4);
        sViewsWithIds.put(R.id.description, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits are set at first, and invalidateAll cuts this down to 0x1 during construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewFilterByResourceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewFilterByResourceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes 4, 1, 5, 3 and 2 follow the superclass parameters availability, checkbox,
        // description, name and photo. Changing the id map means updating these to match.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (CustomCheckBox) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AvatarView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag once mapBindings has placed it in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. requestRebind then schedules executeBindings.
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
        // The switch is empty because 0 local fields were registered, so nothing is observed and
        // the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so this just resets the flags, and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
}

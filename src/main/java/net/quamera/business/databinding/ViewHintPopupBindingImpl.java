/*
 * Creates ViewHintPopupBinding from an inflated popup tree. mapBindings gathers an eight-slot
 * array: the root LinearLayout at 0 and seven ids at slots 1 to 7. The private constructor feeds
 * those slots to the superclass in its parameter order, then marks the binding dirty. There are no
 * variables or observed fields, so a rebind only resets mDirtyFlags.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.MaxHeightLinearLayout;
import net.quamera.business.views.RoundImageView;

public class ViewHintPopupBindingImpl extends ViewHintPopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids are listed in layout order. For example, contentLayout sits at 1 and avatar at
        // 7, and the constructor reads them back by these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.childrenLayout, 5);
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.avatar, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All ones until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewHintPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is slot 0 for the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewHintPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of slots 7, 6, 5, 3, 1, 4 and 2 matches the superclass parameters avatar,
        // back, childrenLayout, close, contentLayout, description and title.
        super(bindingComponent, root, 0
            , (RoundImageView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[3]
            , (MaxHeightLinearLayout) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag now that mapBindings has used it to fill slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0 dirty, then requestRebind schedules executeBindings on the binding's
                // rebind path.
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
        // Ignores the value and returns true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so the pending flags simply drop to 0.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for the profile-preview success layout. It resolves nine view slots, passes
 * eight of them to the abstract parent and keeps the root LinearLayout in its own private field.
 * The layout has no expressions, so the only state is a dirty flag. The constructor fills slots
 * with mapBindings, clears the root's tag, registers the binding and invalidates. invalidateAll,
 * hasPendingBindings and executeBindings set, read and clear the flag under the instance lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityWalkthroughProfilePreviewSuccessActivityBindingImpl extends ActivityWalkthroughProfilePreviewSuccessActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight ids use slots 1 to 8; slot 0 is the root, so mapBindings is asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.previewLayout, 3);
        sViewsWithIds.put(R.id.coverPhoto, 4);
        sViewsWithIds.put(R.id.portfolioPhotosLayout, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.address, 7);
        sViewsWithIds.put(R.id.continueButton, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWalkthroughProfilePreviewSuccessActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWalkthroughProfilePreviewSuccessActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is not passed here, because the parent class has no field for the root view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (net.quamera.business.views.ActionButton) bindings[8]
            , (net.quamera.business.views.CoverImageView) bindings[4]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The root LinearLayout from slot 0 is kept privately, and its tag is cleared before
        // setRootTag attaches this binding to the root View parameter.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty so that requestRebind has pending work; any nonzero
                // value makes hasPendingBindings true.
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

    /**
     * Accepts any variable id and value without keeping either, and always returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, because this layout has no bound values to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

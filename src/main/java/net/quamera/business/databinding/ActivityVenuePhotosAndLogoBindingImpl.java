/*
 * Binds the venue photos and logo layout to its abstract parent. The static table gives header,
 * logoButton, coverPhotoButton and venuePhotosButton slots 1 to 4, mapBindings fills a
 * five-element array, and the private constructor passes the slots on in field order. The binding
 * has no variables or observed fields, so executeBindings only clears the dirty flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityVenuePhotosAndLogoBindingImpl extends ActivityVenuePhotosAndLogoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.logoButton, 2);
        sViewsWithIds.put(R.id.coverPhotoButton, 3);
        // Four ids plus slot 0 for the root match the array size 5 passed in the public
        // constructor.
        sViewsWithIds.put(R.id.venuePhotosButton, 4);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Every bit set means pending until the constructor's invalidateAll stores 0x1.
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
    public ActivityVenuePhotosAndLogoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityVenuePhotosAndLogoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects coverPhotoButton first, so it is read from slot 3; logoButton comes
        // from slot 2 even though it has the lower slot.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules an executeBindings pass so the pending flag is cleared.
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
            // With no expressions, zeroing the flags completes the rebind and hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }

}

/*
 * Concrete binding for the business name and info layout. It locates the thirteen identified views
 * in an inflated tree, hands them to the abstract parent and tracks a single dirty bit.
 * executeBindings writes nothing to any view, so a rebind only clears that bit.
 */
package net.quamera.business.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

@SuppressWarnings("unchecked")
public class ActivityBusinessNameAndInfoBindingImpl extends ActivityBusinessNameAndInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the ids take slots 1 through 13 and the array needs 14 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.email, 5);
        sViewsWithIds.put(R.id.subdomain, 6);
        sViewsWithIds.put(R.id.subdomainHint, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.instagram, 9);
        sViewsWithIds.put(R.id.facebook, 10);
        sViewsWithIds.put(R.id.website, 11);
        sViewsWithIds.put(R.id.shop, 12);
        sViewsWithIds.put(R.id.save, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBusinessNameAndInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessNameAndInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read back by the index chosen above, so R.id.description, placed in slot 8,
        // becomes the description field.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.InputWithLabelView) bindings[8]
            , (net.quamera.business.views.InputWithLabelView) bindings[5]
            , (net.quamera.business.views.InputWithLabelAndImageView) bindings[10]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.InputWithLabelAndImageView) bindings[9]
            , (net.quamera.business.views.InputWithLabelView) bindings[3]
            , (net.quamera.business.views.InputWithLabelView) bindings[4]
            , (net.quamera.business.views.ActionButton) bindings[13]
            , (android.widget.ScrollView) bindings[2]
            , (net.quamera.business.views.InputWithLabelAndImageView) bindings[12]
            , (net.quamera.business.views.SubdomainInputView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (net.quamera.business.views.InputWithLabelAndImageView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view's tag after the lookup has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later DataBindingUtil lookup on that view
        // returns it instead of building another.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. The field starts as all ones, but that initializer runs
                // right after the parent constructor and before the constructor's own
                // invalidateAll call, so the value is 0x1 once construction ends.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports false, which matches the local field count of 0 passed to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with hasPendingBindings, which reads the flags under the
        // same lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

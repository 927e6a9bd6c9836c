/*
 * Connects the edit selected variant layout to its binding. mapBindings uses a static table of
 * view ids to fill five slots, and the private constructor casts them into the parent's fields.
 * The layout carries no variables or expressions, so invalidateAll, requestRebind and
 * executeBindings only raise and clear one dirty bit.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityComboServiceEditSelectedVariantBindingImpl extends ActivityComboServiceEditSelectedVariantBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 4 and slot 0 holds the top LinearLayout, giving the count of 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.priceType, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.ok, 4);
    }

    public ActivityComboServiceEditSelectedVariantBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityComboServiceEditSelectedVariantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the parent's order: header slot 1, ok slot 4, price slot 3, priceType
        // slot 2, root slot 0.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.ActionButton) bindings[4]
            , (net.quamera.business.views.DecimalInputView) bindings[3]
            , (net.quamera.business.views.InputWithLabelView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // This uses the field root from slot 0, not the View parameter. After its tag is cleared,
        // setRootTag marks the view with this binding.
        this.root.setTag(null);
        setRootTag(root);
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
            // Nonzero means invalidateAll or the initial value set a flag that executeBindings has
            // not cleared yet.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

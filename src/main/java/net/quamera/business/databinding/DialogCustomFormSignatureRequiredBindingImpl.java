/*
 * Concrete binding for the signature-required dialog. It pulls five tagged views plus the root
 * into an array, casts each entry into the parent's fields, and keeps a dirty flag that has no
 * bound expressions behind it. invalidateAll sets the flag and requests a rebind, executeBindings
 * only resets it, and hasPendingBindings reports whether it is still set.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class DialogCustomFormSignatureRequiredBindingImpl extends DialogCustomFormSignatureRequiredBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes start at 1 because mapBindings reserves index 0 for the root RelativeLayout.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.sendToClient, 2);
        sViewsWithIds.put(R.id.signNow, 3);
        sViewsWithIds.put(R.id.uploadSigned, 4);
        sViewsWithIds.put(R.id.ignore, 5);
    }

    public DialogCustomFormSignatureRequiredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root plus the five ids mapped above, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogCustomFormSignatureRequiredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not the index order: content is 1,
        // ignore 5, root 0, sendToClient 2, signNow 3 and uploadSigned 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.business.views.ActionButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.quamera.business.views.ActionButton) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[4]
            );
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away so the first rebind pass runs after construction.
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
            // True from construction until executeBindings has run once, since nothing but
            // invalidateAll sets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts every variable id without storing it; no binding reads any variable.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all that happens, because no view here receives a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

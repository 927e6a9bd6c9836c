/*
 * Binds the boost bundle success layout. The constructor places the root LinearLayout in slot 0
 * and the hint, boost and ok views in slots 1 to 3, then passes the views to the parent in its
 * parameter order. It then tags the root and calls invalidateAll. A one-bit dirty flag tracks
 * pending rebinds, and executeBindings only clears it, because nothing in the layout is bound to
 * data.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class FragmentBoostBundleSuccessBindingImpl extends FragmentBoostBundleSuccessBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers fix each view's index in the bindings array, after the root at slot
        // 0.
        sViewsWithIds.put(R.id.hint, 1);
        sViewsWithIds.put(R.id.boost, 2);
        sViewsWithIds.put(R.id.ok, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBoostBundleSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 covers the root plus three ids and must be raised with any new
        // entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBoostBundleSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in parent order boost, hint, ok, which are slots 2, 1 and 3. Zero observed fields
        // are passed.
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, before setRootTag links this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs only after the fields are set, so the first rebind finds them assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is in use, and setting it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so clearing the flag finishes the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

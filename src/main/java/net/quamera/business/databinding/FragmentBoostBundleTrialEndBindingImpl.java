/*
 * Binds the boost bundle trial-end layout. The constructor maps the root LinearLayout and the
 * expire, duration, more and cancel views into a five-slot array and passes the four children to
 * the parent in its parameter order. It then tags the root and calls invalidateAll. The dirty flag
 * is set there and cleared in executeBindings, which is all a rebind does, since the layout has no
 * variables or observed fields.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class FragmentBoostBundleTrialEndBindingImpl extends FragmentBoostBundleTrialEndBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 4 in this order, and slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.expire, 1);
        sViewsWithIds.put(R.id.duration, 2);
        sViewsWithIds.put(R.id.more, 3);
        sViewsWithIds.put(R.id.cancel, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBoostBundleTrialEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus four id slots. Adding an id means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBoostBundleTrialEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects cancel, duration, expire, more, so the slots go in as 4, 2, 1, 3. For
        // example, expire is slot 1 but the third view argument. No fields are observed.
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[4]
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag once the views are mapped, then setRootTag ties this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Deferred until every field is assigned, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is used, and setting it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        // Has the library schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a value, so zeroing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The result is always false because the layout observes no fields.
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

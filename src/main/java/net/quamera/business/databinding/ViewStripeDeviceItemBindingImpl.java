/*
 * Binds the view_stripe_device_item layout, which declares nothing to compute, so construction is
 * the only real work. The public constructor maps the tree into eight slots. The private one casts
 * each slot into the matching superclass field. The dirty flag then records only whether a
 * scheduled rebind pass is still pending, and executeBindings clears it without touching any view.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewStripeDeviceItemBindingImpl extends ViewStripeDeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids take slots 1 to 7 because slot 0 is reserved for the root, which is matched by its
        // layout tag.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.loader, 2);
        sViewsWithIds.put(R.id.firstLine, 3);
        sViewsWithIds.put(R.id.secondLine, 4);
        sViewsWithIds.put(R.id.connect, 5);
        sViewsWithIds.put(R.id.updateApp, 6);
        sViewsWithIds.put(R.id.connectionStatus, 7);
    }

    public ViewStripeDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewStripeDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass's alphabetical parameters, for example connect
        // from slot 5 and connectionStatus from slot 7.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.business.views.ActionButton) bindings[6]
            );
        // this.root is the LinearLayout field from slot 0, while the root passed to setRootTag is
        // the View parameter; both are the same view.
        this.root.setTag(null);
        setRootTag(root);
        // The initializer's all-ones value is replaced by 1 and a rebind is queued.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable fields exist, so the value is ignored and true is returned for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state reported by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

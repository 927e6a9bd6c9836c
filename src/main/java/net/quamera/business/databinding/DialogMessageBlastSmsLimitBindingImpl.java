/*
 * Builds the SMS-limit dialog binding by mapping the layout's tagged views into a seven-slot array
 * and casting each slot to its field in the parent's constructor. State is a single dirty-flag
 * word guarded by the instance lock. With no variables or observed fields, executeBindings has no
 * work beyond clearing it.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class DialogMessageBlastSmsLimitBindingImpl extends DialogMessageBlastSmsLimitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.clientsCount, 3);
        sViewsWithIds.put(R.id.send, 4);
        // The id is contact_support, yet slot 5 reaches the contactSupport field through the
        // constructor's argument order.
        sViewsWithIds.put(R.id.contact_support, 5);
        sViewsWithIds.put(R.id.cancel, 6);
    }

    public DialogMessageBlastSmsLimitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: six ids plus slot 0 for the outermost RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogMessageBlastSmsLimitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange returns false.
        // Arguments follow the parent's field order, so slot 6 (cancel) comes first.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.quamera.business.views.ActionButton) bindings[4]
            );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just bit 0, then requestRebind schedules
                // executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings report false from here on.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

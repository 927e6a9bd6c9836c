/*
 * Turns one pass over the disable-warning layout into a twelve-slot array whose entries, cast to
 * their view types, fill the parent's fields. A single dirty-flag word under the instance lock
 * tracks pending rebinds. With no variables or observed fields, a rebind only clears that word.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class DialogOnlineBookingDisableWarningBindingImpl extends DialogOnlineBookingDisableWarningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers interleave the three step rows. step1, error1 and divider1 take slots 2 to
        // 4; step2, error2 and divider2 take 5 to 7; step3 and error3 take 8 and 9; and the two
        // buttons take 10 and 11.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.step1, 2);
        sViewsWithIds.put(R.id.error1, 3);
        sViewsWithIds.put(R.id.divider1, 4);
        sViewsWithIds.put(R.id.step2, 5);
        sViewsWithIds.put(R.id.error2, 6);
        sViewsWithIds.put(R.id.divider2, 7);
        sViewsWithIds.put(R.id.step3, 8);
        sViewsWithIds.put(R.id.error3, 9);
        sViewsWithIds.put(R.id.back, 10);
        sViewsWithIds.put(R.id.continueButton, 11);
    }

    public DialogOnlineBookingDisableWarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: eleven ids plus slot 0 for the outermost view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogOnlineBookingDisableWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's field-name parameters, e.g. back from slot 10
        // goes first and continueButton from slot 11 goes third.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.business.views.ActionButton) bindings[11]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            );
        // this.root is the RelativeLayout field from slot 0. Its tag is cleared before setRootTag
        // stores this binding on the View parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the binding dirty; requestRebind then schedules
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
            // With no expressions, this reset under the lock is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects the working-hours copy dialog's views to DialogWorkingHoursCopyBinding. mapBindings
 * fills an eleven-slot array by id, and the private constructor casts each slot into the
 * superclass fields. With no layout variables, the only state is a dirty flag: it is set at
 * construction and by invalidateAll, and cleared by executeBindings without changing any view.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class DialogWorkingHoursCopyBindingImpl extends DialogWorkingHoursCopyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots run in weekday order, monday at 2 through sunday at 8, with ok at 9 and cancel at
        // 10. Slot 0 is the root.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.monday, 2);
        sViewsWithIds.put(R.id.tuesday, 3);
        sViewsWithIds.put(R.id.wednesday, 4);
        sViewsWithIds.put(R.id.thursday, 5);
        sViewsWithIds.put(R.id.friday, 6);
        sViewsWithIds.put(R.id.saturday, 7);
        sViewsWithIds.put(R.id.sunday, 8);
        sViewsWithIds.put(R.id.ok, 9);
        sViewsWithIds.put(R.id.cancel, 10);
    }

    public DialogWorkingHoursCopyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogWorkingHoursCopyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's alphabetical order, which differs from the weekday slots.
        // For example, friday comes from slot 6, monday from 2 and saturday from 7.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.business.views.CustomCheckBox) bindings[6]
            , (net.quamera.business.views.CustomCheckBox) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.quamera.business.views.CustomCheckBox) bindings[7]
            , (net.quamera.business.views.CustomCheckBox) bindings[8]
            , (net.quamera.business.views.CustomCheckBox) bindings[5]
            , (net.quamera.business.views.CustomCheckBox) bindings[3]
            , (net.quamera.business.views.CustomCheckBox) bindings[4]
            );
        // Clears the mapping tag and registers this binding as the root's tag.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used to mark a pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the same lock as the writers, so a concurrent invalidate or execute is
        // seen consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so any id is accepted and the value ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change notification can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound. Clearing the flag ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

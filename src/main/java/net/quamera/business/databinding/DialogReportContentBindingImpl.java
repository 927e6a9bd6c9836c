/*
 * Locates the report dialog's views and hands them to DialogReportContentBinding. mapBindings
 * scans the inflated tree into a thirteen-slot array keyed by the id table sViewsWithIds. The
 * private constructor then casts each slot to its field type. No layout variables or observable
 * fields exist, so the only runtime state is the dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class DialogReportContentBindingImpl extends DialogReportContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids take slots 1 through 12 in the order listed. Slot 0 is the root, which has no entry
        // here.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.radioGroup, 2);
        sViewsWithIds.put(R.id.sexual, 3);
        sViewsWithIds.put(R.id.violent, 4);
        sViewsWithIds.put(R.id.hateful, 5);
        sViewsWithIds.put(R.id.harmful, 6);
        sViewsWithIds.put(R.id.child, 7);
        sViewsWithIds.put(R.id.infringes, 8);
        sViewsWithIds.put(R.id.terrorism, 9);
        sViewsWithIds.put(R.id.spam, 10);
        sViewsWithIds.put(R.id.cancel, 11);
        sViewsWithIds.put(R.id.report, 12);
    }

    public DialogReportContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogReportContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's alphabetical parameters, not slot order. For example,
        // cancel comes from slot 11, child from 7, content from 1 and report from 12. Renumbering
        // a slot above means updating the matching cast here.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            );
        // Removes the tag used during mapping and attaches this binding to the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending. Only bit 0 is ever set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id returns true and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was told there are zero observed fields, so no field change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist to evaluate. Only the pending state is reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the time-off details layout. The constructor walks the view tree once into
 * an eighteen-slot array, with the root at 0 and the mapped views at 1 through 17. It casts each
 * slot to its type and passes the views to the base constructor in field order. With no variables
 * or observed fields, the binding tracks only whether a rebind is due. The dirty flag starts with
 * all bits set, invalidateAll narrows it to one bit and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityResourceTimeOffDetailsBindingImpl extends ActivityResourceTimeOffDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id gets a fixed slot. Slot 0 is reserved for the root, so the 17 ids use slots 1 to
        // 17 and the array size is 18.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.staffer, 2);
        sViewsWithIds.put(R.id.reason, 3);
        sViewsWithIds.put(R.id.allDay, 4);
        sViewsWithIds.put(R.id.daysLayout, 5);
        sViewsWithIds.put(R.id.dateStart, 6);
        sViewsWithIds.put(R.id.dateEnd, 7);
        sViewsWithIds.put(R.id.notAllDayLayout, 8);
        sViewsWithIds.put(R.id.hoursLayout, 9);
        sViewsWithIds.put(R.id.hourStart, 10);
        sViewsWithIds.put(R.id.hourEnd, 11);
        sViewsWithIds.put(R.id.date, 12);
        sViewsWithIds.put(R.id.repeat, 13);
        sViewsWithIds.put(R.id.repeatTill, 14);
        sViewsWithIds.put(R.id.buttonsLayout, 15);
        sViewsWithIds.put(R.id.remove, 16);
        sViewsWithIds.put(R.id.save, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    // all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityResourceTimeOffDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 must stay one above the highest slot in sViewsWithIds; otherwise the array
        // mapBindings fills has no slot 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityResourceTimeOffDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to arguments like this: allDay comes from slot 4, buttonsLayout from 15 and
        // date from 12. The arguments follow the base constructor's alphabetical order, not slot
        // order, and the leading 0 means no observable fields.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomCheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (net.quamera.business.views.InputWithLabelView) bindings[12]
            , (net.quamera.business.views.InputWithLabelView) bindings[7]
            , (net.quamera.business.views.InputWithLabelView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.InputWithLabelView) bindings[11]
            , (net.quamera.business.views.InputWithLabelView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (net.quamera.business.views.InputWithLabelView) bindings[3]
            , (net.quamera.business.views.ImageActionButton) bindings[16]
            , (net.quamera.business.views.CustomCheckBox) bindings[13]
            , (net.quamera.business.views.InputWithLabelView) bindings[14]
            , (net.quamera.business.views.ActionButton) bindings[17]
            , (net.quamera.business.views.InputWithLabelView) bindings[2]
            );
        // Slot 0 is the root, cast to RelativeLayout; a root of any other type fails this cast.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This is the last step, so the rebind it requests sees fully assigned fields.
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
            // True between invalidateAll and the next executeBindings, because after construction
            // only those two write the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Answers true for any id without keeping the value, since no binding step reads
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag only; there are no bound expressions to apply to views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Concrete binding for the working-hours-with-date layout: seven id'd views plus the root
 * LinearLayout are located once by mapBindings and handed to the superclass fields. Slot numbers
 * come from sViewsWithIds, and the constructor must cast each slot to its matching view type. No
 * binding variables or observable fields exist, so the rebind cycle only sets and clears a single
 * dirty flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewWorkingHoursWithDateBindingImpl extends ViewWorkingHoursWithDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids are numbered 1 to 7 in layout order; slot 0 is reserved for the root view.
        sViewsWithIds.put(R.id.leftColumn, 1);
        sViewsWithIds.put(R.id.dayOfWeek, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.rightColumn, 4);
        sViewsWithIds.put(R.id.hours, 5);
        sViewsWithIds.put(R.id.breakHours, 6);
        sViewsWithIds.put(R.id.arrow, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewWorkingHoursWithDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 entries are the root plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewWorkingHoursWithDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in the order arrow, breakHours, date, dayOfWeek, hours,
        // leftColumn, rightColumn, so the slots are read as 7, 6, 3, 2, 5, 1, 4 to match
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 alone marks everything dirty, since no variables are tracked separately.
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
            // No variables exist, so any id is reported as set and the value is ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the flag makes hasPendingBindings false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

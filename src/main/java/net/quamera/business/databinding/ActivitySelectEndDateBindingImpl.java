/*
 * Concrete binding for activity_select_end_date that locates the layout's views once and after
 * that has nothing to recompute. The public constructor asks mapBindings to walk the root into a
 * five-slot array, using sViewsWithIds to put each view at a fixed index. The private constructor
 * then casts those slots into the parent's fields. The layout has no variables or observed fields,
 * so a rebind only touches a dirty flag: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.TextWithLabelView;
import net.quamera.business.views.TimePicker;
import net.quamera.business.views.header.SimpleTextHeaderView;

public class ActivitySelectEndDateBindingImpl extends ActivitySelectEndDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 holds the root, so ids start at 1,
        // and the array length given to mapBindings is the highest index plus one (4 + 1 = 5).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.picker, 2);
        sViewsWithIds.put(R.id.duration, 3);
        sViewsWithIds.put(R.id.save, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectEndDateBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySelectEndDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked. Arguments follow the
        // parent's parameter order, not slot order: duration comes first but is read from slot 3.
        super(bindingComponent, root, 0
            , (TextWithLabelView) bindings[3]
            , (SimpleTextHeaderView) bindings[1]
            , (TimePicker) bindings[2]
            , (ActionButton) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, since there are no variables to track separately; any
                // nonzero value counts as pending.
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
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into the views, so a rebind only clears the flags;
        // hasPendingBindings then reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for activity_select_report_time_span that finds its eight views once and never
 * binds data into them. The public constructor has mapBindings collect a nine-slot array, with the
 * root in slot 0 and sViewsWithIds placing the rest. The private constructor casts each slot into
 * the parent's fields. mDirtyFlags, guarded by the instance lock, is the only state: invalidateAll
 * sets it to 0x1, hasPendingBindings tests it for nonzero, and executeBindings resets it to 0.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public class ActivitySelectReportTimeSpanBindingImpl extends ActivitySelectReportTimeSpanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The eight ids take slots 1 to 8 after the root in slot 0, which is why mapBindings is
        // called with 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.timeSpanSelector, 2);
        sViewsWithIds.put(R.id.fromToLayout, 3);
        sViewsWithIds.put(R.id.fromDate, 4);
        sViewsWithIds.put(R.id.toDate, 5);
        sViewsWithIds.put(R.id.monthPicker, 6);
        sViewsWithIds.put(R.id.yearPicker, 7);
        sViewsWithIds.put(R.id.okButton, 8);
    }
    /**
     * The root here is a RelativeLayout rather than a LinearLayout, so the cast of slot 0 must
     * match the layout's root element.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivitySelectReportTimeSpanBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySelectReportTimeSpanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit the view type in the layout, or construction throws
        // ClassCastException. The order follows the parent's parameters, for example fromDate from
        // slot 4 first and yearPicker from slot 7 last.
        super(bindingComponent, root, 0
            , (InputWithLabelView) bindings[4]
            , (LinearLayout) bindings[3]
            , (SimpleTextHeaderView) bindings[1]
            , (ValuePickerView) bindings[6]
            , (ActionButton) bindings[8]
            , (OptionSelectorView) bindings[2]
            , (InputWithLabelView) bindings[5]
            , (ValuePickerView) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, after which setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is needed, because the layout declares no variables.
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
        // Every id is ignored and reported as set, since there are no layout variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No values are written to the views; a rebind just clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts fully set, then the constructor's invalidateAll reduces it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

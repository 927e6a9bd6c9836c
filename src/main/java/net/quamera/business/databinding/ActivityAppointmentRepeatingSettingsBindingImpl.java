/*
 * Concrete binding for the repeating settings layout. An eighteen-entry id table assigns each view
 * a slot in the bindings array. The constructor casts those slots and passes them to the parent in
 * its parameter order. A dirty flag records whether a rebind is pending; nothing is bound to data
 * here, so running the bindings only clears the flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityAppointmentRepeatingSettingsBindingImpl extends ActivityAppointmentRepeatingSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 18 follow this table's order. Slot 0 is the root, which is why mapBindings
        // gets an array size of 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.interval, 2);
        sViewsWithIds.put(R.id.endType, 3);
        sViewsWithIds.put(R.id.divider2, 4);
        sViewsWithIds.put(R.id.endAfter, 5);
        sViewsWithIds.put(R.id.repeatingNeverHint, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.seriesHint, 8);
        sViewsWithIds.put(R.id.seriesHintText, 9);
        sViewsWithIds.put(R.id.labelLayout, 10);
        sViewsWithIds.put(R.id.tapHint, 11);
        sViewsWithIds.put(R.id.label, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.scheduleScrollView, 14);
        sViewsWithIds.put(R.id.scheduleWithMonthPicker, 15);
        sViewsWithIds.put(R.id.bottomButtonsLayout, 16);
        sViewsWithIds.put(R.id.remove, 17);
        sViewsWithIds.put(R.id.save, 18);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityAppointmentRepeatingSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAppointmentRepeatingSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order differs from slot order: for example, bottomButtonsLayout is first here but
        // sits in bindings[16], and divider2 is second from bindings[4]. Same-typed views such as
        // the four LinearLayouts must keep their exact slot numbers, since a swap compiles and
        // casts without error.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[4]
            , (net.quamera.business.views.TextWithLabelView) bindings[5]
            , (net.quamera.business.views.TextWithLabelView) bindings[3]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.TextWithLabelView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (net.quamera.business.views.ActionButton) bindings[18]
            , (android.widget.ScrollView) bindings[14]
            , (net.quamera.business.views.ScheduleWithMonthPickerView) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping and records this binding on the root, before
        // invalidateAll schedules the first rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since nothing else is tracked.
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
        // Local field count 0 was passed to the parent, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for activity_online_booking. A single mapBindings pass fills a twelve-slot
 * array with the root LinearLayout and eleven identified views. The constructor then hands the
 * eleven views to the abstract binding in its parameter order. Its only state is a dirty flag.
 * invalidateAll sets the flag and requests a rebind, and executeBindings just clears it because no
 * view values are computed here.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityOnlineBookingBindingImpl extends ActivityOnlineBookingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 11 go to the listed ids in this order, and slot 0 is reserved for the root
     * LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.onlineBookingDisabledLayout, 2);
        sViewsWithIds.put(R.id.enableOnlineBooking, 3);
        sViewsWithIds.put(R.id.searchVisibilitySwitch, 4);
        sViewsWithIds.put(R.id.searchVisibilityOverlay, 5);
        sViewsWithIds.put(R.id.instagram, 6);
        sViewsWithIds.put(R.id.google, 7);
        sViewsWithIds.put(R.id.facebook, 8);
        sViewsWithIds.put(R.id.website, 9);
        sViewsWithIds.put(R.id.partnersDisabledOverlay, 10);
        sViewsWithIds.put(R.id.disableOnlineBooking, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOnlineBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the array length: the root plus eleven mapped views. A view whose id is not
        // listed is not stored in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityOnlineBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, not the slot numbers.
        // For example, disableOnlineBooking comes first but was mapped last, so it is read from
        // bindings[11]. The three LinearLayout and View casts accept any view of those classes,
        // while the custom view casts throw ClassCastException on a mismatch.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (net.quamera.business.views.ActionButton) bindings[3]
            , (net.quamera.business.views.OnlineBookingBoxView) bindings[8]
            , (net.quamera.business.views.OnlineBookingBoxView) bindings[7]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.OnlineBookingBoxView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[5]
            , (net.quamera.business.views.CustomSwitchWithLabelView) bindings[4]
            , (net.quamera.business.views.OnlineBookingBoxView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag that mapBindings has already read. setRootTag then stores this
        // binding on the root so bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment works because bit 0 is the only flag this class ever sets.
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
        // Nothing is observed, because the local field count is 0, so no change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Guarded by the same monitor as the write in invalidateAll, so hasPendingBindings
            // reads a consistent value from any thread.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

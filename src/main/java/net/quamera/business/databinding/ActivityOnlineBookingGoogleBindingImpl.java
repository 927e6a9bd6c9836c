/*
 * Concrete binding for the online booking connection layout. A static table maps twenty-one view
 * ids to slots 1 to 21, slot 0 is the root LinearLayout, and the constructor casts each slot into
 * the parent's fields. The binding declares no variables or observable fields, so its rebind cycle
 * only sets and clears one dirty bit.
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

public class ActivityOnlineBookingGoogleBindingImpl extends ActivityOnlineBookingGoogleBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings places each view found under the root at its listed slot, e.g. R.id.connect
        // at 19 and R.id.disconnect at 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.google, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.notAvailableDescription, 4);
        sViewsWithIds.put(R.id.stepsLabel, 5);
        sViewsWithIds.put(R.id.stepsLayout, 6);
        sViewsWithIds.put(R.id.step1, 7);
        sViewsWithIds.put(R.id.step1Text, 8);
        sViewsWithIds.put(R.id.divider1, 9);
        sViewsWithIds.put(R.id.step2, 10);
        sViewsWithIds.put(R.id.step2Text, 11);
        sViewsWithIds.put(R.id.divider2, 12);
        sViewsWithIds.put(R.id.step3, 13);
        sViewsWithIds.put(R.id.step3Text, 14);
        sViewsWithIds.put(R.id.divider3, 15);
        sViewsWithIds.put(R.id.step4, 16);
        sViewsWithIds.put(R.id.step4Text, 17);
        sViewsWithIds.put(R.id.divider4, 18);
        sViewsWithIds.put(R.id.connect, 19);
        sViewsWithIds.put(R.id.restrictions, 20);
        sViewsWithIds.put(R.id.disconnect, 21);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityOnlineBookingGoogleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must hold index 21, so its size is 22: the root plus the twenty-one mapped
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityOnlineBookingGoogleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, matching onFieldChange returning false; each step's pieces come
        // from three consecutive slots, e.g. step2, step2Text and divider2 from 10, 11 and 12.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[21]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (net.quamera.business.views.OnlineBookingBoxView) bindings[2]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.business.views.ActionButtonWithImage) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so a later bind
        // call on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; requestRebind schedules executeBindings, which sets it
                // back to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings run clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, as this binding holds no variables to store.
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
            // No expressions to evaluate, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

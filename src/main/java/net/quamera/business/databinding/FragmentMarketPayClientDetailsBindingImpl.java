/*
 * Concrete binding for the client details layout. The public constructor collects the root and
 * fifteen id-bearing views in one tree walk and passes them, by slot, to the parent. Only the
 * isDuringSetup variable is accepted, under id 8. Its setter stores the value, but executeBindings
 * reads nothing, so the dirty-flag cycle only marks the first pass as pending and then clears it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMarketPayClientDetailsBindingImpl extends FragmentMarketPayClientDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot from 1 to 15; slot 0 is the root RelativeLayout, which is why
        // the array size below is 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.quamera.business.R.id.adyenError, 1);
        sViewsWithIds.put(net.quamera.business.R.id.icon, 2);
        sViewsWithIds.put(net.quamera.business.R.id.successCopy, 3);
        sViewsWithIds.put(net.quamera.business.R.id.okButton, 4);
        sViewsWithIds.put(net.quamera.business.R.id.header, 5);
        sViewsWithIds.put(net.quamera.business.R.id.accountStatus, 6);
        sViewsWithIds.put(net.quamera.business.R.id.payoutStatus, 7);
        sViewsWithIds.put(net.quamera.business.R.id.accountSection, 8);
        sViewsWithIds.put(net.quamera.business.R.id.clientTypeLayout, 9);
        sViewsWithIds.put(net.quamera.business.R.id.clientType, 10);
        sViewsWithIds.put(net.quamera.business.R.id.clientTypeChange, 11);
        sViewsWithIds.put(net.quamera.business.R.id.personalDetails, 12);
        sViewsWithIds.put(net.quamera.business.R.id.businessDetails, 13);
        sViewsWithIds.put(net.quamera.business.R.id.shareholders, 14);
        sViewsWithIds.put(net.quamera.business.R.id.bankAccount, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMarketPayClientDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMarketPayClientDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are unpacked in the parent's alphabetical parameter order, for example
        // accountSection from slot 8 and adyenError from slot 1, so each cast must match the id
        // mapped to that slot above.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.SectionView) bindings[8]
            , (net.quamera.business.views.OptionWithStatusAndErrorView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.business.views.OptionWithErrorView) bindings[15]
            , (net.quamera.business.views.OptionWithErrorView) bindings[13]
            , (net.quamera.business.views.InputWithLabelView) bindings[10]
            , (net.quamera.business.lib.views.ProximaView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (net.quamera.business.views.header.TextHeaderView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[4]
            , (net.quamera.business.views.OptionWithStatusAndErrorView) bindings[7]
            , (net.quamera.business.views.OptionWithErrorView) bindings[12]
            , (net.quamera.business.views.OptionWithErrorView) bindings[14]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the single full-rebind bit 0x2 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 8 is the property id for isDuringSetup. A null variable fails when it is unboxed to
        // boolean, and any other id returns false so the caller knows the value was not taken.
        if (8 == variableId) {
            setIsDuringSetup((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDuringSetup(boolean IsDuringSetup) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so no bound view
        // changes here.
        this.mIsDuringSetup = IsDuringSetup;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, which leaves hasPendingBindings false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for fragment_mobile_payments. The constructor looks up every named view in one
 * pass over the inflated tree, hands the views to the parent and then schedules a first rebind.
 * The only variable it accepts is isMarketPayEnabled, which setVariable routes to its setter.
 * executeBindings only clears the dirty flags, so a rebind changes no view. mDirtyFlags is read
 * and written only under the instance lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class FragmentMobilePaymentsBindingImpl extends FragmentMobilePaymentsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root, so 14 ids need the 15 slots requested in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.enableMobilePayments, 2);
        sViewsWithIds.put(R.id.paymentsSettings, 3);
        sViewsWithIds.put(R.id.mobilePaymentError, 4);
        sViewsWithIds.put(R.id.paymentsSettingsArrow, 5);
        sViewsWithIds.put(R.id.noShowProtection, 6);
        sViewsWithIds.put(R.id.cancellationPolicy, 7);
        sViewsWithIds.put(R.id.payoutReport, 8);
        sViewsWithIds.put(R.id.termsOfUse, 9);
        sViewsWithIds.put(R.id.restrictedAccess, 10);
        sViewsWithIds.put(R.id.buttons, 11);
        sViewsWithIds.put(R.id.contactUs, 12);
        sViewsWithIds.put(R.id.callUs, 13);
        sViewsWithIds.put(R.id.restrictedAccessLater, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMobilePaymentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds all views in one tree walk before delegating, so the private constructor receives
        // a filled array; for example, the view with id header lands in bindings[1] and becomes
        // the header field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMobilePaymentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, which is why onFieldChange returns
        // false. Slots are passed in the parent's parameter order, not in slot order, so buttons
        // comes from bindings[11].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (net.quamera.business.lib.views.ProximaView) bindings[13]
            , (net.quamera.business.lib.views.ProximaView) bindings[7]
            , (net.quamera.business.lib.views.ProximaView) bindings[12]
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (net.quamera.business.views.header.TextHeaderView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (net.quamera.business.lib.views.ProximaView) bindings[6]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (net.quamera.business.lib.views.ProximaView) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (net.quamera.business.lib.views.ProximaView) bindings[14]
            , (net.quamera.business.lib.views.ProximaView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout gave the root once mapBindings has used it, then tags the root
        // with this binding so the library can find the binding from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding sets; any nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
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
        // Any other id returns false, so the caller knows the variable does not belong to this
        // layout.
        if (9 == variableId) {
            setIsMarketPayEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsMarketPayEnabled(@Nullable java.lang.Boolean IsMarketPayEnabled) {
        // Stores the value for getIsMarketPayEnabled; no flag is set and no rebind is requested
        // here.
        this.mIsMarketPayEnabled = IsMarketPayEnabled;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads a variable, so a rebind only resets the flags.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

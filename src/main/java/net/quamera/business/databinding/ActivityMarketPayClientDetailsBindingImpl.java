/*
 * Ties the fourteen id-bearing views of activity_market_pay_client_details to the fields of
 * ActivityMarketPayClientDetailsBinding, and binds no data values. mapBindings fills a 15-slot
 * array from root using the static id table, and the private constructor casts each slot to the
 * type its field expects. Pending work lives in one long, mDirtyFlags, read and written under
 * synchronized(this). invalidateAll sets it and requests a rebind, hasPendingBindings tests it,
 * and executeBindings resets it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityMarketPayClientDetailsBindingImpl extends ActivityMarketPayClientDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 14 in layout order from header to verifyAccount; slot 0 is left
        // for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.verificationDescription, 3);
        sViewsWithIds.put(R.id.accountStatus, 4);
        sViewsWithIds.put(R.id.accountDetailsLayout, 5);
        sViewsWithIds.put(R.id.payoutStatus, 6);
        sViewsWithIds.put(R.id.clientType, 7);
        sViewsWithIds.put(R.id.bankAccount, 8);
        sViewsWithIds.put(R.id.personalDetails, 9);
        sViewsWithIds.put(R.id.businessDetails, 10);
        sViewsWithIds.put(R.id.shareholders, 11);
        sViewsWithIds.put(R.id.verifyAccountLayout, 12);
        sViewsWithIds.put(R.id.verifyAccountDsc, 13);
        sViewsWithIds.put(R.id.verifyAccount, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMarketPayClientDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots are fourteen mapped ids plus index 0 for the root; verifyAccount at index 14 is
        // the highest read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMarketPayClientDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's alphabetical parameter order, not slot order. For example,
        // accountDetailsLayout comes first but is bindings[5], and verifyAccountLayout comes last
        // but is bindings[12]. An index pointing at a view of another class fails with
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (net.quamera.business.views.BoxWithActiveBadge) bindings[4]
            , (net.quamera.business.views.OptionWithIconView) bindings[8]
            , (net.quamera.business.views.OptionWithIconView) bindings[10]
            , (net.quamera.business.views.OptionWithLabelView) bindings[7]
            , (android.widget.ScrollView) bindings[2]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.OptionWithLabelView) bindings[6]
            , (net.quamera.business.views.OptionWithIconView) bindings[9]
            , (net.quamera.business.views.OptionWithIconView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Slot 0 is the root, which must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping has read it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Requested only once all fields are assigned, so a rebind never runs on a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit 0x1L; hasPendingBindings treats any non-zero value as
                // pending.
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
        // Nothing is stored, and true is returned for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a rebind does here, as no values are bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds typed references to the views of a bank account form (routing number, account number,
 * IBAN, owner name, account type, statement status) for a layout that has no data variables. The
 * static id table gives each view a slot in the array that mapBindings fills from the inflated
 * tree. The private constructor casts those slots into the parent binding's fields, and the public
 * constructor supplies the array. Because no view property is bound, the dirty flag only holds one
 * bit: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityKycBankAccountBindingImpl extends ActivityKycBankAccountBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is an index into the bindings array. Slot 0 is taken by the layout root, so
        // the ids fill slots 1 to 23 and the array needs 24 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.summaryError, 4);
        sViewsWithIds.put(R.id.routingNumberLayout, 5);
        sViewsWithIds.put(R.id.routingNumber, 6);
        sViewsWithIds.put(R.id.routingNumberHint, 7);
        sViewsWithIds.put(R.id.accountNumberLayout, 8);
        sViewsWithIds.put(R.id.accountNumber, 9);
        sViewsWithIds.put(R.id.accountNumberHint, 10);
        sViewsWithIds.put(R.id.ibanLayout, 11);
        sViewsWithIds.put(R.id.iban, 12);
        sViewsWithIds.put(R.id.ibanHint, 13);
        sViewsWithIds.put(R.id.ownerName, 14);
        sViewsWithIds.put(R.id.ownerNameHint, 15);
        sViewsWithIds.put(R.id.accountType, 16);
        sViewsWithIds.put(R.id.accountTypeSelector, 17);
        sViewsWithIds.put(R.id.registrationNumber, 18);
        sViewsWithIds.put(R.id.statementLabel, 19);
        sViewsWithIds.put(R.id.bankStatementStatus, 20);
        sViewsWithIds.put(R.id.disclaimer, 21);
        sViewsWithIds.put(R.id.buttonsLayout, 22);
        sViewsWithIds.put(R.id.footer, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityKycBankAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns a 24-element array. For example,
        // R.id.accountNumber is mapped to 9, so that view lands in bindings[9], and the private
        // constructor casts it to InputWithLabelView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityKycBankAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked. Each cast must match
        // the type and position of the parent constructor's parameters, so a changed slot number
        // in the id table has to be changed here too, or the wrong view is wired or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.InputWithLabelView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (net.quamera.business.views.InputWithLabelView) bindings[16]
            , (net.quamera.business.views.CustomCheckBoxWithDescription) bindings[17]
            , (net.quamera.business.views.OptionWithIconView) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (net.quamera.business.views.ActionButton) bindings[23]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.InputWithLabelView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (net.quamera.business.views.InputWithLabelView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (net.quamera.business.views.InputWithLabelView) bindings[18]
            , (net.quamera.business.views.InputWithLabelView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Slot 0 is the top RelativeLayout; it is kept only here because the parent binding has no
        // field for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps reads and writes of mDirtyFlags consistent across threads.
        synchronized(this) {
                // Only bit 0 is used, because there is no variable or expression that needs its
                // own bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field's initial value has every bit set, so the binding counts as pending even
            // before invalidateAll, until executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted with true and the value is
        // ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no view properties to set, so executing only resets the flags and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

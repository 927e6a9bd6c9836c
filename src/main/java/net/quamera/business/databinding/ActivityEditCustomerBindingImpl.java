/*
 * Concrete binding for the edit-customer screen. It finds each identified view in the inflated
 * tree, passes them to ActivityEditCustomerBinding's constructor and tracks a single dirty flag
 * for rebinding. No variables, observed fields or expressions are handled here: setVariable stores
 * nothing, onFieldChange never reports a change, and executeBindings only clears the flag.
 * mDirtyFlags is read and written under the instance lock. invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityEditCustomerBindingImpl extends ActivityEditCustomerBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the 32
        // ids take slots 1 to 32 and mapBindings is asked for 33 slots. For example, R.id.save
        // maps to 32, so bindings[32] becomes the save field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.scrollViewContent, 3);
        sViewsWithIds.put(R.id.customerPhotoLayout, 4);
        sViewsWithIds.put(R.id.customerPhoto, 5);
        sViewsWithIds.put(R.id.editCustomerPhotoButton, 6);
        sViewsWithIds.put(R.id.firstName, 7);
        sViewsWithIds.put(R.id.lastName, 8);
        sViewsWithIds.put(R.id.petType, 9);
        sViewsWithIds.put(R.id.petBreed, 10);
        sViewsWithIds.put(R.id.vehicleRegistrationNumber, 11);
        sViewsWithIds.put(R.id.vehicleManufacturer, 12);
        sViewsWithIds.put(R.id.vehicleModel, 13);
        sViewsWithIds.put(R.id.hashTags, 14);
        sViewsWithIds.put(R.id.phone, 15);
        sViewsWithIds.put(R.id.email, 16);
        sViewsWithIds.put(R.id.contactDetailsWarning, 17);
        sViewsWithIds.put(R.id.petLastName, 18);
        sViewsWithIds.put(R.id.vehicleVin, 19);
        sViewsWithIds.put(R.id.vehicleYear, 20);
        sViewsWithIds.put(R.id.internalNote, 21);
        sViewsWithIds.put(R.id.birthday, 22);
        sViewsWithIds.put(R.id.petWeight, 23);
        sViewsWithIds.put(R.id.allergens, 24);
        sViewsWithIds.put(R.id.taxId, 25);
        sViewsWithIds.put(R.id.discountAndTrustedLayout, 26);
        sViewsWithIds.put(R.id.discount, 27);
        sViewsWithIds.put(R.id.trusted, 28);
        sViewsWithIds.put(R.id.address, 29);
        sViewsWithIds.put(R.id.privacyAgreements, 30);
        sViewsWithIds.put(R.id.remove, 31);
        sViewsWithIds.put(R.id.save, 32);
    }
    /**
     * Root view at slot 0; the parent class has no field for it, so this class keeps the
     * reference.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root and fills an array indexed by the slot numbers in sViewsWithIds, and
     * the private constructor then unpacks it.
     */
    public ActivityEditCustomerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityEditCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, so the slot indices jump around:
        // address is slot 29, allergens 24 and birthday 22. The 0 means no observable fields are
        // tracked, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.OptionWithLabelView) bindings[29]
            , (net.quamera.business.views.InputWithLabelView) bindings[24]
            , (net.quamera.business.views.InputWithLabelView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (net.quamera.business.views.AvatarView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (net.quamera.business.views.InputWithLabelView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[6]
            , (net.quamera.business.views.LockableInputWithLabelView) bindings[16]
            , (net.quamera.business.views.InputWithLabelView) bindings[7]
            , (net.quamera.business.views.CloudViewsListView) bindings[14]
            , (net.quamera.business.views.header.HeaderWithSwitchView) bindings[1]
            , (net.quamera.business.views.InputWithLabelView) bindings[21]
            , (net.quamera.business.views.InputWithLabelView) bindings[8]
            , (net.quamera.business.views.InputWithLabelView) bindings[10]
            , (net.quamera.business.views.InputWithLabelView) bindings[18]
            , (net.quamera.business.views.InputWithLabelView) bindings[9]
            , (net.quamera.business.views.DecimalInputView) bindings[23]
            , (net.quamera.business.views.LockableInputWithLabelView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (net.quamera.business.views.ImageActionButton) bindings[31]
            , (net.quamera.business.views.ActionButton) bindings[32]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (net.quamera.business.views.InputWithLabelView) bindings[25]
            , (net.quamera.business.views.InputWithLabelView) bindings[28]
            , (net.quamera.business.views.InputWithLabelView) bindings[12]
            , (net.quamera.business.views.InputWithLabelView) bindings[13]
            , (net.quamera.business.views.InputWithLabelView) bindings[11]
            , (net.quamera.business.views.InputWithLabelView) bindings[19]
            , (net.quamera.business.views.InputWithLabelView) bindings[20]
            );
        // The cast requires slot 0 to be a LinearLayout; any other root type in the layout would
        // throw ClassCastException here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag. This must come before setRootTag, which writes the root's
        // tag afterwards and would be wiped if the two are the same view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can return it.
        setRootTag(root);
        // Marks the binding dirty and asks for the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and 0x1 is the only bit this class sets.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings to run later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is recognised and nothing is stored; true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a bind pass only clears the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

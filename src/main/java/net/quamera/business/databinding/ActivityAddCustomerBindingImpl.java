/*
 * Concrete binding for activity_add_customer. It maps the inflated tree into a 17-slot array,
 * casts each slot into the parent constructor, and keeps a dirty flag that the library's rebind
 * cycle checks. The layout declares no variables and no observable fields, so executing bindings
 * only clears that flag and writes to no view. Construction ends with invalidateAll, which marks
 * the binding dirty and schedules a first rebind.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityAddCustomerBindingImpl extends ActivityAddCustomerBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root view, so
        // the ids start at 1. For example, R.id.header maps to 1, and bindings[1] is what the
        // constructor casts to SimpleTextHeaderView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.scrollViewContent, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.firstName, 4);
        sViewsWithIds.put(R.id.lastName, 5);
        sViewsWithIds.put(R.id.moreDetails, 6);
        sViewsWithIds.put(R.id.moreDetailsLayout, 7);
        sViewsWithIds.put(R.id.email, 8);
        sViewsWithIds.put(R.id.birthday, 9);
        sViewsWithIds.put(R.id.allergens, 10);
        sViewsWithIds.put(R.id.internalNote, 11);
        sViewsWithIds.put(R.id.taxId, 12);
        sViewsWithIds.put(R.id.address, 13);
        sViewsWithIds.put(R.id.privacyAgreements, 14);
        sViewsWithIds.put(R.id.addAndInvite, 15);
        sViewsWithIds.put(R.id.add, 16);
    }
    /**
     * Root LinearLayout taken from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root plus the sixteen ids put into sViewsWithIds. Adding a
        // view needs both a new map entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAddCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must read the slot that sViewsWithIds gives that id, in the parent's
        // alphabetical parameter order. For example, add comes first but reads slot 16, and taxId
        // comes last but reads slot 12.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[16]
            , (net.quamera.business.views.ActionButton) bindings[15]
            , (net.quamera.business.views.OptionWithLabelView) bindings[13]
            , (net.quamera.business.views.InputWithLabelView) bindings[10]
            , (net.quamera.business.views.InputWithLabelView) bindings[9]
            , (net.quamera.business.views.InputWithLabelView) bindings[8]
            , (net.quamera.business.views.InputWithLabelView) bindings[4]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.InputWithLabelView) bindings[11]
            , (net.quamera.business.views.InputWithLabelView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (net.quamera.business.views.InputWithLabelView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (net.quamera.business.views.InputWithLabelView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view, so the
        // binding can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones. This call lowers it to 1
        // and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes this object's lock, so invalidateAll,
        // hasPendingBindings and executeBindings see a consistent flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flag
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the argument is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flag. There are no binding expressions, so no view is written
        // here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

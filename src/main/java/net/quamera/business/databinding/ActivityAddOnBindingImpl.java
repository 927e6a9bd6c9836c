/*
 * Concrete binding for the add-on screen, built in two steps. The public constructor has
 * mapBindings walk the view tree into an array of 19 slots, guided by a static table of id-to-slot
 * entries. The private constructor casts each slot into the matching superclass field, and keeps
 * slots 0 and 1, two containers without ids, in private fields. The dirty-flag methods follow the
 * ViewDataBinding contract, but with no variables and no observed fields, a binding pass only
 * clears the flag that the constructor's invalidateAll set.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityAddOnBindingImpl extends ActivityAddOnBinding {

    /**
     * Null, so mapBindings treats no child view as an included layout with its own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbering starts at 2 because slots 0 and 1 go to the root RelativeLayout and the
        // FrameLayout, which mapBindings finds by their binding tags instead of by id. Every slot
        // here must stay below the array size of 19 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addPhoto, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.duration, 5);
        sViewsWithIds.put(R.id.singleVariantPriceLayout, 6);
        sViewsWithIds.put(R.id.priceType, 7);
        sViewsWithIds.put(R.id.price, 8);
        sViewsWithIds.put(R.id.priceDescription, 9);
        sViewsWithIds.put(R.id.priceDescriptionHint, 10);
        sViewsWithIds.put(R.id.photo, 11);
        sViewsWithIds.put(R.id.availableForCustomerSwitch, 12);
        sViewsWithIds.put(R.id.services, 13);
        sViewsWithIds.put(R.id.maxQuantity, 14);
        sViewsWithIds.put(R.id.taxRate, 15);
        sViewsWithIds.put(R.id.buttonsLayout, 16);
        sViewsWithIds.put(R.id.remove, 17);
        sViewsWithIds.put(R.id.save, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports work even before
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddOnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indices 0 to 18; save's 18 is the highest in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAddOnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's alphabetical parameter order, not slot order. For
        // example, R.id.price is mapped to slot 8, and bindings[8] is cast to DecimalInputView and
        // passed as the price argument. The 0 means no observable fields are tracked, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (net.quamera.business.views.CustomSwitchWithTextAndLabelView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (net.quamera.business.views.InputWithLabelView) bindings[5]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[3]
            , (net.quamera.business.views.OptionWithLabelView) bindings[14]
            , (net.quamera.business.views.InputWithLabelView) bindings[4]
            , (net.quamera.business.views.RoundedCornersImageWithDeleteIconView) bindings[11]
            , (net.quamera.business.views.DecimalInputView) bindings[8]
            , (net.quamera.business.views.InputWithLabelView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (net.quamera.business.views.InputWithLabelView) bindings[7]
            , (net.quamera.business.views.ImageActionButton) bindings[17]
            , (net.quamera.business.views.ActionButton) bindings[18]
            , (net.quamera.business.views.OptionWithLabelView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (net.quamera.business.views.InputWithLabelView) bindings[15]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag used to find this view during mapping, now that the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, so a later lookup on the same view returns this
        // instance instead of mapping the tree again.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, which here only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are read and written under the same lock in every method; requestRebind is called
        // outside it.
        synchronized(this) {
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
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Setting the flags to 0 is the whole pass; afterwards hasPendingBindings returns false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

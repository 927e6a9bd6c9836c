/*
 * Binds the service-editing layout. The constructor maps the inflated tree into 37 slots and
 * passes each view to ActivityServiceBinding in the superclass's parameter order. It then clears
 * the mapping tags on the three views found by tag, records the binding on the root and requests a
 * first bind. No variables or observable fields exist, so executeBindings only resets the dirty
 * flag and every other override is a fixed answer.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityServiceBindingImpl extends ActivityServiceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only 33 ids are listed here, in slots 3 to 36. Slots 0, 1 and 2 (the root LinearLayout,
        // simpleAddVariantLayout and simpleSingleAddVariantLayout) have no id entry, so
        // mapBindings fills them from the views' binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.simpleAddVariant, 3);
        sViewsWithIds.put(R.id.simpleSingleAddVariant, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.scrollViewContent, 7);
        sViewsWithIds.put(R.id.mainDetailsLabel, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.suggestedLabel, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.simpleSingleVariantPriceLayout, 12);
        sViewsWithIds.put(R.id.simpleSingleVariantPriceType, 13);
        sViewsWithIds.put(R.id.simpleSingleVariantPrice, 14);
        sViewsWithIds.put(R.id.simpleSingleVariantDuration, 15);
        sViewsWithIds.put(R.id.type, 16);
        sViewsWithIds.put(R.id.typeHint, 17);
        sViewsWithIds.put(R.id.simpleVariantsLayout, 18);
        sViewsWithIds.put(R.id.simpleAddVariantHint, 19);
        sViewsWithIds.put(R.id.additionalDetailsLabel, 20);
        sViewsWithIds.put(R.id.simpleSingleAddVariantHint, 21);
        sViewsWithIds.put(R.id.category, 22);
        sViewsWithIds.put(R.id.colorLayout, 23);
        sViewsWithIds.put(R.id.color, 24);
        sViewsWithIds.put(R.id.description, 25);
        sViewsWithIds.put(R.id.mediaRecyclerView, 26);
        sViewsWithIds.put(R.id.addOns, 27);
        sViewsWithIds.put(R.id.addOnsCount, 28);
        sViewsWithIds.put(R.id.moreLabel, 29);
        sViewsWithIds.put(R.id.staffers, 30);
        sViewsWithIds.put(R.id.noShowProtection, 31);
        sViewsWithIds.put(R.id.settings, 32);
        sViewsWithIds.put(R.id.forClient, 33);
        sViewsWithIds.put(R.id.comboServices, 34);
        sViewsWithIds.put(R.id.delete, 35);
        sViewsWithIds.put(R.id.save, 36);
    }
    /**
     * -1L means every bit is set, so bindings are pending until the first executeBindings clears
     * them.
     */
    private long mDirtyFlags = -1L;

    public ActivityServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 37 equals three tagged slots plus 34 id slots counted from 3 to 36. A view
        // given a slot at or beyond 37 would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot. The order follows the superclass
        // parameters, not slot numbers: for example, addOns comes first from slot 27, and the root
        // field takes slot 0 eighteenth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (net.quamera.business.views.InputWithLabelView) bindings[22]
            , (net.quamera.business.views.ServiceColorPickerView) bindings[24]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (net.quamera.business.views.ImageActionButton) bindings[35]
            , (net.quamera.business.views.InputWithLabelView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (net.quamera.business.views.InputWithLabelView) bindings[9]
            , (net.quamera.business.views.OptionWithLabelView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (net.quamera.business.views.ActionButton) bindings[36]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[2]
            , (net.quamera.business.views.InputWithLabelView) bindings[15]
            , (net.quamera.business.views.DecimalInputView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (net.quamera.business.views.InputWithLabelView) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (net.quamera.business.views.InputWithLabelView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            );
        // this.root is the LinearLayout field from slot 0. It is cleared here together with the
        // other two tag-mapped layouts, so their binding tags no longer mark them.
        this.root.setTag(null);
        this.simpleAddVariantLayout.setTag(null);
        this.simpleSingleAddVariantLayout.setTag(null);
        // This root is the constructor's View parameter, which shadows the LinearLayout field of
        // the same name. The binding is stored on the inflated root under its own key.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marking bit 0 is enough for hasPendingBindings to return true. requestRebind
                // then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag value counts as pending, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables are declared, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so no change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound from expressions, resetting the flag is the whole bind.
            // Afterwards hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}

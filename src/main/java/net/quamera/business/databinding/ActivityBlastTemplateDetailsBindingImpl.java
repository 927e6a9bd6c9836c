/*
 * Connects the inflated blast-template-details layout to typed view references and keeps one dirty
 * flag that says whether a rebind is due. The static table maps twenty view ids to slots 1 through
 * 20 of the array that mapBindings fills; slot 0 is the root LinearLayout. The private constructor
 * casts each slot and passes it to the parent constructor, then calls invalidateAll, which
 * requests a rebind. executeBindings only clears that flag, because the class holds no variables
 * or observed fields.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityBlastTemplateDetailsBindingImpl extends ActivityBlastTemplateDetailsBinding {

    /**
     * Left null, so mapBindings is given no included-layout entries to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; for example R.id.addImage
        // maps to 9, and bindings[9] is the first view handed to the parent constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.automatedLayout, 2);
        sViewsWithIds.put(R.id.automatedName, 3);
        sViewsWithIds.put(R.id.automatedDescription, 4);
        sViewsWithIds.put(R.id.automatedSwitch, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.imageLayout, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.addImage, 9);
        sViewsWithIds.put(R.id.imageEdit, 10);
        sViewsWithIds.put(R.id.textLayout, 11);
        sViewsWithIds.put(R.id.bodyDivider, 12);
        sViewsWithIds.put(R.id.textEdit, 13);
        sViewsWithIds.put(R.id.hintTitle, 14);
        sViewsWithIds.put(R.id.hintDescription, 15);
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.body, 17);
        sViewsWithIds.put(R.id.bodyShortDivider, 18);
        sViewsWithIds.put(R.id.bodyShort, 19);
        sViewsWithIds.put(R.id.continueButton, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBlastTemplateDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 21 is the twenty ids in sViewsWithIds plus slot 0 for the root; a smaller size
        // would leave no slot for index 20, the continue button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityBlastTemplateDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observable field count. The views follow the parent's parameter
        // order, not slot order, and each cast must match the view type in the layout or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.business.views.CustomSwitchWithLabelView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[6]
            , (net.quamera.business.views.ActionButton) bindings[20]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (net.quamera.business.views.ImageActionButton) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (net.quamera.business.views.ImageActionButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; the binding itself is attached to the root by setRootTag on
        // the next line, so lookups from the root view reach this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the flag and the rebind request are set only after every view reference
        // has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

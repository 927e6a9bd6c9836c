/*
 * Connects the dashboard layout's nineteen identified views and its root LinearLayout to the
 * fields of ActivityStripeDashboardBinding. Construction runs in two steps. First, mapBindings
 * fills a 20-slot array by walking the view tree once. Then each slot is cast into its field and
 * the binding is flagged dirty. Every method that touches the single dirty-flag long takes the
 * instance lock. executeBindings only clears the flag, because no expressions are bound.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityStripeDashboardBindingImpl extends ActivityStripeDashboardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are numbered in the order listed here, from header at 1 to contactUs at 19. A new
        // id would take slot 20, and the array size in the public constructor would then have to
        // become 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.initialStepsLayout, 2);
        sViewsWithIds.put(R.id.stepVerify, 3);
        sViewsWithIds.put(R.id.stepOrder, 4);
        sViewsWithIds.put(R.id.stepConnect, 5);
        sViewsWithIds.put(R.id.stepFirstTransaction, 6);
        sViewsWithIds.put(R.id.afterSetUpLayout, 7);
        sViewsWithIds.put(R.id.updateDetails, 8);
        sViewsWithIds.put(R.id.orderMore, 9);
        sViewsWithIds.put(R.id.track, 10);
        sViewsWithIds.put(R.id.connectNewReader, 11);
        sViewsWithIds.put(R.id.fastPayouts, 12);
        sViewsWithIds.put(R.id.readersLabel, 13);
        sViewsWithIds.put(R.id.readers, 14);
        sViewsWithIds.put(R.id.meetStripeDsc, 15);
        sViewsWithIds.put(R.id.learnMore, 16);
        sViewsWithIds.put(R.id.checkTroubleshooting, 17);
        sViewsWithIds.put(R.id.tryDnsGuide, 18);
        sViewsWithIds.put(R.id.contactUs, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityStripeDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 = the nineteen ids above plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityStripeDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slot 7 (afterSetUpLayout)
        // comes first and slot 8 (updateDetails) comes last. A slot whose view has a different
        // class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (net.quamera.business.views.TextWithLabelView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (net.quamera.business.views.ContactUsView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (net.quamera.business.views.header.HeaderWithHintView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (net.quamera.business.views.GrayLabelWithLoaderView) bindings[13]
            , (net.quamera.business.views.stripe.StripeDashboardStepView) bindings[5]
            , (net.quamera.business.views.stripe.StripeDashboardStepLastView) bindings[6]
            , (net.quamera.business.views.stripe.StripeDashboardStepView) bindings[4]
            , (net.quamera.business.views.stripe.StripeDashboardStepView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (net.quamera.business.views.TextWithLabelView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // The layout's top view must be a LinearLayout for this cast to succeed.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Callers only test whether the flag is zero or not. Any bits already set are
                // therefore replaced by the single bit 0x1.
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
        // Nothing is stored here. Every call returns true, whatever variableId and variable are.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this path never triggers a rebind and the result
        // is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to 0 is the whole rebind. The views keep whatever state the
            // screen code gave them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

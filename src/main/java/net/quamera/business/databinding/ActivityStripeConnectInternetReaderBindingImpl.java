/*
 * Connects the views of the connect-internet-reader layout to the typed fields of
 * ActivityStripeConnectInternetReaderBinding. The public constructor walks the inflated tree once
 * through mapBindings. The private constructor casts the resulting slots into the parent's fields,
 * then flags the binding dirty and requests a rebind. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty-flag long and touch it only under the instance lock. No
 * expressions are bound, so a rebind only clears that flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityStripeConnectInternetReaderBindingImpl extends ActivityStripeConnectInternetReaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array. Slot 0 is kept for the root layout,
        // so these ids fill slots 1 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.imageLayout, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.inputCodeLayout, 5);
        sViewsWithIds.put(R.id.registrationCode, 6);
        sViewsWithIds.put(R.id.registrationLabel, 7);
        sViewsWithIds.put(R.id.registrationCodeButtons, 8);
        sViewsWithIds.put(R.id.gotMyCode, 9);
        sViewsWithIds.put(R.id.noCode, 10);
        sViewsWithIds.put(R.id.next, 11);
        sViewsWithIds.put(R.id.needHelp, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityStripeConnectInternetReaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 is the highest slot, 12, plus one. A new id numbered above 12 needs
        // this size raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityStripeConnectInternetReaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument goes to the parent parameter at the same position, not in slot order, so
        // slot 9 (gotMyCode) comes first. A slot cast to the wrong view class throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[9]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (net.quamera.business.views.ActionButton) bindings[12]
            , (net.quamera.business.views.ActionButtonWithImage) bindings[11]
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (net.quamera.business.views.InputWithLabelView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (net.quamera.business.views.InputWithLabelView) bindings[7]
            , (android.widget.ScrollView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the root's own tag, then stores this binding on the root view, so a later lookup
        // of the binding from that view finds this instance.
        setRootTag(root);
        // Java has already run the field initializer, which set every bit of mDirtyFlags. This
        // call narrows the flag to 0x1 and schedules executeBindings.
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
            // Any non-zero value counts as pending. That holds from construction or from
            // invalidateAll until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
            // Nothing is bound, so running the bindings only resets the flag. After that,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

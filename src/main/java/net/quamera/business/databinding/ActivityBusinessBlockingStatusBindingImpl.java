/*
 * Concrete binding for activity_business_blocking_status that collects its thirteen id-bearing
 * views plus the root in one mapBindings pass and has no variables or expressions. After mapping,
 * it passes the views to the parent, tags the root and sets a dirty bit. executeBindings later
 * clears that bit without touching any view.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityBusinessBlockingStatusBindingImpl extends ActivityBusinessBlockingStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a slot in the bindings array; slot 0 holds the root LinearLayout,
        // so ids start at slot 1 and run to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(net.quamera.business.R.id.header, 1);
        sViewsWithIds.put(net.quamera.business.R.id.standardSubscriptionLayout, 2);
        sViewsWithIds.put(net.quamera.business.R.id.image, 3);
        sViewsWithIds.put(net.quamera.business.R.id.title, 4);
        sViewsWithIds.put(net.quamera.business.R.id.description, 5);
        sViewsWithIds.put(net.quamera.business.R.id.extraTitle, 6);
        sViewsWithIds.put(net.quamera.business.R.id.extraDayCounter, 7);
        sViewsWithIds.put(net.quamera.business.R.id.extraAlert, 8);
        sViewsWithIds.put(net.quamera.business.R.id.retryButton, 9);
        sViewsWithIds.put(net.quamera.business.R.id.mainButton, 10);
        sViewsWithIds.put(net.quamera.business.R.id.remindButton, 11);
        sViewsWithIds.put(net.quamera.business.R.id.helpLayout, 12);
        sViewsWithIds.put(net.quamera.business.R.id.contactUs, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBusinessBlockingStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: 13 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessBlockingStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // description is second but comes from slot 5, and retryButton (slot 9) follows
        // remindButton (slot 11). A wrong index would put a view in the wrong field or fail the
        // cast.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ContactUsView) bindings[13]
            , (net.quamera.business.views.ClickableSpanTextView) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (net.quamera.business.views.header.HeaderWithRightButtonView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (net.quamera.business.views.ActionButton) bindings[11]
            , (net.quamera.business.views.ActionButton) bindings[9]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; setting it under this object's lock pairs with the locked
                // read in hasPendingBindings.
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
        // This binding has no variables, so every id is reported as set and the value is dropped.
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
    private long mDirtyFlags = 0xffffffffffffffffL;
}

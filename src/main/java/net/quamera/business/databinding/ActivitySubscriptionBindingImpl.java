/*
 * Connects the subscription screen's layout to a binding object. A static table gives sixteen view
 * ids slots 1 to 16, and the public constructor has mapBindings fill a 17-slot array from the
 * inflated tree. The private constructor then hands those views to the superclass. No expressions
 * are bound, so the dirty-flag cycle stays minimal: invalidateAll marks flag 0 and schedules a
 * rebind, executeBindings only clears the flags, and hasPendingBindings reports whether that has
 * happened yet. Every access to the flags is synchronized on the instance.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivitySubscriptionBindingImpl extends ActivitySubscriptionBinding  {

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Every slot must stay below
        // the size 17 given to mapBindings and must match the index the private constructor reads.
        // For example, contactUsButton is put at 16, so it arrives as bindings[16] and is cast to
        // ActionButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.iTunesDescriptionView, 3);
        sViewsWithIds.put(R.id.currentPlanBoxView, 4);
        sViewsWithIds.put(R.id.textMessagesLayout, 5);
        sViewsWithIds.put(R.id.textMessagesNotificationLayout, 6);
        sViewsWithIds.put(R.id.textMessagesFirstCounterTitleView, 7);
        sViewsWithIds.put(R.id.textMessagesFirstCounterAddMoreButton, 8);
        sViewsWithIds.put(R.id.textMessagesFirstCounterView, 9);
        sViewsWithIds.put(R.id.paymentOverdueBlockedLayout, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.updatePaymentButton, 12);
        sViewsWithIds.put(R.id.textMessagesSection, 13);
        sViewsWithIds.put(R.id.textMessagesSettingsButton, 14);
        sViewsWithIds.put(R.id.paymentOverdueBlockedButton, 15);
        sViewsWithIds.put(R.id.contactUsButton, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot in sViewsWithIds, because slot 0 holds the
        // top-level view; adding an id entry means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Arguments follow the superclass
        // constructor's order, not slot order, so bindings[16] comes first and bindings[1] third.
        // Each cast throws ClassCastException here if the layout's view has another type.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[16]
            , (net.quamera.business.views.SubscriptionBoxView) bindings[4]
            , (net.quamera.business.views.header.HeaderWithHintView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[11]
            , (net.quamera.business.views.ActionButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (net.quamera.business.views.SectionView) bindings[13]
            , (net.quamera.business.views.ActionButton) bindings[14]
            , (net.quamera.business.views.ActionButton) bindings[12]
            );
        // mapBindings puts the layout's top-level view in slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view before the binding itself is stored on
        // root.
        this.mboundView0.setTag(null);
        // Stores this binding on root, so a later lookup on that view returns it instead of
        // mapping the tree again.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with flag 0, the only flag defined.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, since the constructor calls
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; true is returned for any variableId and any value, null included.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields given to the superclass, no observable is registered that could
        // report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; the views keep what the layout gave them.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}

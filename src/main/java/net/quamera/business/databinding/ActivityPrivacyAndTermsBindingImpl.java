/*
 * Binds a layout whose root is a LinearLayout to the twelve views that
 * ActivityPrivacyAndTermsBinding takes in its constructor. The public constructor has mapBindings
 * walk the view tree into a 13-slot array, with slot 0 for the root and slots 1 to 12 for the ids
 * in sViewsWithIds. The private constructor casts each slot and passes it to the base constructor.
 * No variables or observable fields are bound, so the other methods only manage mDirtyFlags:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityPrivacyAndTermsBindingImpl extends ActivityPrivacyAndTermsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must be unique and lie between 1 and 12, because slot 0 is the root and the
        // array has 13 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.privacy, 3);
        sViewsWithIds.put(R.id.privacyRights, 4);
        sViewsWithIds.put(R.id.terms, 5);
        sViewsWithIds.put(R.id.privacyPolicy, 6);
        sViewsWithIds.put(R.id.consentReceivingMessages, 7);
        sViewsWithIds.put(R.id.licenses, 8);
        sViewsWithIds.put(R.id.rate, 9);
        sViewsWithIds.put(R.id.feedback, 10);
        sViewsWithIds.put(R.id.version, 11);
        sViewsWithIds.put(R.id.fcmToken, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityPrivacyAndTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve ids above, so adding an id means raising this count
        // as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacyAndTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // consentReceivingMessages has slot 7, so bindings[7] is cast to LinearLayout and passed
        // first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (net.quamera.business.views.InputWithLabelView) bindings[10]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (net.quamera.business.views.InputWithLabelView) bindings[9]
            , (android.widget.ScrollView) bindings[2]
            , (net.quamera.business.views.ClickableSpanTextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that a later lookup on that view finds this
        // instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and writing it replaces the all-ones starting value.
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
        // No variables exist, so nothing is stored and any id reports success.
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
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}

/*
 * Implements the connection log binding for a LinearLayout root by locating eighteen views and
 * passing them to the superclass constructor. The public constructor has mapBindings fill a
 * nineteen-slot array using the id-to-slot table in sViewsWithIds. The private constructor reads
 * those slots in the superclass's alphabetical argument order, casts each to its view type, clears
 * the root tag, records the binding on the root and marks it dirty. With no variables or observed
 * fields, executeBindings only clears the dirty flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityConnectionLogBindingImpl extends ActivityConnectionLogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run 1 to 18; they do not follow the superclass argument order, which is why
        // the constructor reads them out of sequence.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.requestHeadersTitle, 2);
        sViewsWithIds.put(R.id.requestHeaders, 3);
        sViewsWithIds.put(R.id.responseHeadersTitle, 4);
        sViewsWithIds.put(R.id.responseHeaders, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.searchEditText, 7);
        sViewsWithIds.put(R.id.search, 8);
        sViewsWithIds.put(R.id.responseEntity, 9);
        sViewsWithIds.put(R.id.exceptionTitle, 10);
        sViewsWithIds.put(R.id.exception, 11);
        sViewsWithIds.put(R.id.uri, 12);
        sViewsWithIds.put(R.id.method, 13);
        sViewsWithIds.put(R.id.protocol, 14);
        sViewsWithIds.put(R.id.status, 15);
        sViewsWithIds.put(R.id.requestEntity, 16);
        // copyCurl and logLayout take the last two slots, 17 and 18, and are the LinearLayouts
        // among the mapped views.
        sViewsWithIds.put(R.id.copyCurl, 17);
        sViewsWithIds.put(R.id.logLayout, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityConnectionLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 is the root at index 0 plus the eighteen ids mapped to slots 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityConnectionLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot its id maps to, in the superclass's alphabetical order:
        // copyCurl is first and reads bindings[17], exception reads bindings[11], and uri is last
        // and reads bindings[12]. A wrong index would pass the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (net.quamera.business.views.header.TwoTextHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ScrollView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that located the outer LinearLayout before setRootTag records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag defined; setting it replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        // Requests a rebind from the base class once the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while bit 0 remains set, from invalidateAll until executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variableId as handled, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only clears the flag, since no bound expressions update these views.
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

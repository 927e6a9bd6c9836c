/*
 * Builds the message-blast customer-selection binding around a RelativeLayout root. mapBindings
 * fills a seven-slot array with that root and six identified views, and the constructor casts and
 * passes them to the parent in field order. A dirty-flag word guarded by synchronized(this) tracks
 * whether a binding pass is due. The code binds no variables, so a pass only resets the flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySelectCustomersForMessageBlastBindingImpl extends ActivitySelectCustomersForMessageBlastBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The six ids take slots 1 to 6, and slot 0 is left for the root, so the array size passed
        // below is 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.quamera.business.R.id.header, 1);
        sViewsWithIds.put(net.quamera.business.R.id.customers, 2);
        sViewsWithIds.put(net.quamera.business.R.id.send, 3);
        sViewsWithIds.put(net.quamera.business.R.id.emptyState, 4);
        sViewsWithIds.put(net.quamera.business.R.id.emptyStateTitle, 5);
        sViewsWithIds.put(net.quamera.business.R.id.emptyStateDsc, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivitySelectCustomersForMessageBlastBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With sIncludes null, only the root and the six listed ids are gathered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCustomersForMessageBlastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters. customers comes from slot 2 and
        // goes first. emptyStateDsc comes from slot 6 and goes third, ahead of emptyStateTitle
        // from slot 5. send comes from slot 3 and goes last.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.UpdateOnScrollRecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.ActionButtonWithImage) bindings[3]
            );
        // The cast to RelativeLayout must match the root element type of the layout, unlike the
        // LinearLayout roots of the other select screens.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding stale and requests a pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. It overwrites the all-ones starting value during
                // construction.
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

    @SuppressWarnings("unchecked")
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
            // With no bound values, a pass consists only of resetting the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

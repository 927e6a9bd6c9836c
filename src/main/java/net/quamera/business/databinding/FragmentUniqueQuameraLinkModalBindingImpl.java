/*
 * Binds the unique-link modal's inflated view tree to typed fields and runs the rebind cycle for a
 * layout that declares no variables. The constructor maps six views by slot, passes five of them
 * up to the parent and keeps the root layout, then marks itself dirty. setVariable accepts any id
 * and stores nothing. onFieldChange reports no change. executeBindings only clears mDirtyFlags, so
 * hasPendingBindings is true from invalidateAll until the next pass and false after it.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentUniqueQuameraLinkModalBindingImpl extends FragmentUniqueQuameraLinkModalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, which
        // is why these start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.subdomainDescription, 2);
        sViewsWithIds.put(R.id.subdomain, 3);
        sViewsWithIds.put(R.id.subdomainHint, 4);
        sViewsWithIds.put(R.id.share, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentUniqueQuameraLinkModalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size: the root in slot 0 plus the five id'd views in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentUniqueQuameraLinkModalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out in the parent constructor's parameter order (1, 5, 3, 2, 4), not ascending,
        // so adding a view means changing both the map and this list.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[5]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this layout uses, and any nonzero value counts as pending.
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
        // Returns true for any id, even one this layout never declares.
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
            // There are no views to write, so a pass just zeroes the flags under the same lock the
            // setters use.
            mDirtyFlags = 0;
        }
    }
    /**
     * The field initializer sets every bit before the constructor body runs; invalidateAll then
     * narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for activity_shareholders that finds its views once and tracks one dirty flag.
 * mapBindings fills eight slots from the root view using the static id table. The private
 * constructor casts seven of the slots into superclass fields and keeps the root RelativeLayout
 * privately. No variables are bound, so rebinding only clears the flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityShareholdersBindingImpl extends ActivityShareholdersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven ids take slots 1 to 7, shareholders first; slot 0 is the root, which gives eight
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shareholders, 1);
        sViewsWithIds.put(R.id.headersLayout, 2);
        sViewsWithIds.put(R.id.setupHeader, 3);
        sViewsWithIds.put(R.id.descriptionLine2, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.summaryError, 6);
        sViewsWithIds.put(R.id.continueButton, 7);
    }
    /**
     * Root RelativeLayout from slot 0, which has no field in the superclass.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityShareholdersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityShareholdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // continueButton, the first parameter, takes bindings[7], the slot of R.id.continueButton
        // above.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then links this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

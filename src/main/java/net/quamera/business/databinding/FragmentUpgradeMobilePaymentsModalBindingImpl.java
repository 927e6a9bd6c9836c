/*
 * Concrete binding for the upgrade-payments modal that swaps the back button's icon by the isPopUp
 * variable. setIsPopUp, reached directly or through setVariable with id 10, stores the value, sets
 * dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead. executeBindings takes
 * and clears the flags under the lock and, if either bit is set, puts x_big_black on back when
 * isPopUp is true and arrow_left_big_grey otherwise. mDirtyFlags is the shared state, always
 * touched inside synchronized(this).
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentUpgradeMobilePaymentsModalBindingImpl extends FragmentUpgradeMobilePaymentsModalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1, back, has no id entry here; the constructor still receives it at bindings[1] and
        // clears its tag like the root's.
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.verificationDescription, 3);
        sViewsWithIds.put(R.id.feeLine, 4);
        sViewsWithIds.put(R.id.buttonsLayout, 5);
        sViewsWithIds.put(R.id.continueButton, 6);
        sViewsWithIds.put(R.id.disclaimer, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentUpgradeMobilePaymentsModalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root at 0, back at 1, and the six id'd views at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentUpgradeMobilePaymentsModalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (net.quamera.business.lib.views.ProximaView) bindings[6]
            , (net.quamera.business.views.ClickableSpanTextView) bindings[7]
            , (net.quamera.business.lib.views.ProximaView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            );
        // Back's tag is cleared just as the root's is, before the binding is attached to the root.
        this.back.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass so back gets an icon even if isPopUp is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh and 0x1 marks isPopUp; both fall inside the 0x3 mask
                // used by executeBindings, so either one updates the icon.
                mDirtyFlags = 0x2L;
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
        // Id 10 is the only one this layout handles; any other id returns false so a caller can
        // see the value was not taken.
        if (10 == variableId) {
            setIsPopUp((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPopUp(@Nullable Boolean IsPopUp) {
        // The value is written before the flag is set, so the pass that sees the flag reads the
        // new value.
        this.mIsPopUp = IsPopUp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 10 are notified before the rebind is queued.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setter that runs after this point
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPopUp = mIsPopUp;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableBackContextR_drawableXBigBlackR_drawableArrowLeftBigGrey = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // read safeUnbox(isPopUp)
                boolean isPopUp_1 = androidx.databinding.ViewDataBinding.safeUnbox(isPopUp);
            if((dirtyFlags & 0x3L) != 0) {
                if(isPopUp_1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Example: setIsPopUp(true) leaves flags 0x1, 0x1 & 0x3 is nonzero, isPopUp_1 is
                // true, so x_big_black is loaded from back's context.
                androidxAppcompatContentResResourcesGetDrawableBackContextR_drawableXBigBlackR_drawableArrowLeftBigGrey = isPopUp_1 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(back.getContext(), R.drawable.x_big_black) : androidx.appcompat.content.res.AppCompatResources.getDrawable(back.getContext(), R.drawable.arrow_left_big_grey);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when a bit in 0x3 was set, so a pass with no relevant change leaves back's
            // drawable alone.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.back, androidxAppcompatContentResResourcesGetDrawableBackContextR_drawableXBigBlackR_drawableArrowLeftBigGrey);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

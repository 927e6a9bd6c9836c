/*
 * Binds the mobile payments layout and turns its one variable into visibility. Setting
 * isMarketPayEnabled stores the value, raises dirty bit 1 and requests a rebind, while
 * invalidateAll raises bit 2 instead. executeBindings takes and clears the flags under the lock.
 * If either bit is set, it unboxes the flag, treating null as false, and shows or hides the fee
 * line and the unnamed LinearLayout in slot 1 together.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ClickableSpanTextView;

public class FragmentEnableMobilePaymentsBindingImpl extends FragmentEnableMobilePaymentsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 3 to 9 cover views the screen only references. Slots 0 to 2 are absent here; the
        // private constructor reads them as the root, the LinearLayout and feeLine.
        sparseIntArray.put(R.id.header, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.infoRates, 5);
        sViewsWithIds.put(R.id.infoLine, 6);
        sViewsWithIds.put(R.id.buttonsLayout, 7);
        sViewsWithIds.put(R.id.continueButton, 8);
        sViewsWithIds.put(R.id.disclaimer, 9);
    }

    public FragmentEnableMobilePaymentsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentEnableMobilePaymentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (LinearLayout) bindings[7], (ProximaView) bindings[8], (ClickableSpanTextView) bindings[9], (ProximaView) bindings[2], (RelativeLayout) bindings[3], (ProximaView) bindings[6], (ProximaView) bindings[5]);
        this.mDirtyFlags = -1;
        // feeLine is cleared like the root and the slot 1 layout, and it is one of the two views
        // executeBindings writes to.
        this.feeLine.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.mboundView1 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate-all bit, kept apart from the variable's bit 1. executeBindings
            // masks with 3, so either bit refreshes visibility.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 9 is the id this binding uses for isMarketPayEnabled, the same one passed to
        // notifyPropertyChanged. Any other id returns false, so the caller knows nothing was set.
        if (9 == variableId) {
            setIsMarketPayEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // net.quamera.business.databinding.FragmentEnableMobilePaymentsBinding
    public void setIsMarketPayEnabled(Boolean IsMarketPayEnabled) {
        this.mIsMarketPayEnabled = IsMarketPayEnabled;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers of this binding are told about property 9, and requestRebind then schedules
        // the view update.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int androidxDatabindingViewDataBindingSafeUnboxIsMarketPayEnabled;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter call during this pass raises its
            // bit again and is picked up by a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean isMarketPayEnabled = this.mIsMarketPayEnabled;
        long dirtyFlags2 = dirtyFlags & 3;
        int uiJavaQuameraBusinessDatabindingViewBindingsVisible = 0;
        if (dirtyFlags2 != 0) {
            // safeUnbox turns null into false, so an unset flag hides the views.
            boolean androidxDatabindingViewDataBindingSafeUnboxIsMarketPayEnabled2 = ViewDataBinding.safeUnbox(isMarketPayEnabled);
            if ((dirtyFlags2 & 3) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxIsMarketPayEnabled2) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. true shows the fee line and the slot 1
            // layout, while false or null removes both from the layout.
            if (androidxDatabindingViewDataBindingSafeUnboxIsMarketPayEnabled2) {
                androidxDatabindingViewDataBindingSafeUnboxIsMarketPayEnabled = 0;
            } else {
                androidxDatabindingViewDataBindingSafeUnboxIsMarketPayEnabled = 8;
            }
            uiJavaQuameraBusinessDatabindingViewBindingsVisible = androidxDatabindingViewDataBindingSafeUnboxIsMarketPayEnabled;
        }
        // This also runs on the first pass, because invalidateAll's bit 2 falls inside mask 3.
        // With neither bit set, both views keep their current visibility.
        if ((dirtyFlags & 3) != 0) {
            this.feeLine.setVisibility(uiJavaQuameraBusinessDatabindingViewBindingsVisible);
            this.mboundView1.setVisibility(uiJavaQuameraBusinessDatabindingViewBindingsVisible);
        }
    }
}

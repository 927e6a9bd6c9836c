/*
 * Concrete binding for the loyalty settings layout: it walks the inflated tree once, places each
 * view in an array slot chosen by its id, and passes the slots to the parent constructor in the
 * order its fields need. The layout binds no variables or observable fields, so the rebind cycle
 * only moves a dirty flag. invalidateAll sets the flag and asks for a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityLoyaltyProgramSettingsBindingImpl extends ActivityLoyaltyProgramSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.cardType, 2);
        sViewsWithIds.put(R.id.reward, 3);
        sViewsWithIds.put(R.id.layoutStamps, 4);
        sViewsWithIds.put(R.id.totalStamps, 5);
        sViewsWithIds.put(R.id.freeStamps, 6);
        sViewsWithIds.put(R.id.freeStampsHint, 7);
        sViewsWithIds.put(R.id.minValueForStamp, 8);
        sViewsWithIds.put(R.id.stampDeadline, 9);
        sViewsWithIds.put(R.id.rewardExpiration, 10);
        sViewsWithIds.put(R.id.stampsAwarded, 11);
        sViewsWithIds.put(R.id.editCardDesign, 12);
        sViewsWithIds.put(R.id.autoIssueLayout, 13);
        sViewsWithIds.put(R.id.autoIssue, 14);
        sViewsWithIds.put(R.id.autoIssueHint, 15);
        sViewsWithIds.put(R.id.autoIssueForNewAndExisting, 16);
        sViewsWithIds.put(R.id.saveButton, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;

    public ActivityLoyaltyProgramSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0 plus the 17 ids above at 1 to 17. For example R.id.saveButton is
        // put at 17, so bindings[17] becomes the saveButton argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLoyaltyProgramSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which matches onFieldChange returning
        // false unconditionally.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomCheckBox) bindings[14]
            , (androidx.compose.ui.platform.ComposeView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (net.quamera.business.views.OptionWithLabelView) bindings[2]
            , (net.quamera.business.views.OptionWithRoundedImageView) bindings[12]
            , (net.quamera.business.views.InputWithLabelView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (net.quamera.business.views.DecimalInputView) bindings[8]
            , (net.quamera.business.views.InputWithLabelView) bindings[3]
            , (net.quamera.business.views.OptionWithLabelView) bindings[10]
            , (net.quamera.business.views.ActionButton) bindings[17]
            , (net.quamera.business.views.OptionWithLabelView) bindings[9]
            , (net.quamera.business.views.OptionWithLabelView) bindings[11]
            , (net.quamera.business.views.InputWithLabelView) bindings[5]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag and then calling setRootTag attaches this binding to the root view, so
        // a later lookup on that view yields this instance.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only dirty bit this binding uses; requestRebind below then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings take to write the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the call reports success for any id.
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
            // Only resets the flag; there are no expressions to evaluate, so the views keep
            // whatever values the activity sets on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

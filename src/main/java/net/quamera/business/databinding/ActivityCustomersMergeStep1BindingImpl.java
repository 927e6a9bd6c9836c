/*
 * Concrete binding for the first customer-merge step. It resolves the 22 views that have IDs plus
 * the LinearLayout root and hands them to the parent, with no variables or observable fields.
 * Construction maps the tree into a 23-slot array, fills the inherited fields, tags the root and
 * requests a first pass. After that, executeBindings only clears the dirty flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityCustomersMergeStep1BindingImpl extends ActivityCustomersMergeStep1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run 1 to 22 in the order listed, and slot 0 is the root, which is why mapBindings is
     * asked for 23 entries. Adding an ID here means raising that count and adding a matching
     * argument below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.avatarsLayout, 3);
        sViewsWithIds.put(R.id.avatar1Selection, 4);
        sViewsWithIds.put(R.id.avatar1, 5);
        sViewsWithIds.put(R.id.avatarsSpace, 6);
        sViewsWithIds.put(R.id.avatar2Selection, 7);
        sViewsWithIds.put(R.id.avatar2, 8);
        sViewsWithIds.put(R.id.lineAbovePhone, 9);
        sViewsWithIds.put(R.id.phone, 10);
        sViewsWithIds.put(R.id.lineAboveMail, 11);
        sViewsWithIds.put(R.id.mail, 12);
        sViewsWithIds.put(R.id.lineAboveName, 13);
        sViewsWithIds.put(R.id.firstName, 14);
        sViewsWithIds.put(R.id.lineAboveLastName, 15);
        sViewsWithIds.put(R.id.lastName, 16);
        sViewsWithIds.put(R.id.lineBelowLastName, 17);
        sViewsWithIds.put(R.id.allergens, 18);
        sViewsWithIds.put(R.id.internalNote, 19);
        sViewsWithIds.put(R.id.editTags, 20);
        sViewsWithIds.put(R.id.tagsView, 21);
        sViewsWithIds.put(R.id.next, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityCustomersMergeStep1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and puts each view whose ID is in sViewsWithIds into
        // its slot. sIncludes is null, so no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityCustomersMergeStep1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must line up with the parent's parameter order. For example, allergens comes
        // first and takes bindings[18] because R.id.allergens maps to 18, while avatar1 second
        // takes bindings[5].
        super(bindingComponent, root, 0
            , (net.quamera.business.views.InputWithLabelView) bindings[18]
            , (net.quamera.business.views.AvatarView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (net.quamera.business.views.AvatarView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Space) bindings[6]
            , (net.quamera.business.views.ActionButton) bindings[20]
            , (net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView) bindings[14]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.InputWithLabelView) bindings[19]
            , (net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView) bindings[16]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[17]
            , (net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView) bindings[12]
            , (net.quamera.business.views.ActionButton) bindings[22]
            , (net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView) bindings[10]
            , (android.widget.ScrollView) bindings[2]
            , (net.quamera.business.views.CloudHeaderView) bindings[21]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pass as pending, and bit 0x1 is the only one used
                // because the layout has nothing else to track.
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a pass, which ends in executeBindings below.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so a
            // flag set from another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any ID is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change can trigger a rebind.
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

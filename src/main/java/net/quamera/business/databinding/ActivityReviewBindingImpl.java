/*
 * Implements the binding for the review layout, which has no variables but includes the
 * view_review_header layout as a nested binding. mapBindings walks the tree into 18 slots: the
 * root at 0, the LinearLayout holding the include at 1, the nested binding at 2 and the views with
 * ids at 3 to 17. The nested binding is registered as observed local field 0, so a change it
 * reports reaches onFieldChange and sets bit 0 of mDirtyFlags. Bit 1 stands for a full
 * invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * act on the nested binding, which keeps the two in step.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.BR;
import net.quamera.business.R;

public class ActivityReviewBindingImpl extends ActivityReviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Inside slot 1, the include named view_review_header is bound as a nested binding and
        // stored in slot 2; the three arrays are parallel, with one entry per include.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"view_review_header"},
            new int[] {2},
            new int[] {net.quamera.business.R.layout.view_review_header});
        // Ids start at slot 3 because slots 0 to 2 are taken by the root, the include container
        // and the nested binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.addReply, 6);
        sViewsWithIds.put(R.id.replyLayout, 7);
        sViewsWithIds.put(R.id.replyTitle, 8);
        sViewsWithIds.put(R.id.reply, 9);
        sViewsWithIds.put(R.id.appointmentLayout, 10);
        sViewsWithIds.put(R.id.appointment, 11);
        sViewsWithIds.put(R.id.stafferLayout, 12);
        sViewsWithIds.put(R.id.staffer, 13);
        sViewsWithIds.put(R.id.serviceLayout, 14);
        sViewsWithIds.put(R.id.service, 15);
        sViewsWithIds.put(R.id.helpful, 16);
        sViewsWithIds.put(R.id.share, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: root, include container, nested binding and 15 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the nested header binding, which setContainedBinding below registers.
        super(bindingComponent, root, 1
            , (net.quamera.business.views.InputWithLabelView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (net.quamera.business.databinding.ViewReviewHeaderBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (net.quamera.business.views.ActionButtonWithImage) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 has no id in sViewsWithIds; it is reached as the parent of the include listed in
        // sIncludes.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers reviewHeader as local field 0, so its change notifications are routed to
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.reviewHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full invalidation, and the header is invalidated as well so
                // that both rebind.
                mDirtyFlags = 0x2L;
        }
        reviewHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if either its own flags or the header's are set; for example,
        // flags of 0 with a dirty header still returns true.
        if (reviewHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the nested binding observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        reviewHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only observed field, the header registered in the constructor.
                return onChangeReviewHeader((net.quamera.business.databinding.ViewReviewHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewHeader(net.quamera.business.databinding.ViewReviewHeaderBinding ReviewHeader, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets bit 0 and returns true to request a
            // rebind; any other fieldId returns false and leaves the flags as they are. Example:
            // flags at 0 and the header reports _all, so the flags become 0x1.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Both bits are cleared at once, since neither leads to a view write in this class.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings as part of this pass, after the flags are cleared.
        executeBindingsOn(reviewHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reviewHeader
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for the question creation layout, where the save button's enabled state is the
 * negation of the question-empty flag. Setting the flag marks bit 0x1 and invalidateAll marks bit
 * 0x2. executeBindings takes and clears the flags under the object lock, then writes the button
 * state if either bit was set. The view array has four slots: the root and the save button are
 * found by tag, and the input and header are found by id.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentServiceQuestionCreationBindingImpl extends FragmentServiceQuestionCreationBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.serviceQuestionInput, 2);
        sViewsWithIds.put(R.id.serviceQuestionsCreationHeaderView, 3);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags;

    public FragmentServiceQuestionCreationBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentServiceQuestionCreationBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0, (net.quamera.business.views.InputWithLabelView) bindings[2], (net.quamera.business.lib.views.ProximaView) bindings[1], (net.quamera.business.views.header.TextHeaderView) bindings[3]);
        // Starts with all bits set. invalidateAll, called below, replaces this with 0x2 before any
        // binding runs.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The save button's enabled state is bound, so its tag is cleared after mapping, the same
        // as the root's.
        this.serviceQuestionSaveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted. Any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (11 == variableId) {
            setIsQuestionEmpty((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsQuestionEmpty(boolean IsQuestionEmpty) {
        this.mIsQuestionEmpty = IsQuestionEmpty;
        synchronized(this) {
            // Bit 0x1 records a change to the flag. It is or-ed in so that a pending invalidateAll
            // bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isQuestionEmpty = mIsQuestionEmpty;
        boolean isQuestionEmptyBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // For example, an empty question (true) gives false, which disables the save
                // button, while non-empty text enables it.
                isQuestionEmptyBoolean = !isQuestionEmpty;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.serviceQuestionSaveButton.setEnabled(isQuestionEmptyBoolean);
        }
    }
}

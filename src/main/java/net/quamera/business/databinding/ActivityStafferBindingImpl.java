/*
 * Turns one mapBindings pass over an inflated view tree into the typed view references that
 * ActivityStafferBinding holds, then keeps the dirty flag the binding framework polls. The static
 * table gives each layout id a slot in a 26-entry array: slot 0 is the root LinearLayout and slots
 * 1 to 25 are the named children. The public constructor builds that array and the private one
 * casts each slot into the superclass constructor, tags the root and requests the first rebind. No
 * variables or observable fields exist, so a rebind only clears the flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityStafferBindingImpl extends ActivityStafferBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the index that mapBindings fills for it. There are 25 entries, and the
     * root sits at index 0, which gives the count 26 passed below. A new view needs an entry here,
     * a larger count and a matching cast in the private constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.headerDescription, 2);
        sViewsWithIds.put(R.id.photoRoot, 3);
        sViewsWithIds.put(R.id.addPhotoLayout, 4);
        sViewsWithIds.put(R.id.photoLayout, 5);
        sViewsWithIds.put(R.id.photo, 6);
        sViewsWithIds.put(R.id.editPhoto, 7);
        sViewsWithIds.put(R.id.visibleSwitch, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.phone, 10);
        sViewsWithIds.put(R.id.email, 11);
        sViewsWithIds.put(R.id.inviteLayout, 12);
        sViewsWithIds.put(R.id.inviteAgain, 13);
        sViewsWithIds.put(R.id.inviteCheckbox, 14);
        sViewsWithIds.put(R.id.inviteHint, 15);
        sViewsWithIds.put(R.id.position, 16);
        sViewsWithIds.put(R.id.description, 17);
        sViewsWithIds.put(R.id.descriptionHint, 18);
        sViewsWithIds.put(R.id.accessLevel, 19);
        sViewsWithIds.put(R.id.services, 20);
        sViewsWithIds.put(R.id.more, 21);
        sViewsWithIds.put(R.id.workingHours, 22);
        sViewsWithIds.put(R.id.timeOffs, 23);
        sViewsWithIds.put(R.id.delete, 24);
        sViewsWithIds.put(R.id.save, 25);
    }
    /**
     * Root of the layout, read from index 0 of the bindings array; it has no entry in the id
     * table.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStafferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The superclass needs every view in one call, so the array is built inside the this(...)
        // call before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityStafferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views arrive in the superclass's parameter order, not in layout order, so each cast
        // reads the slot from the table. For example, accessLevel comes first here and reads
        // bindings[19] because R.id.accessLevel was put at 19. The 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.OptionWithLabelView) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (net.quamera.business.views.ImageActionButton) bindings[24]
            , (net.quamera.business.views.InputWithLabelView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (net.quamera.business.views.InputWithLabelView) bindings[11]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[13]
            , (net.quamera.business.views.CustomCheckBox) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (net.quamera.business.views.InputWithLabelView) bindings[9]
            , (net.quamera.business.views.PhoneWithPrefixInputView) bindings[10]
            , (net.quamera.business.views.RoundImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (net.quamera.business.views.InputWithLabelView) bindings[16]
            , (net.quamera.business.views.ActionButton) bindings[25]
            , (net.quamera.business.views.OptionWithLabelView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (net.quamera.business.views.CustomSwitchView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first rebind is requested only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is no variable to track separately; any nonzero
                // value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use when they
            // write, so the 64-bit flag is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; every id is reported as set and the value is not
        // stored.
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
            // There are no expressions to evaluate, so clearing the flag is the whole rebind, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

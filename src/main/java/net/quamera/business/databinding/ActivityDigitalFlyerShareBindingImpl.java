/*
 * Concrete binding for the share layout: mapBindings fills an eight-slot array with the root and
 * seven id-tagged views. The constructor routes slots into the parent's fields and keeps the root
 * privately in mboundView0. Layout variables and observed fields are absent. As a result
 * setVariable, onFieldChange and executeBindings touch no views, and the class only tracks whether
 * a rebind is pending. That pending state is a flag set by invalidateAll and cleared by
 * executeBindings, both under the instance lock.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public class ActivityDigitalFlyerShareBindingImpl extends ActivityDigitalFlyerShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 for the views with ids; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.digitalFlyerImage, 2);
        sViewsWithIds.put(R.id.bottomLayout, 3);
        sViewsWithIds.put(R.id.shareInstagramButton, 4);
        sViewsWithIds.put(R.id.shareFacebookButton, 5);
        sViewsWithIds.put(R.id.shareOnOtherButton, 6);
        sViewsWithIds.put(R.id.doneButton, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityDigitalFlyerShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus seven mapped views; a new id in sViewsWithIds would need a
        // larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDigitalFlyerShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: bottomLayout is slot 3, the image 2, doneButton
        // 7, header 1, then the Facebook, Instagram and other buttons from slots 5, 4 and 6. Three
        // LinearLayout buttons share a type, so a wrong slot would not fail the cast.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (SimpleTextHeaderView) bindings[1]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            );
        // The root has no id in the map, so it lands only in slot 0 and is kept here instead of in
        // a public field.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding there, then marks
        // everything dirty.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit replaces the initial all-ones value and a rebind is requested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings.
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
            // Returns true whatever the id, storing nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so nothing triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no views to update; it only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

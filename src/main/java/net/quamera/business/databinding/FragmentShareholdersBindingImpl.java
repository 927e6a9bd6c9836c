/*
 * Binds the shareholders fragment layout to one boolean, isDuringSetup, which switches four views
 * between visible and gone. The constructor maps the inflated hierarchy into a ten-slot array,
 * passes the views to the superclass, clears their tags and requests a first bind. Setters mark a
 * dirty bit under the instance lock and request a rebind. executeBindings later takes and clears
 * those bits, and applies the visibilities only when either bit is set.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentShareholdersBindingImpl extends FragmentShareholdersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Puts views that have ids but no binding expressions into fixed slots 5 to 9 of the
        // bindings array, which leaves slots 0 to 4 for the root and the other views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shareholders, 5);
        sViewsWithIds.put(R.id.buttonsLayout, 6);
        sViewsWithIds.put(R.id.headersLayout, 7);
        sViewsWithIds.put(R.id.descriptionLine1, 8);
        sViewsWithIds.put(R.id.descriptionLine2, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentShareholdersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 10 must exceed the highest slot index used, 9, or the casts below would
        // read past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentShareholdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (net.quamera.business.lib.views.ProximaView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (net.quamera.business.lib.views.ProximaView) bindings[8]
            , (net.quamera.business.lib.views.ProximaView) bindings[9]
            , (net.quamera.business.views.header.TwoTextHeaderView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // The tags are cleared once the views are captured, so that later lookups do not mistake
        // them for unbound views.
        this.continueButton.setTag(null);
        this.descriptionLayout.setTag(null);
        this.header.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setupHeader.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply every visibility even if setIsDuringSetup is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Dropping a pending 0x1 bit does no harm, because
                // executeBindings tests the mask 0x3 and handles both bits the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the binding id of isDuringSetup
        if (8 == variableId) {
            // The cast unboxes the value, so a null or non-Boolean variable throws instead of
            // making this return false.
            setIsDuringSetup((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDuringSetup(boolean isDuringSetup) {
        this.mIsDuringSetup = isDuringSetup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property id 8 changed, before the views are
        // actually rebound.
        notifyPropertyChanged(8);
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
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // bind sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDuringSetup = mIsDuringSetup;
        int continueButtonVisibleIfDuringSetupJavaLangBooleanFalse = 0;
        int descriptionLayoutVisibleIfDuringSetupJavaLangBooleanTrue = 0;
        int headerGoneUnlessDuringSetupJavaLangBooleanFalse = 0;
        int setupHeaderVisibleIfDuringSetupJavaLangBooleanFalse = 0;

        // With isDuringSetup true, continueButton, descriptionLayout and setupHeader get 0
        // (View.VISIBLE) and header gets 8 (View.GONE). With false, each of them gets the
        // opposite.
        if ((dirtyFlags & 0x3L) != 0) {

            if (isDuringSetup) {
                    descriptionLayoutVisibleIfDuringSetupJavaLangBooleanTrue = 0;
                } else {
                    descriptionLayoutVisibleIfDuringSetupJavaLangBooleanTrue = 8;
                }
            if (isDuringSetup) {
                    continueButtonVisibleIfDuringSetupJavaLangBooleanFalse = 0;
                } else {
                    continueButtonVisibleIfDuringSetupJavaLangBooleanFalse = 8;
                }
            if (isDuringSetup) {
                    headerGoneUnlessDuringSetupJavaLangBooleanFalse = 8;
                } else {
                    headerGoneUnlessDuringSetupJavaLangBooleanFalse = 0;
                }
            if (isDuringSetup) {
                    setupHeaderVisibleIfDuringSetupJavaLangBooleanFalse = 0;
                } else {
                    setupHeaderVisibleIfDuringSetupJavaLangBooleanFalse = 8;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.continueButton.setVisibility(continueButtonVisibleIfDuringSetupJavaLangBooleanFalse);
            this.descriptionLayout.setVisibility(descriptionLayoutVisibleIfDuringSetupJavaLangBooleanTrue);
            this.header.setVisibility(headerGoneUnlessDuringSetupJavaLangBooleanFalse);
            this.setupHeader.setVisibility(setupHeaderVisibleIfDuringSetupJavaLangBooleanFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDuringSetup
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the settings screen layout to typed view fields and holds no data variables. A static
 * table gives 22 view ids array slots 1 to 22. The public constructor has the data binding library
 * walk the inflated tree into an array of 23 slots, and the private constructor casts each slot
 * into a superclass field. A single dirty flag, which starts with every bit set, drives rebinding:
 * invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports whether it is
 * nonzero, and executeBindings only clears it, touching no view.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    /**
     * Stays null because the layout pulls in no included sub-layouts; mapBindings receives it as
     * is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slots in the bindings array. Each slot must be unique and
     * below the count given to mapBindings, and slot 0 is kept for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scheduleManagement, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.about, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.paymentsAndCheckout, 6);
        sViewsWithIds.put(R.id.services, 7);
        sViewsWithIds.put(R.id.staffManagement, 8);
        sViewsWithIds.put(R.id.giftCards, 9);
        sViewsWithIds.put(R.id.businessDetails, 10);
        sViewsWithIds.put(R.id.onlineBooking, 11);
        sViewsWithIds.put(R.id.loyaltyProgram, 12);
        sViewsWithIds.put(R.id.loyaltyProgramFirstOnTheList, 13);
        sViewsWithIds.put(R.id.subscriptionAndBilling, 14);
        sViewsWithIds.put(R.id.search, 15);
        sViewsWithIds.put(R.id.noResults, 16);
        sViewsWithIds.put(R.id.packagesAndMembershipsContainer, 17);
        sViewsWithIds.put(R.id.advancedOptions, 18);
        sViewsWithIds.put(R.id.personalSettings, 19);
        sViewsWithIds.put(R.id.languageLayout, 20);
        sViewsWithIds.put(R.id.languageIcon, 21);
        sViewsWithIds.put(R.id.banner, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 23 is root slot 0 plus the 22 id slots, 1 to 22. Adding an id to the table
        // above means raising this count as well, or the new slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange never has work.
        // Views go in the superclass parameter order, not slot order: about comes from slot 4,
        // advancedOptions from slot 18 and banner from slot 22.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.OptionWithImageDescriptionAndIconView) bindings[4]
            , (net.quamera.business.views.OptionWithDescriptionAndImageView) bindings[18]
            , (androidx.compose.ui.platform.ComposeView) bindings[22]
            , (net.quamera.business.views.OptionWithDescriptionAndImageView) bindings[10]
            , (net.quamera.business.views.OptionWithDescriptionAndImageView) bindings[9]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.compose.ui.platform.ComposeView) bindings[12]
            , (androidx.compose.ui.platform.ComposeView) bindings[13]
            , (net.quamera.business.views.NoResultsView) bindings[16]
            , (net.quamera.business.views.OptionWithDescriptionAndImageView) bindings[11]
            , (androidx.compose.ui.platform.ComposeView) bindings[17]
            , (net.quamera.business.views.OptionWithDescriptionAndImageView) bindings[6]
            , (net.quamera.business.views.OptionWithDescriptionAndImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (net.quamera.business.views.OptionWithDescriptionAndImageView) bindings[1]
            , (android.widget.ScrollView) bindings[3]
            , (net.quamera.business.views.SearchView) bindings[15]
            , (net.quamera.business.views.OptionWithDescriptionAndImageView) bindings[7]
            , (net.quamera.business.views.OptionWithDescriptionAndImageView) bindings[8]
            , (net.quamera.business.views.OptionWithImageDescriptionAndIconView) bindings[14]
            );
        // Slot 0 holds the root LinearLayout. Its tag is cleared, and the binding is stored on
        // root, so a later bind on that view finds this instance.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this object's lock, in this method,
        // hasPendingBindings and executeBindings alike.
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
        // Nothing is stored, and any id and value gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so no change can arrive and no rebind is ever
        // requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag. After a rebind, hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}

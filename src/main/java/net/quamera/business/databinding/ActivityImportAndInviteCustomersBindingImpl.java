/*
 * Fills the thirty-five fields of ActivityImportAndInviteCustomersBinding from an inflated tree.
 * The static table gives every id-bearing view a slot. mapBindings walks the tree once into a
 * 36-slot array, with slot 0 holding the RelativeLayout root, and the private constructor casts
 * each slot into the base constructor's alphabetical parameter order. With no variables or
 * observed fields, a rebind only clears the dirty flag under the binding's own lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityImportAndInviteCustomersBindingImpl extends ActivityImportAndInviteCustomersBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slots are numbered in layout order, starting at 1 with walkthroughIntroLayout and ending at
    // 35 with blockContinue; slot 0 is reserved for the root. A view added to the layout needs a
    // new slot here, a larger array size below and a matching cast.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.walkthroughIntroLayout, 1);
    sViewsWithIds.put(R.id.walkthroughIntroCover, 2);
    sViewsWithIds.put(R.id.walkthroughIntroHeader, 3);
    sViewsWithIds.put(R.id.walkthroughIntroButtonsLayout, 4);
    sViewsWithIds.put(R.id.walkthroughIntroImportAndInvite, 5);
    sViewsWithIds.put(R.id.walkthroughIntroNoClientsYet, 6);
    sViewsWithIds.put(R.id.mainLayout, 7);
    sViewsWithIds.put(R.id.header, 8);
    sViewsWithIds.put(R.id.importGdpr, 9);
    sViewsWithIds.put(R.id.tabLayout, 10);
    sViewsWithIds.put(R.id.onlineBookingsWarning, 11);
    sViewsWithIds.put(R.id.search, 12);
    sViewsWithIds.put(R.id.contactsRecyclerView, 13);
    sViewsWithIds.put(R.id.customersRecyclerView, 14);
    sViewsWithIds.put(R.id.noResults, 15);
    sViewsWithIds.put(R.id.add, 16);
    sViewsWithIds.put(R.id.inviteAll, 17);
    sViewsWithIds.put(R.id.quickInviteLayout, 18);
    sViewsWithIds.put(R.id.quickInviteInput, 19);
    sViewsWithIds.put(R.id.sendQuickInvite, 20);
    sViewsWithIds.put(R.id.permissionLayout, 21);
    sViewsWithIds.put(R.id.permissionContent, 22);
    sViewsWithIds.put(R.id.permission, 23);
    sViewsWithIds.put(R.id.permissionGdpr, 24);
    sViewsWithIds.put(R.id.permissionDescription, 25);
    sViewsWithIds.put(R.id.dialogLayout, 26);
    sViewsWithIds.put(R.id.dialogTitle, 27);
    sViewsWithIds.put(R.id.dialogDescription, 28);
    sViewsWithIds.put(R.id.dialogLoader, 29);
    sViewsWithIds.put(R.id.dialogClose, 30);
    sViewsWithIds.put(R.id.blockLayout, 31);
    sViewsWithIds.put(R.id.blockHeader, 32);
    sViewsWithIds.put(R.id.blockTitle, 33);
    sViewsWithIds.put(R.id.blockDescription, 34);
    sViewsWithIds.put(R.id.blockContinue, 35);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityImportAndInviteCustomersBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 36 is the array size: thirty-five id slots plus the root at slot 0; it must stay one above
    // the highest slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }
  private ActivityImportAndInviteCustomersBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast picks the slot of the view whose name matches the parameter. The first parameter,
    // add, takes bindings[16] because R.id.add maps to 16, and the second, blockContinue, takes
    // bindings[35]. So argument order follows the base class, not the slot order.
    super(bindingComponent, root, 0
        , (net.quamera.business.views.ActionButton) bindings[16]
        , (net.quamera.business.views.ActionButton) bindings[35]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
        , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[32]
        , (android.widget.LinearLayout) bindings[31]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (net.quamera.business.views.SimpleUpdateOnScrollRecyclerView) bindings[14]
        , (net.quamera.business.views.ActionButton) bindings[30]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        , (android.widget.RelativeLayout) bindings[26]
        , (com.airbnb.lottie.LottieAnimationView) bindings[29]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
        , (net.quamera.business.views.header.HeaderWithHintView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (net.quamera.business.views.ActionButton) bindings[17]
        , (android.widget.LinearLayout) bindings[7]
        , (net.quamera.business.views.NoResultsView) bindings[15]
        , (net.quamera.business.views.WarningView) bindings[11]
        , (net.quamera.business.views.ActionButton) bindings[23]
        , (android.widget.ScrollView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (android.widget.LinearLayout) bindings[21]
        , (net.quamera.business.views.InputWithLabelView) bindings[19]
        , (android.widget.LinearLayout) bindings[18]
        , (net.quamera.business.views.SearchView) bindings[12]
        , (net.quamera.business.views.ActionButton) bindings[20]
        , (com.google.android.material.tabs.TabLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[4]
        , (net.quamera.business.views.WalkthroughCoverView) bindings[2]
        , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[3]
        , (net.quamera.business.views.ActionButton) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (net.quamera.business.views.ActionButton) bindings[6]
        );
    // Slot 0 is the RelativeLayout root, which is kept only in this private field and exposed to
    // nothing else.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's plain tag before setRootTag records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty with a rebind scheduled, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the all-ones initial value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and ignores the value, since the layout holds no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields passed to the base class, nothing is observed, so no change ever
    // requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind: no view properties are set from expressions here.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds view_customer_details, whose root is a NestedScrollView and which declares no variables.
 * The static id table gives the eleven named views slots 1 to 11, and mapBindings fills a
 * twelve-slot array from the inflated tree. The private constructor casts each slot to
 * OptionWithLabelView for the parent. The only state is mDirtyFlags, guarded by
 * synchronized(this): invalidateAll sets it to 1 and requests a rebind, executeBindings sets it to
 * 0, and hasPendingBindings checks it.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewCustomerDetailsBindingImpl extends ViewCustomerDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot order differs from the parent's alphabetical parameter order: additionalInfo is 1 but
    // taxId is 11. Slot 0 holds the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.additionalInfo, 1);
    sViewsWithIds.put(R.id.petType, 2);
    sViewsWithIds.put(R.id.vinNumber, 3);
    sViewsWithIds.put(R.id.year, 4);
    sViewsWithIds.put(R.id.internalNote, 5);
    sViewsWithIds.put(R.id.allergens, 6);
    sViewsWithIds.put(R.id.email, 7);
    sViewsWithIds.put(R.id.address, 8);
    sViewsWithIds.put(R.id.birthday, 9);
    sViewsWithIds.put(R.id.weight, 10);
    sViewsWithIds.put(R.id.taxId, 11);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public ViewCustomerDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ViewCustomerDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast is placed by parent parameter, not slot: address takes slot 8, allergens slot 6
    // and birthday slot 9. These indexes must stay in step with the table above.
    super(bindingComponent, root, 0
        , (net.quamera.business.views.OptionWithLabelView) bindings[1]
        , (net.quamera.business.views.OptionWithLabelView) bindings[8]
        , (net.quamera.business.views.OptionWithLabelView) bindings[6]
        , (net.quamera.business.views.OptionWithLabelView) bindings[9]
        , (net.quamera.business.views.OptionWithLabelView) bindings[7]
        , (net.quamera.business.views.OptionWithLabelView) bindings[5]
        , (net.quamera.business.views.OptionWithLabelView) bindings[2]
        , (net.quamera.business.views.OptionWithLabelView) bindings[11]
        , (net.quamera.business.views.OptionWithLabelView) bindings[3]
        , (net.quamera.business.views.OptionWithLabelView) bindings[10]
        , (net.quamera.business.views.OptionWithLabelView) bindings[4]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // The root's tag is cleared so setRootTag can store this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first rebind once every field is set.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (0 local fields), so a field change never marks the binding
    // dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no variables, so execution only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

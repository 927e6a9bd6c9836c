/*
 * Binds view_customer_contact_shortcuts, which has no layout variables. A static table gives each
 * of the fourteen named views a slot from 1 to 14, and mapBindings walks the inflated tree into a
 * 15-slot array. The private constructor casts each slot and hands it to the parent constructor.
 * mDirtyFlags, guarded by synchronized(this), is the only mutable state: invalidateAll sets it to
 * 1 and requests a rebind, executeBindings resets it to 0, and hasPendingBindings tests it.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewCustomerContactShortcutsBindingImpl extends ViewCustomerContactShortcutsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots follow this table's order: invite is 1 and whatsAppText is 14. Slot 0 is the root,
    // giving the 15 slots requested below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.invite, 1);
    sViewsWithIds.put(R.id.inviteText, 2);
    sViewsWithIds.put(R.id.text, 3);
    sViewsWithIds.put(R.id.textImg, 4);
    sViewsWithIds.put(R.id.textText, 5);
    sViewsWithIds.put(R.id.phone, 6);
    sViewsWithIds.put(R.id.phoneImg, 7);
    sViewsWithIds.put(R.id.callText, 8);
    sViewsWithIds.put(R.id.email, 9);
    sViewsWithIds.put(R.id.emailImg, 10);
    sViewsWithIds.put(R.id.emailText, 11);
    sViewsWithIds.put(R.id.whatsapp, 12);
    sViewsWithIds.put(R.id.whatsappImg, 13);
    sViewsWithIds.put(R.id.whatsAppText, 14);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ViewCustomerContactShortcutsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ViewCustomerContactShortcutsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts are matched to parent parameters by name, not by slot. For example, callText comes
    // first but from slot 8, email from slot 9, and invite from slot 1. Adding a view therefore
    // needs a new table entry, a larger slot count and a matching parent parameter in the same
    // position.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.ImageView) bindings[13]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared so setRootTag can store this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first rebind as soon as the fields are set.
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
    // Nothing observable is tracked (the parent was given 0 local fields), so a field change never
    // marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No variables exist, so execution only resets the pending flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the server-list header binding by collecting the layout's views into an array and handing
 * them, slot by slot, to the parent constructor. sViewsWithIds tells mapBindings which array index
 * each view id fills, and slot 0 holds the root LinearLayout. No variables or observed fields
 * exist, so mDirtyFlags is the only mutable state. invalidateAll sets it and requestRebind
 * schedules executeBindings, which clears it; hasPendingBindings reads it under the same lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ViewDebugPanelServerListHeaderBindingImpl extends ViewDebugPanelServerListHeaderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.logsSwitch, 1);
    sViewsWithIds.put(R.id.branchTestModeSwitch, 2);
    sViewsWithIds.put(R.id.logShow, 3);
    sViewsWithIds.put(R.id.featureFlags, 4);
    sViewsWithIds.put(R.id.analyticsEvents, 5);
    sViewsWithIds.put(R.id.experiments, 6);
    sViewsWithIds.put(R.id.stripeReaderSettings, 7);
    sViewsWithIds.put(R.id.apiCountry, 8);
    sViewsWithIds.put(R.id.apiCountrySelection, 9);
    sViewsWithIds.put(R.id.language, 10);
    sViewsWithIds.put(R.id.languageSelection, 11);
    sViewsWithIds.put(R.id.currentServer, 12);
    sViewsWithIds.put(R.id.serverSearch, 13);
    sViewsWithIds.put(R.id.showTestServers, 14);
    sViewsWithIds.put(R.id.addServer, 15);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ViewDebugPanelServerListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ViewDebugPanelServerListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must line up with the parent constructor's parameter order. For example, addServer
    // is the first view argument but is read from slot 15, because R.id.addServer was put at 15;
    // logsSwitch comes twelfth and reads slot 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (net.quamera.business.views.InputWithLabelView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (net.quamera.business.views.CustomSwitchView) bindings[2]
        , (net.quamera.business.views.InputWithLabelView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (net.quamera.business.views.InputWithLabelView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (net.quamera.business.views.CustomSwitchView) bindings[1]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to recognize the root, so the view's tag is free for
    // other use.
    this.mboundView0.setTag(null);
    // Links this binding to root, so a later bind call on the same view can find it.
    setRootTag(root);
    // Marks a pass as pending from the start, so hasPendingBindings is true until the first
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used; any nonzero value counts as pending.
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
    // Nothing is stored: the id and value are not read, and every call returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero observable fields were registered, so false is returned and a change never requests a
    // rebind.
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    synchronized(this) {
        // With no expressions to evaluate, a pass only resets the flags to zero under the lock.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Exposes the header, recycler view and LinearLayout root of the flyer texts layout. The header
 * here is a HeaderWithRightButtonView. Instances come from the static inflate and bind overloads,
 * which resolve through R.layout.activity_digital_flyer_texts. The overloads without a component
 * forward to the deprecated ones using DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.HeaderWithRightButtonView;

public abstract class ActivityDigitalFlyerTextsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final HeaderWithRightButtonView header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Called by the subclass with views already found in the tree; header, recyclerView and
   * rootLayout must match the types declared here or the caller's casts fail first.
   */
  protected ActivityDigitalFlyerTextsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderWithRightButtonView header, RecyclerView recyclerView,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityDigitalFlyerTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated tree is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityDigitalFlyerTextsBinding>inflateInternal(inflater, R.layout.activity_digital_flyer_texts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDigitalFlyerTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityDigitalFlyerTextsBinding>inflateInternal(inflater, R.layout.activity_digital_flyer_texts, null, false, component);
  }

  public static ActivityDigitalFlyerTextsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDigitalFlyerTextsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a root view of this layout and casts it to this type.
    return (ActivityDigitalFlyerTextsBinding)bind(component, view, R.layout.activity_digital_flyer_texts);
  }
}

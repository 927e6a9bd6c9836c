/*
 * Holds a typed, final reference to the single id-bearing view of the get-promoted boost layout,
 * its header, along with the static inflate and bind entry points for
 * R.layout.activity_boost_get_promoted. Overloads without a component argument pass
 * DataBindingUtil's default component to the @Deprecated versions. Only those versions call into
 * ViewDataBinding with the layout id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityBoostGetPromotedBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  protected ActivityBoostGetPromotedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
  }

  @NonNull
  public static ActivityBoostGetPromotedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; a non-null root also supplies the layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBoostGetPromotedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBoostGetPromotedBinding>inflateInternal(inflater, R.layout.activity_boost_get_promoted, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBoostGetPromotedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBoostGetPromotedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no parent-derived layout params are applied until the caller attaches the
    // view.
    return ViewDataBinding.<ActivityBoostGetPromotedBinding>inflateInternal(inflater, R.layout.activity_boost_get_promoted, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from activity_boost_get_promoted, such as one set with
   * setContentView.
   */
  public static ActivityBoostGetPromotedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoostGetPromotedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class returns a binding for the given layout id, and this cast narrows it to this
    // type, so the view must come from that layout.
    return (ActivityBoostGetPromotedBinding)bind(component, view, R.layout.activity_boost_get_promoted);
  }
}

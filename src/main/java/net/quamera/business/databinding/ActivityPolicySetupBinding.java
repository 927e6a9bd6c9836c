/*
 * Holds typed references to the views of the activity_policy_setup layout: a header, a headline
 * text, a labelled input and a save button, each in a public final field. An instance comes from
 * one of the inflate overloads, which inflate the layout and bind it in one step, or from bind,
 * which attaches to a view that already holds the layout. Both routes go through ViewDataBinding,
 * which creates the concrete subclass and passes the views it finds to the protected constructor.
 * The overloads that take no component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that do.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPolicySetupBinding extends ViewDataBinding {
  
  public final SimpleTextHeaderView header;
  
  @NonNull
  public final TextView policyHeadline;
  
  @NonNull
  public final InputWithLabelView policyInput;
  
  @NonNull
  public final ActionButton save;
  

  /**
   * The subclass picks the views out of its bindings array by slot and passes them in this
   * parameter order; _localFieldCount goes to ViewDataBinding for its observer bookkeeping.
   */
  protected ActivityPolicySetupBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SimpleTextHeaderView header, TextView policyHeadline, InputWithLabelView policyInput,
      ActionButton save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.policyHeadline = policyHeadline;
    this.policyInput = policyInput;
    this.save = save;
  }

  @NonNull
  public static ActivityPolicySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new layout is added to root; with false, root only supplies
    // layout parameters and the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPolicySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPolicySetupBinding>inflateInternal(inflater, R.layout.activity_policy_setup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPolicySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPolicySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated top view takes no layout parameters from a container and is
    // attached nowhere.
    return ViewDataBinding.<ActivityPolicySetupBinding>inflateInternal(inflater, R.layout.activity_policy_setup, null, false, component);
  }

  public static ActivityPolicySetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPolicySetupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the top view of an inflated activity_policy_setup layout; the
    // cast depends on the binder found for that layout id being this type.
    return (ActivityPolicySetupBinding)bind(component, view, R.layout.activity_policy_setup);
  }
}

/*
 * Exposes three views of activity_policy_details as typed final fields: a header, an ok
 * ActionButton and an AppCompatTextView named policyText. An instance comes either from the static
 * inflate methods, which create the tree from the layout, or from bind, which wraps a tree that
 * already exists. Both routes go through ViewDataBinding, which finds the views and calls the
 * protected constructor. The overloads without a component supply DataBindingUtil's default
 * component to the deprecated overloads that take it as Object.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPolicyDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final ActionButton ok;

  /**
   * An AppCompatTextView, so any text set through this field goes to that view.
   */
  @NonNull
  public final AppCompatTextView policyText;

  /**
   * The three views are stored once in final fields, so the binding stays tied to the tree it was
   * created for. _localFieldCount is forwarded to size ViewDataBinding's list of observed fields.
   */
  protected ActivityPolicyDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, ActionButton ok,
      AppCompatTextView policyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ok = ok;
    this.policyText = policyText;
  }

  /**
   * If attachToRoot is true the tree is added to root. If false, root supplies only layout
   * parameters and may be null.
   */
  @NonNull
  public static ActivityPolicyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPolicyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_policy_details and binds the result.
    return ViewDataBinding.<ActivityPolicyDetailsBinding>inflateInternal(inflater, R.layout.activity_policy_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached until the caller attaches it.
   */
  @NonNull
  public static ActivityPolicyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPolicyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPolicyDetailsBinding>inflateInternal(inflater, R.layout.activity_policy_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_policy_details.
   */
  public static ActivityPolicyDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPolicyDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding, and the cast assumes it is an
    // ActivityPolicyDetailsBinding.
    return (ActivityPolicyDetailsBinding)bind(component, view, R.layout.activity_policy_details);
  }
}

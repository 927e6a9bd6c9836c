/*
 * Typed handle for the profile-completeness walkthrough item layout. It exposes the layout's root
 * LinearLayout, its ActionButton and its title text view as final fields. Static factories either
 * inflate the layout or wrap a view already inflated from it. Each factory without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin,
 * which calls into ViewDataBinding. The class is abstract, so these fields are set only through
 * the protected constructor, which the concrete Impl calls after mapping the view tree.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class ViewProfileCompletenessWalkthroughItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ActionButton start;

  @NonNull
  public final AppCompatTextView title;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the walkthrough Impl
   * passes 0.
   */
  protected ViewProfileCompletenessWalkthroughItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout root, ActionButton start, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.start = start;
    this.title = title;
  }

  @NonNull
  public static ViewProfileCompletenessWalkthroughItemBinding inflate(
      @NonNull LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewProfileCompletenessWalkthroughItemBinding inflate(
      @NonNull LayoutInflater paramLayoutInflater, @Nullable Object paramObject) {
    // With a null parent and attach false, the root comes back detached, and the caller must add
    // it to a container itself.
    return ViewDataBinding.<ViewProfileCompletenessWalkthroughItemBinding>inflateInternal(paramLayoutInflater, R.layout.view_profile_completeness_walkthrough_item,
      null, false, paramObject);
  }

  @NonNull
  public static ViewProfileCompletenessWalkthroughItemBinding inflate(
      @NonNull LayoutInflater paramLayoutInflater, @NonNull ViewGroup paramViewGroup,
      boolean paramBoolean) {
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewProfileCompletenessWalkthroughItemBinding inflate(
      @NonNull LayoutInflater paramLayoutInflater, @NonNull ViewGroup paramViewGroup,
      boolean paramBoolean, @Nullable Object paramObject) {
    // When paramBoolean is true, LayoutInflater also adds the inflated root to paramViewGroup
    // before returning.
    return ViewDataBinding.<ViewProfileCompletenessWalkthroughItemBinding>inflateInternal(paramLayoutInflater, R.layout.view_profile_completeness_walkthrough_item,
      paramViewGroup, paramBoolean, paramObject);
  }

  public static ViewProfileCompletenessWalkthroughItemBinding bind(@NonNull View paramView) {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewProfileCompletenessWalkthroughItemBinding bind(@NonNull View paramView,
      @Nullable Object paramObject) {
    // The layout id tells ViewDataBinding which binding to build or reuse for paramView, and the
    // result is cast to this type.
    return (ViewProfileCompletenessWalkthroughItemBinding)bind(paramObject, paramView, R.layout.view_profile_completeness_walkthrough_item);
  }
}

/*
 * Typed handle for the referral key-points layout. It holds two ReferralKeyPointView children,
 * reward and termsKeyPoint, and keeps the root container private. Static factories fill in the
 * default binding component when none is given and delegate inflation or binding to
 * ViewDataBinding, which builds the Impl that sets both final fields.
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
import net.quamera.business.views.ReferralKeyPointView;

public abstract class ViewReferralKeyPointsBinding extends ViewDataBinding {

  /**
   * Both fields share the project type ReferralKeyPointView; callers configure each one through
   * that view.
   */
  @NonNull
  public final ReferralKeyPointView reward;

  @NonNull
  public final ReferralKeyPointView termsKeyPoint;

  /**
   * The Impl passes 0 for _localFieldCount, because this layout observes no fields.
   */
  protected ViewReferralKeyPointsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ReferralKeyPointView reward, ReferralKeyPointView termsKeyPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reward = reward;
    this.termsKeyPoint = termsKeyPoint;
  }

  @NonNull
  public static ViewReferralKeyPointsBinding inflate(@NonNull LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewReferralKeyPointsBinding inflate(@NonNull LayoutInflater paramLayoutInflater,
      @Nullable Object paramObject) {
    // Returns a root not yet in any view hierarchy; paramObject may be null.
    return ViewDataBinding.<ViewReferralKeyPointsBinding>inflateInternal(paramLayoutInflater, R.layout.view_referral_key_points, null, false, paramObject);
  }

  @NonNull
  public static ViewReferralKeyPointsBinding inflate(@NonNull LayoutInflater paramLayoutInflater,
      @NonNull ViewGroup paramViewGroup, boolean paramBoolean) {
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewReferralKeyPointsBinding inflate(@NonNull LayoutInflater paramLayoutInflater,
      @NonNull ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject) {
    // Passing paramBoolean true makes LayoutInflater attach the root to paramViewGroup.
    return ViewDataBinding.<ViewReferralKeyPointsBinding>inflateInternal(paramLayoutInflater, R.layout.view_referral_key_points, paramViewGroup, paramBoolean, paramObject);
  }

  public static ViewReferralKeyPointsBinding bind(@NonNull View paramView) {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReferralKeyPointsBinding bind(@NonNull View paramView,
      @Nullable Object paramObject) {
    // ViewDataBinding uses the layout id to pick the binding for paramView; the cast gives it this
    // static type.
    return (ViewReferralKeyPointsBinding)bind(paramObject, paramView, R.layout.view_referral_key_points);
  }
}

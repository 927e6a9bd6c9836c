/*
 * Typed handle for the referral invited-item layout. It exposes its container, the avatar, name
 * and details text views, and a rewarded image view. Callers write content into these views
 * directly; the binding carries no variables. The static factories inflate the layout or wrap an
 * existing view, using the default binding component unless one is given. Each overload ends in
 * ViewDataBinding, which creates the Impl that fills the five final fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.AvatarView;

public abstract class ViewReferralInvitedItemBinding extends ViewDataBinding {

  /**
   * The layout's outer RelativeLayout; the Impl takes it from slot 0, the root.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final AppCompatTextView detailsView;

  @NonNull
  public final AppCompatTextView nameView;

  /**
   * Project AvatarView for the invited person's photo; only its type is fixed here.
   */
  @NonNull
  public final AvatarView photoView;

  /**
   * Plain ImageView; nothing in the binding sets its image or visibility.
   */
  @NonNull
  public final ImageView rewardedView;

  /**
   * The parameters are in alphabetical field order, which the Impl must match when it casts its
   * slots.
   */
  protected ViewReferralInvitedItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout containerLayout, AppCompatTextView detailsView,
      AppCompatTextView nameView, AvatarView photoView, ImageView rewardedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.detailsView = detailsView;
    this.nameView = nameView;
    this.photoView = photoView;
    this.rewardedView = rewardedView;
  }

  @NonNull
  public static ViewReferralInvitedItemBinding inflate(
      @NonNull LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewReferralInvitedItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater,
      @Nullable Object paramObject) {
    // Detached inflate: no parent, no attach. This suits callers such as adapters that attach the
    // view later.
    return ViewDataBinding.<ViewReferralInvitedItemBinding>inflateInternal(paramLayoutInflater, R.layout.view_referral_invited_item, null, false, paramObject);
  }

  @NonNull
  public static ViewReferralInvitedItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater,
      @NonNull ViewGroup paramViewGroup, boolean paramBoolean) {
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewReferralInvitedItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater,
      @NonNull ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject) {
    // paramBoolean true attaches the root to paramViewGroup at once; false only uses the parent
    // for layout params.
    return ViewDataBinding.<ViewReferralInvitedItemBinding>inflateInternal(paramLayoutInflater, R.layout.view_referral_invited_item, paramViewGroup, paramBoolean, paramObject);
  }

  public static ViewReferralInvitedItemBinding bind(@NonNull View paramView) {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReferralInvitedItemBinding bind(@NonNull View paramView,
      @Nullable Object paramObject) {
    // The cast assumes paramView was inflated from view_referral_invited_item; the layout id
    // passed selects the binding.
    return (ViewReferralInvitedItemBinding)bind(paramObject, paramView, R.layout.view_referral_invited_item);
  }
}

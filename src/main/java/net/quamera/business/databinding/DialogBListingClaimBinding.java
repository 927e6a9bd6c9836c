/*
 * Declares typed references to the views of the dialog_b_listing_claim layout, plus the static
 * entry points that create them. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and every bind overload ends in ViewDataBinding.bind. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). The protected constructor sets each
 * final field exactly once, from views a concrete subclass has looked up.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CoverImageView;

public abstract class DialogBListingClaimBinding extends ViewDataBinding {
  /**
   * The fields are listed alphabetically, and the constructor takes the views in this same order.
   */
  public final AppCompatTextView address;

  public final ActionButton cancel;

  public final ActionButton claim;

  public final LinearLayout content;

  public final CoverImageView cover;

  public final RelativeLayout coverLayout;

  public final AppCompatTextView name;

  public final RelativeLayout root;

  /**
   * The view parameters must be of exactly these types, because they are stored without further
   * checks.
   */
  protected DialogBListingClaimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView address, ActionButton cancel, ActionButton claim, LinearLayout content,
      CoverImageView cover, RelativeLayout coverLayout, AppCompatTextView name,
      RelativeLayout root) {
    // _localFieldCount sizes the superclass table of observed fields. Implementations that observe
    // nothing pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.cancel = cancel;
    this.claim = claim;
    this.content = content;
    this.cover = cover;
    this.coverLayout = coverLayout;
    this.name = name;
    this.root = root;
  }

  @NonNull
  public static DialogBListingClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    // Otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBListingClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_b_listing_claim and returns the binding mapped to
    // that layout id, cast to this type.
    return ViewDataBinding.<DialogBListingClaimBinding>inflateInternal(inflater, R.layout.dialog_b_listing_claim, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBListingClaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBListingClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller has to add getRoot() to a view hierarchy
    // itself.
    return ViewDataBinding.<DialogBListingClaimBinding>inflateInternal(inflater, R.layout.dialog_b_listing_claim, null, false, component);
  }

  @NonNull
  public static DialogBListingClaimBinding bind(@NonNull View view) {
    // For a view that is already inflated, such as the root of a dialog's content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBListingClaimBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_b_listing_claim layout for the returned binding to
    // line up with its views.
    return (DialogBListingClaimBinding)bind(component, view, R.layout.dialog_b_listing_claim);
  }
}

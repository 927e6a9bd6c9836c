/*
 * Gives typed access to five views of the privacy rights layout, and creates that layout either by
 * inflating it or by binding to a view tree that is already inflated. Every inflate and bind
 * overload ends in the library's inflateInternal or bind call with the same layout resource. The
 * paths differ only in the parent view, whether the tree is attached, and which binding component
 * is used. A subclass fills the public view fields once, in the constructor, and they never change
 * afterwards.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPrivacyRightsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accepted;

  @NonNull
  public final AppCompatTextView acceptedLabel;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView inspector;

  @NonNull
  public final LinearLayout policyChanges;

  /**
   * Subclasses pass in views they have already found in the inflated tree; _localFieldCount is how
   * many observable fields the binding tracks.
   */
  protected ActivityPrivacyRightsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView accepted, AppCompatTextView acceptedLabel, SimpleTextHeaderView header,
      AppCompatTextView inspector, LinearLayout policyChanges) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accepted = accepted;
    this.acceptedLabel = acceptedLabel;
    this.header = header;
    this.inspector = inspector;
    this.policyChanges = policyChanges;
  }

  @NonNull
  public static ActivityPrivacyRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to whatever default binding component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityPrivacyRightsBinding>inflateInternal(inflater, R.layout.activity_privacy_rights, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent leaves the tree detached, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<ActivityPrivacyRightsBinding>inflateInternal(inflater, R.layout.activity_privacy_rights, null, false, component);
  }

  public static ActivityPrivacyRightsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyRightsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding the view against this layout id yields a binding of this type, which is why the cast
    // is made.
    return (ActivityPrivacyRightsBinding)bind(component, view, R.layout.activity_privacy_rights);
  }
}

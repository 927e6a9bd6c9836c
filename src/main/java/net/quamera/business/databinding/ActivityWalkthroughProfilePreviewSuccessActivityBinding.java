/*
 * Gives typed access to the views of the activity_walkthrough_profile_preview_success_activity
 * layout through an Android data binding. These are a header, a title, a preview area with cover
 * photo and portfolio photos, a name, an address and a continue button. Unlike the other
 * walkthrough bindings, it exposes no root field, so callers reach the top view through the
 * binding's root accessor from ViewDataBinding. Instances come from the inflate overloads, which
 * inflate the layout, or from bind, which wraps an existing hierarchy. The overloads without a
 * component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated Object-typed
 * ones.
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
import net.quamera.business.views.CoverImageView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityWalkthroughProfilePreviewSuccessActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final ActionButton continueButton;

  @NonNull
  public final CoverImageView coverPhoto;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final LinearLayout portfolioPhotosLayout;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Each of the eight view arguments is stored unchanged in its final field; the first three
   * arguments go to ViewDataBinding.
   */
  protected ActivityWalkthroughProfilePreviewSuccessActivityBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppCompatTextView address, ActionButton continueButton,
      CoverImageView coverPhoto, SimpleTextHeaderView header, AppCompatTextView name,
      LinearLayout portfolioPhotosLayout, LinearLayout previewLayout, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.continueButton = continueButton;
    this.coverPhoto = coverPhoto;
    this.header = header;
    this.name = name;
    this.portfolioPhotosLayout = portfolioPhotosLayout;
    this.previewLayout = previewLayout;
    this.title = title;
  }

  @NonNull
  public static ActivityWalkthroughProfilePreviewSuccessActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot follow LayoutInflater, so with false the
    // parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWalkthroughProfilePreviewSuccessActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this fixed layout id and returns its binding, typed by the explicit
    // type argument.
    return ViewDataBinding.<ActivityWalkthroughProfilePreviewSuccessActivityBinding>inflateInternal(inflater, R.layout.activity_walkthrough_profile_preview_success_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalkthroughProfilePreviewSuccessActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWalkthroughProfilePreviewSuccessActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the views are returned unattached, with no parent layout parameters.
    return ViewDataBinding.<ActivityWalkthroughProfilePreviewSuccessActivityBinding>inflateInternal(inflater, R.layout.activity_walkthrough_profile_preview_success_activity, null, false, component);
  }

  public static ActivityWalkthroughProfilePreviewSuccessActivityBinding bind(@NonNull View view) {
    // Wraps an already inflated hierarchy using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityWalkthroughProfilePreviewSuccessActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by this layout id and narrows it with a cast.
    return (ActivityWalkthroughProfilePreviewSuccessActivityBinding)bind(component, view, R.layout.activity_walkthrough_profile_preview_success_activity);
  }
}

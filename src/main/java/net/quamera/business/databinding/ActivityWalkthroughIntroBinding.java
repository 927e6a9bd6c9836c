/*
 * Holds references to the eleven views of the activity_walkthrough_intro layout in an Android data
 * binding. These are a root RelativeLayout, a scrolling content area, a cover, a header, an
 * ambassador block with photo, name and job, a title, a description and a continue button. A
 * caller either inflates the layout through the inflate overloads or wraps existing views with
 * bind. The short overloads fill in DataBindingUtil.getDefaultComponent() and pass it to the
 * deprecated overloads, which name the layout id and delegate to ViewDataBinding. The fields are
 * final and are filled once by the constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.RoundImageView;
import net.quamera.business.views.WalkthroughCoverView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityWalkthroughIntroBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView ambassadorJob;

  @NonNull
  public final LinearLayout ambassadorLayout;

  @NonNull
  public final AppCompatTextView ambassadorName;

  @NonNull
  public final RoundImageView ambassadorPhoto;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ActionButton continueButton;

  @NonNull
  public final WalkthroughCoverView cover;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Subclasses supply all eleven views already cast; the constructor forwards the first three
   * arguments to ViewDataBinding and assigns the rest one to one into the fields.
   */
  protected ActivityWalkthroughIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView ambassadorJob, LinearLayout ambassadorLayout,
      AppCompatTextView ambassadorName, RoundImageView ambassadorPhoto, ScrollView content,
      ActionButton continueButton, WalkthroughCoverView cover, AppCompatTextView description,
      SimpleTextHeaderView header, RelativeLayout root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ambassadorJob = ambassadorJob;
    this.ambassadorLayout = ambassadorLayout;
    this.ambassadorName = ambassadorName;
    this.ambassadorPhoto = ambassadorPhoto;
    this.content = content;
    this.continueButton = continueButton;
    this.cover = cover;
    this.description = description;
    this.header = header;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static ActivityWalkthroughIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated intro hierarchy is added to root; with false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWalkthroughIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_walkthrough_intro and returns the binding for
    // that layout under the explicit type argument.
    return ViewDataBinding.<ActivityWalkthroughIntroBinding>inflateInternal(inflater, R.layout.activity_walkthrough_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalkthroughIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // This path has no parent, so the default component is forwarded to the overload that inflates
    // with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWalkthroughIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityWalkthroughIntroBinding>inflateInternal(inflater, R.layout.activity_walkthrough_intro, null, false, component);
  }

  public static ActivityWalkthroughIntroBinding bind(@NonNull View view) {
    // Wraps views that were inflated elsewhere, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityWalkthroughIntroBinding bind(@NonNull View view, @Nullable Object component)
  {
    // The static bind resolves the binding for the intro layout id from the given view, and the
    // cast narrows it to this class.
    return (ActivityWalkthroughIntroBinding)bind(component, view, R.layout.activity_walkthrough_intro);
  }
}

/*
 * Gives typed access to the twelve id-bearing views of the service onboarding screen, from name,
 * type and duration inputs through price fields to delete and save buttons. Static inflate and
 * bind methods are the only public way to get an instance; each one resolves to the
 * activity_service_onboarding layout. The generated subclass finds the views and passes them to
 * the protected constructor, which stores them in final fields. Callers then work with these
 * fields, such as the recyclerView list and the traveling checkbox, without any findViewById
 * calls.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomCheckBox;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityServiceOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final ImageActionButton delete;

  @NonNull
  public final InputWithLabelView duration;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final InputWithLabelView name;

  @NonNull
  public final DecimalInputView price;

  @NonNull
  public final InputWithLabelView priceType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final AppCompatTextView suggestedLabel;

  @NonNull
  public final CustomCheckBox traveling;

  @NonNull
  public final InputWithLabelView type;

  @NonNull
  public final ImageView typeHint;

  /**
   * Parameters come in alphabetical field order after the base-class arguments; the subclass must
   * map each view to the matching position, since several share the InputWithLabelView type and
   * would not be caught by the compiler if swapped.
   */
  protected ActivityServiceOnboardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageActionButton delete, InputWithLabelView duration,
      SimpleTextHeaderView header, InputWithLabelView name, DecimalInputView price,
      InputWithLabelView priceType, RecyclerView recyclerView, ActionButton save,
      AppCompatTextView suggestedLabel, CustomCheckBox traveling, InputWithLabelView type,
      ImageView typeHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.duration = duration;
    this.header = header;
    this.name = name;
    this.price = price;
    this.priceType = priceType;
    this.recyclerView = recyclerView;
    this.save = save;
    this.suggestedLabel = suggestedLabel;
    this.traveling = traveling;
    this.type = type;
    this.typeHint = typeHint;
  }

  @NonNull
  public static ActivityServiceOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component, the usual
    // entry point when inflating into a parent such as a list item or fragment container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and constructs its binding; with attachToRoot false the
    // parent is used only for layout params.
    return ViewDataBinding.<ActivityServiceOnboardingBinding>inflateInternal(inflater, R.layout.activity_service_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, typical for a screen that will hand binding.getRoot()
    // to setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent with attach false gives a detached root with no parent layout params.
    return ViewDataBinding.<ActivityServiceOnboardingBinding>inflateInternal(inflater, R.layout.activity_service_onboarding, null, false, component);
  }

  public static ActivityServiceOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceOnboardingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind creates the binding registered for the layout id; passing a view
    // inflated from another layout breaks the cast.
    return (ActivityServiceOnboardingBinding)bind(component, view, R.layout.activity_service_onboarding);
  }
}

/*
 * Holds typed references to the seven id-bearing views of the fragment_on_boarding_step4 layout: a
 * scroll view, a photo ImageView, the texts for removing the photo and the optional text, the
 * continue button, the header and the title row. Callers get an instance from one of the static
 * factories. inflate builds the layout through ViewDataBinding.inflateInternal, and bind wraps a
 * view tree that already exists. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that accept one.
 * Because the fields are final and filled in the constructor, they are never reassigned during the
 * binding's life.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.OnBoardingHeaderView;

public abstract class FragmentOnBoardingStep4Binding extends ViewDataBinding {
  @NonNull
  public final ScrollView businessCreationHaderStep3Scroll;

  @NonNull
  public final ProximaView businessCreationStep3OptionalText;

  @NonNull
  public final ImageView businessCreationStep3Photo;

  @NonNull
  public final ProximaView businessCreationStep3RemovePhoto;

  @NonNull
  public final ProximaView continueButton;

  @NonNull
  public final OnBoardingHeaderView header;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Parameter order here fixes how a subclass must pass its views; the names, including
   * businessCreationHaderStep3Scroll, must match the fields they fill.
   */
  protected FragmentOnBoardingStep4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ScrollView businessCreationHaderStep3Scroll,
      ProximaView businessCreationStep3OptionalText, ImageView businessCreationStep3Photo,
      ProximaView businessCreationStep3RemovePhoto, ProximaView continueButton,
      OnBoardingHeaderView header, LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessCreationHaderStep3Scroll = businessCreationHaderStep3Scroll;
    this.businessCreationStep3OptionalText = businessCreationStep3OptionalText;
    this.businessCreationStep3Photo = businessCreationStep3Photo;
    this.businessCreationStep3RemovePhoto = businessCreationStep3RemovePhoto;
    this.continueButton = continueButton;
    this.header = header;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FragmentOnBoardingStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated tree is added to root,
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnBoardingStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant, always with
    // R.layout.fragment_on_boarding_step4 as the layout.
    return ViewDataBinding.<FragmentOnBoardingStep4Binding>inflateInternal(inflater, R.layout.fragment_on_boarding_step4, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnBoardingStep4Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no layout parameters come from a container and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnBoardingStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnBoardingStep4Binding>inflateInternal(inflater, R.layout.fragment_on_boarding_step4, null, false, component);
  }

  @NonNull
  public static FragmentOnBoardingStep4Binding bind(@NonNull View view) {
    // Uses the default component, for views inflated elsewhere from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnBoardingStep4Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only if the binding found for this layout id is of this type.
    return (FragmentOnBoardingStep4Binding)bind(component, view, R.layout.fragment_on_boarding_step4);
  }
}

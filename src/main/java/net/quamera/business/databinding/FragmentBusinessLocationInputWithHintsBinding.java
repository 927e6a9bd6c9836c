/*
 * Exposes the views of the location-entry layout with hints as final fields and holds three
 * bindable values: duringSetup, text and isCity. The setters for these values are abstract, so a
 * subclass decides how each change reaches the views, and the getters only read back the stored
 * fields. Callers get an instance through the static inflate or bind methods, which all hand this
 * layout resource to ViewDataBinding, and then set the three values.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentBusinessLocationInputWithHintsBinding extends ViewDataBinding {
  /**
   * Regular text header; the subclass hides it while duringSetup is true.
   */
  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final InputWithLabelView input;

  @NonNull
  public final ImageView noResultsImage;

  @NonNull
  public final ProximaView noResultsText;

  /**
   * Header shown in place of header while duringSetup is true.
   */
  @NonNull
  public final OnBoardingHeaderView onboardingHeader;

  @Bindable
  protected boolean mDuringSetup;

  @Bindable
  protected String mText;

  @Bindable
  protected boolean mIsCity;

  /**
   * Keeps views already located by the subclass; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentBusinessLocationInputWithHintsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextHeaderView header, LinearLayout headerLayout,
      InputWithLabelView input, ImageView noResultsImage, ProximaView noResultsText,
      OnBoardingHeaderView onboardingHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.headerLayout = headerLayout;
    this.input = input;
    this.noResultsImage = noResultsImage;
    this.noResultsText = noResultsText;
    this.onboardingHeader = onboardingHeader;
  }

  public abstract void setDuringSetup(boolean duringSetup);

  public boolean getDuringSetup() {
    return mDuringSetup;
  }

  public abstract void setText(String text);

  public String getText() {
    return mText;
  }

  public abstract void setIsCity(boolean isCity);

  public boolean getIsCity() {
    return mIsCity;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new layout is added to root;
   * otherwise root, which may be null, only informs the layout parameters.
   */
  @NonNull
  public static FragmentBusinessLocationInputWithHintsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the default-component overloads delegate here.
   */
  @NonNull
  @Deprecated
  public static FragmentBusinessLocationInputWithHintsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBusinessLocationInputWithHintsBinding>inflateInternal(inflater, R.layout.fragment_business_location_input_with_hints, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is detached and the caller must add it.
   */
  @NonNull
  public static FragmentBusinessLocationInputWithHintsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessLocationInputWithHintsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBusinessLocationInputWithHintsBinding>inflateInternal(inflater, R.layout.fragment_business_location_input_with_hints, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentBusinessLocationInputWithHintsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusinessLocationInputWithHintsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBusinessLocationInputWithHintsBinding)bind(component, view, R.layout.fragment_business_location_input_with_hints);
  }
}

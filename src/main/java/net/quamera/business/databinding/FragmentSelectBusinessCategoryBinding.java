/*
 * Describes the fragment_select_business_category layout as eleven typed view references plus two
 * bindable flags, duringSetup and multiCategories, and creates bindings for it. The flags live in
 * protected fields that the subclass writes from its abstract setters and that the getters read
 * back. The inflate overloads create a new tree through ViewDataBinding.inflateInternal and the
 * bind overloads attach to an existing one. Both fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.ViewOutsideClickRelativeLayout;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentSelectBusinessCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final ProximaView continueButton;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final OnBoardingHeaderView onboardingHeader;

  @NonNull
  public final ValuePickerView primaryCategoryPicker;

  @NonNull
  public final InputWithLabelView primaryCategoryTextView;

  @NonNull
  public final ViewOutsideClickRelativeLayout root;

  @NonNull
  public final ProximaView selectBusinessCategoryListHeader;

  @NonNull
  public final ListView selectBusinessCategoryListView;

  /**
   * Written by the subclass's setDuringSetup and returned by getDuringSetup; false until a value
   * is set, and the subclass reads it when choosing view visibilities.
   */
  @Bindable
  protected boolean mDuringSetup;

  /**
   * Written by setMultiCategories and returned by getMultiCategories; false until set.
   */
  @Bindable
  protected boolean mMultiCategories;

  /**
   * The root argument is stored in a public field of its own type, while _root goes to
   * ViewDataBinding; the subclass passes both from its bindings array.
   */
  protected FragmentSelectBusinessCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, FrameLayout buttonLayout,
      ProximaView continueButton, TextHeaderView header, LinearLayout headerLayout,
      OnBoardingHeaderView onboardingHeader, ValuePickerView primaryCategoryPicker,
      InputWithLabelView primaryCategoryTextView, ViewOutsideClickRelativeLayout root,
      ProximaView selectBusinessCategoryListHeader, ListView selectBusinessCategoryListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.buttonLayout = buttonLayout;
    this.continueButton = continueButton;
    this.header = header;
    this.headerLayout = headerLayout;
    this.onboardingHeader = onboardingHeader;
    this.primaryCategoryPicker = primaryCategoryPicker;
    this.primaryCategoryTextView = primaryCategoryTextView;
    this.root = root;
    this.selectBusinessCategoryListHeader = selectBusinessCategoryListHeader;
    this.selectBusinessCategoryListView = selectBusinessCategoryListView;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind so
   * visibilities follow it.
   */
  public abstract void setDuringSetup(boolean duringSetup);

  public boolean getDuringSetup() {
    return this.mDuringSetup;
  }

  /**
   * Implemented by the subclass; getMultiCategories returns whatever was last passed here.
   */
  public abstract void setMultiCategories(boolean multiCategories);

  public boolean getMultiCategories() {
    return this.mMultiCategories;
  }

  @NonNull
  public static FragmentSelectBusinessCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectBusinessCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; the layout id fixes which XML is inflated.
    return ViewDataBinding.<FragmentSelectBusinessCategoryBinding>inflateInternal(inflater, R.layout.fragment_select_business_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectBusinessCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectBusinessCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the tree detached.
    return ViewDataBinding.<FragmentSelectBusinessCategoryBinding>inflateInternal(inflater, R.layout.fragment_select_business_category, null, false, component);
  }

  public static FragmentSelectBusinessCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectBusinessCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from fragment_select_business_category.
    return (FragmentSelectBusinessCategoryBinding)bind(component, view, R.layout.fragment_select_business_category);
  }
}

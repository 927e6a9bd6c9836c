/*
 * Gives typed access to the 37 views of the service-editing layout. These include scroll
 * containers, text inputs for name, category, description, type and the single-variant price and
 * duration, two RecyclerViews, a colour picker, add-variant rows with hint icons, a delete button
 * and a save button. Static factories inflate or wrap R.layout.activity_service through
 * ViewDataBinding.inflateInternal or the static bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). ActivityServiceBindingImpl finds every view and passes it
 * to the protected constructor in the alphabetical order of the fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.ServiceColorPickerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityServiceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addOns;

  @NonNull
  public final AppCompatTextView addOnsCount;

  @NonNull
  public final AppCompatTextView additionalDetailsLabel;

  @NonNull
  public final InputWithLabelView category;

  @NonNull
  public final ServiceColorPickerView color;

  @NonNull
  public final FrameLayout colorLayout;

  @NonNull
  public final AppCompatTextView comboServices;

  @NonNull
  public final ImageActionButton delete;

  @NonNull
  public final InputWithLabelView description;

  @NonNull
  public final AppCompatTextView forClient;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView mainDetailsLabel;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  @NonNull
  public final AppCompatTextView moreLabel;

  @NonNull
  public final InputWithLabelView name;

  @NonNull
  public final OptionWithLabelView noShowProtection;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the top-level LinearLayout of the layout. It is separate from the root parameter of the
   * inflate methods, which is the optional parent ViewGroup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout scrollViewContent;

  @NonNull
  public final AppCompatTextView settings;

  /**
   * Typed as a plain View, so callers get only View methods on it. The same holds for
   * simpleSingleAddVariant.
   */
  @NonNull
  public final View simpleAddVariant;

  /**
   * One of three ImageView hints, together with simpleSingleAddVariantHint and typeHint. The hints
   * have no extra behaviour here beyond ImageView.
   */
  @NonNull
  public final ImageView simpleAddVariantHint;

  @NonNull
  public final LinearLayout simpleAddVariantLayout;

  @NonNull
  public final View simpleSingleAddVariant;

  @NonNull
  public final ImageView simpleSingleAddVariantHint;

  @NonNull
  public final LinearLayout simpleSingleAddVariantLayout;

  @NonNull
  public final InputWithLabelView simpleSingleVariantDuration;

  /**
   * The one DecimalInputView field. The price in the single-variant row is held here, while its
   * price type and duration use InputWithLabelView.
   */
  @NonNull
  public final DecimalInputView simpleSingleVariantPrice;

  @NonNull
  public final LinearLayout simpleSingleVariantPriceLayout;

  @NonNull
  public final InputWithLabelView simpleSingleVariantPriceType;

  @NonNull
  public final LinearLayout simpleVariantsLayout;

  @NonNull
  public final LinearLayout staffers;

  @NonNull
  public final AppCompatTextView suggestedLabel;

  @NonNull
  public final InputWithLabelView type;

  @NonNull
  public final ImageView typeHint;

  /**
   * The 37 view parameters follow the alphabetical order of the fields, not their position in the
   * layout. Several neighbours share a type (for example, the AppCompatTextView labels and the
   * InputWithLabelView inputs), so a misordered call would still compile but wire the wrong views.
   */
  protected ActivityServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addOns, AppCompatTextView addOnsCount, AppCompatTextView additionalDetailsLabel,
      InputWithLabelView category, ServiceColorPickerView color, FrameLayout colorLayout,
      AppCompatTextView comboServices, ImageActionButton delete, InputWithLabelView description,
      AppCompatTextView forClient, SimpleTextHeaderView header, AppCompatTextView mainDetailsLabel,
      RecyclerView mediaRecyclerView, AppCompatTextView moreLabel, InputWithLabelView name,
      OptionWithLabelView noShowProtection, RecyclerView recyclerView, LinearLayout root,
      ActionButton save, ScrollView scrollView, LinearLayout scrollViewContent,
      AppCompatTextView settings, View simpleAddVariant, ImageView simpleAddVariantHint,
      LinearLayout simpleAddVariantLayout, View simpleSingleAddVariant,
      ImageView simpleSingleAddVariantHint, LinearLayout simpleSingleAddVariantLayout,
      InputWithLabelView simpleSingleVariantDuration, DecimalInputView simpleSingleVariantPrice,
      LinearLayout simpleSingleVariantPriceLayout, InputWithLabelView simpleSingleVariantPriceType,
      LinearLayout simpleVariantsLayout, LinearLayout staffers, AppCompatTextView suggestedLabel,
      InputWithLabelView type, ImageView typeHint) {
    // Forwards the component, the root view and the count of observable fields before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addOns = addOns;
    this.addOnsCount = addOnsCount;
    this.additionalDetailsLabel = additionalDetailsLabel;
    this.category = category;
    this.color = color;
    this.colorLayout = colorLayout;
    this.comboServices = comboServices;
    this.delete = delete;
    this.description = description;
    this.forClient = forClient;
    this.header = header;
    this.mainDetailsLabel = mainDetailsLabel;
    this.mediaRecyclerView = mediaRecyclerView;
    this.moreLabel = moreLabel;
    this.name = name;
    this.noShowProtection = noShowProtection;
    this.recyclerView = recyclerView;
    // Here the root parameter is the LinearLayout field value. The inflated root View arrives
    // separately as _root.
    this.root = root;
    this.save = save;
    this.scrollView = scrollView;
    this.scrollViewContent = scrollViewContent;
    this.settings = settings;
    this.simpleAddVariant = simpleAddVariant;
    this.simpleAddVariantHint = simpleAddVariantHint;
    this.simpleAddVariantLayout = simpleAddVariantLayout;
    this.simpleSingleAddVariant = simpleSingleAddVariant;
    this.simpleSingleAddVariantHint = simpleSingleAddVariantHint;
    this.simpleSingleAddVariantLayout = simpleSingleAddVariantLayout;
    this.simpleSingleVariantDuration = simpleSingleVariantDuration;
    this.simpleSingleVariantPrice = simpleSingleVariantPrice;
    this.simpleSingleVariantPriceLayout = simpleSingleVariantPriceLayout;
    this.simpleSingleVariantPriceType = simpleSingleVariantPriceType;
    this.simpleVariantsLayout = simpleVariantsLayout;
    this.staffers = staffers;
    this.suggestedLabel = suggestedLabel;
    this.type = type;
    this.typeHint = typeHint;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise, root only
    // provides layout params when it is non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment returns the layout detached, without layout params from a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_service, null, false, component);
  }

  public static ActivityServiceBinding bind(@NonNull View view) {
    // Supplies the default component for wrapping an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind creates or fetches the binding tied to activity_service for
    // this view. The cast narrows the result to this type.
    return (ActivityServiceBinding)bind(component, view, R.layout.activity_service);
  }
}

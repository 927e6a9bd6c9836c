/*
 * Holds typed references to the views of the activity_pos_no_show_protection layout and offers
 * static factories that produce a binding for it. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, while the bind overloads wrap a view that was inflated
 * elsewhere. The shorter overloads fill in DataBindingUtil's default component. A concrete
 * subclass locates the views and hands them to the protected constructor, which stores them in the
 * public final fields so callers can reach each view without looking it up.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.FeatureEnableRecyclerView;
import net.quamera.business.views.TimeDeltaChangeWithDescriptionView;
import net.quamera.business.views.header.HeaderWithSwitchView;

public abstract class ActivityPosNoShowProtectionBinding extends ViewDataBinding {
  /**
   * Each public field is assigned once in the constructor and never reassigned, so it stays tied
   * to the layout instance this binding was created for.
   */
  @NonNull
  public final AppCompatTextView cancellationPolicy;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ActionButton enable;

  @NonNull
  public final AppCompatTextView enableDescription;

  @NonNull
  public final FeatureEnableRecyclerView enableRecyclerView;

  @NonNull
  public final HeaderWithSwitchView header;

  @NonNull
  public final TimeDeltaChangeWithDescriptionView noShowCancelTime;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView settings;

  @NonNull
  public final AppCompatTextView trusted;

  /**
   * Parameters after _localFieldCount come in alphabetical order of the field names, not layout
   * order. Several share a type, such as enable and save or the five text views, so a misplaced
   * argument still compiles and binds the wrong view.
   */
  protected ActivityPosNoShowProtectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView cancellationPolicy, AppCompatTextView description,
      ActionButton enable, AppCompatTextView enableDescription,
      FeatureEnableRecyclerView enableRecyclerView, HeaderWithSwitchView header,
      TimeDeltaChangeWithDescriptionView noShowCancelTime, LinearLayout root, ActionButton save,
      ScrollView scrollView, AppCompatTextView settings, AppCompatTextView trusted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancellationPolicy = cancellationPolicy;
    this.description = description;
    this.enable = enable;
    this.enableDescription = enableDescription;
    this.enableRecyclerView = enableRecyclerView;
    this.header = header;
    this.noShowCancelTime = noShowCancelTime;
    // The field root is taken from the parameter root, not from _root, which goes only to the
    // superclass.
    this.root = root;
    this.save = save;
    this.scrollView = scrollView;
    this.settings = settings;
    this.trusted = trusted;
  }

  /**
   * Delegates to the four-argument overload with the default component; root is an optional parent
   * and attachToRoot decides whether the inflated view is added to it.
   */
  @NonNull
  public static ActivityPosNoShowProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosNoShowProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_pos_no_show_protection, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false through the two-argument overload, so the caller
   * must place the binding's root view in a hierarchy itself.
   */
  @NonNull
  public static ActivityPosNoShowProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosNoShowProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPosNoShowProtectionBinding>inflateInternal(inflater, R.layout.activity_pos_no_show_protection, null, false, component);
  }

  public static ActivityPosNoShowProtectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of ViewDataBinding.bind is cast to this class, so a binding of any other type
   * raises ClassCastException here.
   */
  @Deprecated
  public static ActivityPosNoShowProtectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPosNoShowProtectionBinding)bind(component, view, R.layout.activity_pos_no_show_protection);
  }
}

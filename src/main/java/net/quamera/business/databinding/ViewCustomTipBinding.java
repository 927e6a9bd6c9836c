/*
 * Abstract data binding for the view_custom_tip layout. It exposes the amount and label text views
 * and the SquareRelativeLayout tipLayout as final fields. The inflate overloads without a
 * component use DataBindingUtil's default component. All of them end in
 * ViewDataBinding.inflateInternal with the view_custom_tip layout id. The bind overloads attach to
 * a view that already exists, using the same layout id. ViewCustomTipBindingImpl supplies the
 * found views to the constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.SquareRelativeLayout;

public abstract class ViewCustomTipBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final SquareRelativeLayout tipLayout;

  /**
   * The field order here (amount, label, tipLayout) sets which slot of the mapped array each field
   * gets in the subclass.
   */
  protected ViewCustomTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView amount, AppCompatTextView label, SquareRelativeLayout tipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.label = label;
    this.tipLayout = tipLayout;
  }

  @NonNull
  public static ViewCustomTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCustomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater attaches the view to root only when root is non-null and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCustomTipBinding>inflateInternal(inflater, R.layout.view_custom_tip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewCustomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ViewCustomTipBinding>inflateInternal(inflater, R.layout.view_custom_tip, null, false, component);
  }

  public static ViewCustomTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from view_custom_tip.
    return (ViewCustomTipBinding)bind(component, view, R.layout.view_custom_tip);
  }
}

/*
 * Gives typed access to the physio layout's two text views, historyOfTherapy and patientFile. The
 * protected constructor sets each as a final non-null field. inflate builds a new tree from
 * R.layout.view_customer_physio, and bind wraps a tree that already exists. The overloads without
 * a component argument supply DataBindingUtil's default component and delegate to the deprecated
 * overloads, which hand the layout id to the library.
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

public abstract class ViewCustomerPhysioBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView historyOfTherapy;

  @NonNull
  public final AppCompatTextView patientFile;

  /**
   * Takes the two text views already found in the tree, historyOfTherapy first, then patientFile.
   */
  protected ViewCustomerPhysioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView historyOfTherapy, AppCompatTextView patientFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyOfTherapy = historyOfTherapy;
    this.patientFile = patientFile;
  }

  @NonNull
  public static ViewCustomerPhysioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomerPhysioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters. attachToRoot decides whether the new tree is
    // also added to it.
    return (ViewCustomerPhysioBinding)ViewDataBinding.<ViewCustomerPhysioBinding>inflateInternal(inflater, R.layout.view_customer_physio, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomerPhysioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomerPhysioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and keeps its own layout parameters
    // only.
    return (ViewCustomerPhysioBinding)ViewDataBinding.<ViewCustomerPhysioBinding>inflateInternal(inflater, R.layout.view_customer_physio, null, false, component);
  }

  public static ViewCustomerPhysioBinding bind(@NonNull View view) {
    // The default component is whatever DataBindingUtil holds, possibly null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomerPhysioBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this abstract type; the concrete class is decided by the
    // library from the layout id.
    return (ViewCustomerPhysioBinding)bind(component, view, R.layout.view_customer_physio);
  }
}

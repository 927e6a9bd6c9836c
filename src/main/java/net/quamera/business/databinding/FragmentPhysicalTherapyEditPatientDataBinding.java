/*
 * Binds the fragment_physical_therapy_edit_patient_data layout to four typed fields: a
 * RecyclerView of selectors, a text header, a save view and the layout around it. The static
 * inflate factories build the layout via ViewDataBinding.inflateInternal with
 * R.layout.fragment_physical_therapy_edit_patient_data. The bind factories attach to a tree that
 * already exists. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones. The final fields are set once, in the constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentPhysicalTherapyEditPatientDataBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView countrySpecificSelectors;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ProximaView save;

  @NonNull
  public final LinearLayout saveButtonLayout;

  /**
   * A subclass supplies these four views already cast and in this order; _localFieldCount is
   * handed unchanged to the base class.
   */
  protected FragmentPhysicalTherapyEditPatientDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView countrySpecificSelectors, TextHeaderView header,
      ProximaView save, LinearLayout saveButtonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countrySpecificSelectors = countrySpecificSelectors;
    this.header = header;
    this.save = save;
    this.saveButtonLayout = saveButtonLayout;
  }

  @NonNull
  public static FragmentPhysicalTherapyEditPatientDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only provides layout parameters
    // for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhysicalTherapyEditPatientDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is fixed here, so this class can only wrap that one layout.
    return ViewDataBinding.<FragmentPhysicalTherapyEditPatientDataBinding>inflateInternal(inflater, R.layout.fragment_physical_therapy_edit_patient_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhysicalTherapyEditPatientDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhysicalTherapyEditPatientDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhysicalTherapyEditPatientDataBinding>inflateInternal(inflater, R.layout.fragment_physical_therapy_edit_patient_data, null, false, component);
  }

  @NonNull
  public static FragmentPhysicalTherapyEditPatientDataBinding bind(@NonNull View view) {
    // For views already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhysicalTherapyEditPatientDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casting assumes the binding for this layout id has this type.
    return (FragmentPhysicalTherapyEditPatientDataBinding)bind(component, view, R.layout.fragment_physical_therapy_edit_patient_data);
  }
}

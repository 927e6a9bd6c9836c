/*
 * Gives typed access to the views of the fragment_flash_sale layout and to one bindable boolean,
 * duringSetup. The static inflate and bind factories pass the layout id to ViewDataBinding, which
 * builds the concrete FragmentFlashSaleBindingImpl. That subclass fills every final view field
 * through the protected constructor. Its setDuringSetup writes mDuringSetup and schedules a
 * rebind, and getDuringSetup reads the same field back.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.NumberChangeWithDescriptionView;
import net.quamera.business.views.ProximaCheckBox;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentFlashSaleBinding extends ViewDataBinding {
  @NonNull
  public final ProximaCheckBox allServicesCheckBox;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final InputWithLabelView datesPicker;

  @NonNull
  public final RelativeLayout datesPickerLayout;

  @NonNull
  public final NumberChangeWithDescriptionView discountPicker;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final InputWithLabelView offerFor;

  @NonNull
  public final RelativeLayout offerForLayout;

  @NonNull
  public final ProximaView running;

  @NonNull
  public final ProximaView servicesCounter;

  @NonNull
  public final ProximaView start;

  @NonNull
  public final ProximaView stop;

  /**
   * The only bindable variable. It is protected so the subclass setter can write it, and it stays
   * false until setDuringSetup is called.
   */
  @Bindable
  protected boolean mDuringSetup;

  /**
   * Each view argument is stored unchanged in the field of the same name. The subclass must
   * therefore pass its array slots in exactly this parameter order.
   */
  protected FragmentFlashSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProximaCheckBox allServicesCheckBox, LinearLayout buttonsLayout,
      InputWithLabelView datesPicker, RelativeLayout datesPickerLayout,
      NumberChangeWithDescriptionView discountPicker, TextHeaderView header,
      InputWithLabelView offerFor, RelativeLayout offerForLayout, ProximaView running,
      ProximaView servicesCounter, ProximaView start, ProximaView stop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allServicesCheckBox = allServicesCheckBox;
    this.buttonsLayout = buttonsLayout;
    this.datesPicker = datesPicker;
    this.datesPickerLayout = datesPickerLayout;
    this.discountPicker = discountPicker;
    this.header = header;
    this.offerFor = offerFor;
    this.offerForLayout = offerForLayout;
    this.running = running;
    this.servicesCounter = servicesCounter;
    this.start = start;
    this.stop = stop;
  }

  /**
   * Implementations must store the value in mDuringSetup, because getDuringSetup returns only that
   * field.
   */
  public abstract void setDuringSetup(boolean duringSetup);

  public boolean getDuringSetup() {
    return mDuringSetup;
  }

  @NonNull
  public static FragmentFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_flash_sale under root and attaches it only when
    // attachToRoot is true. The cast depends on this layout producing a FragmentFlashSaleBinding.
    return (FragmentFlashSaleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_flash_sale, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view tree that the caller must add
    // somewhere itself.
    return (FragmentFlashSaleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_flash_sale, null, false, component);
  }

  public static FragmentFlashSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFlashSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The layout id tells the base bind which binding type
    // to create for it.
    return (FragmentFlashSaleBinding)bind(component, view, R.layout.fragment_flash_sale);
  }
}

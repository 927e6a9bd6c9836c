/*
 * Holds the typed views and the bindable Location for the fragment_business_location layout. The
 * subclass supplies these fields from its mapped view array. The included compact-address binding
 * is registered as contained, so the parent controls its rebinds. The setter is abstract so the
 * implementation can set its dirty bit. The static inflate and bind helpers pass this layout id to
 * ViewDataBinding and cast the result.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBusinessLocationBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Nested binding for the included compact-address layout. Its rebinds run through this binding.
   */
  @NonNull
  public final net.quamera.business.databinding.ViewBusinessAddressCompactBinding address;

  @NonNull
  public final net.quamera.business.views.InputWithLabelView address2;

  @NonNull
  public final net.quamera.business.lib.views.ProximaView addressLabel;

  @NonNull
  public final net.quamera.business.views.header.TextHeaderView header;

  @NonNull
  public final android.widget.LinearLayout hideAddressLayout;

  @NonNull
  public final net.quamera.business.views.CustomSwitchView hideAddressSwitch;

  @NonNull
  public final net.quamera.business.lib.views.ProximaView locationLabel;

  @NonNull
  public final com.google.android.gms.maps.MapView map;

  @NonNull
  public final net.quamera.business.lib.views.ProximaView travelingFee;

  @NonNull
  public final net.quamera.business.lib.views.ProximaView travelingLabel;

  @NonNull
  public final net.quamera.business.views.InputWithLabelAndExtrasView type;

  /**
   * May be null. In the implementation, a null location clears the address2 text.
   */
  @Bindable
  protected net.quamera.business.lib.data.Location mLocation;

  /**
   * The view arguments come pre-cast from the subclass's binding array. _localFieldCount tells the
   * base class how many observable slots to track; the implementation passes 1, for address.
   */
  protected FragmentBusinessLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, net.quamera.business.databinding.ViewBusinessAddressCompactBinding address,
      net.quamera.business.views.InputWithLabelView address2,
      net.quamera.business.lib.views.ProximaView addressLabel,
      net.quamera.business.views.header.TextHeaderView header,
      android.widget.LinearLayout hideAddressLayout,
      net.quamera.business.views.CustomSwitchView hideAddressSwitch,
      net.quamera.business.lib.views.ProximaView locationLabel, com.google.android.gms.maps.MapView map,
      net.quamera.business.lib.views.ProximaView travelingFee,
      net.quamera.business.lib.views.ProximaView travelingLabel,
      net.quamera.business.views.InputWithLabelAndExtrasView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    // Registers the included binding under this one, right after the field is set, so its rebind
    // requests route through the parent.
    setContainedBinding(this.address);
    this.address2 = address2;
    this.addressLabel = addressLabel;
    this.header = header;
    this.hideAddressLayout = hideAddressLayout;
    this.hideAddressSwitch = hideAddressSwitch;
    this.locationLabel = locationLabel;
    this.map = map;
    this.travelingFee = travelingFee;
    this.travelingLabel = travelingLabel;
    this.type = type;
  }

  public abstract void setLocation(@Nullable net.quamera.business.lib.data.Location Location);

  @Nullable
  public net.quamera.business.lib.data.Location getLocation() {
    return mLocation;
  }

  @NonNull
  public static FragmentBusinessLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which may be null, and defers to the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root serves only for layout parameters, and a null root gives
    // none.
    return ViewDataBinding.<FragmentBusinessLocationBinding>inflateInternal(inflater, net.quamera.business.R.layout.fragment_business_location, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusinessLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no container, so the root gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentBusinessLocationBinding>inflateInternal(inflater, net.quamera.business.R.layout.fragment_business_location, null, false, component);
  }

  public static FragmentBusinessLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusinessLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. The cast relies on bind returning the
    // implementation mapped to this layout id.
    return (FragmentBusinessLocationBinding)bind(component, view, net.quamera.business.R.layout.fragment_business_location);
  }
}

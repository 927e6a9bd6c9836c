/*
 * Gives typed access to a compact business address layout: address, city and umbrella text views
 * and a LinearLayout root. It also holds two bindable variables, a Location and a noZipCodes
 * switch. The getters read the protected fields. The setters are abstract so the subclass can set
 * its dirty flags and request a rebind when a value changes. Instances come from the inflate or
 * bind overloads, each routed to this layout's id with the given or default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.data.Location;
import net.quamera.business.lib.views.ProximaView;

public abstract class ViewBusinessAddressCompactBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView address;

  @NonNull
  public final ProximaView city;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ProximaView umbrella;

  /**
   * May be null. With a null location the subclass sets null text on the address, city and zip
   * code views.
   */
  @Bindable
  protected Location mLocation;

  /**
   * When true the subclass hides the zip code view. The default false keeps it visible.
   */
  @Bindable
  protected boolean mNoZipCodes;

  protected ViewBusinessAddressCompactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView address, ProximaView city, LinearLayout root,
      ProximaView umbrella) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.city = city;
    this.root = root;
    this.umbrella = umbrella;
  }

  /**
   * Writing mLocation directly would skip the dirty flag, and the views would keep showing the old
   * address.
   */
  public abstract void setLocation(@Nullable Location location);

  @Nullable
  public Location getLocation() {
    return mLocation;
  }

  public abstract void setNoZipCodes(boolean noZipCodes);

  public boolean getNoZipCodes() {
    return mNoZipCodes;
  }

  @NonNull
  public static ViewBusinessAddressCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBusinessAddressCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the parentless overload, both with this layout's id, so the
    // library returns the matching subclass.
    return ViewDataBinding.<ViewBusinessAddressCompactBinding>inflateInternal(inflater, R.layout.view_business_address_compact, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBusinessAddressCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBusinessAddressCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBusinessAddressCompactBinding>inflateInternal(inflater, R.layout.view_business_address_compact, null, false, component);
  }

  public static ViewBusinessAddressCompactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBusinessAddressCompactBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewBusinessAddressCompactBinding)bind(component, view, R.layout.view_business_address_compact);
  }
}

/*
 * Declares the flash sale screen's binding: nine public view references set once in the
 * constructor, plus static factories that either inflate R.layout.activity_flash_sale or attach to
 * a root that is already inflated. The inflate and bind overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads. Those call the base class,
 * which builds the concrete subclass. Callers then reach the views as typed fields instead of
 * looking them up by id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ActivityFlashSaleBinding extends ViewDataBinding {

  @NonNull
  public final net.quamera.business.views.InputWithLabelView bookingDates;

  @NonNull
  public final android.widget.LinearLayout buttonsLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView datesError;

  @NonNull
  public final net.quamera.business.views.NumberChangeWithDescriptionView discount;

  @NonNull
  public final net.quamera.business.views.header.HeaderWithHintView header;

  @NonNull
  public final net.quamera.business.views.ImageActionButton remove;

  @NonNull
  public final net.quamera.business.views.InputWithLabelView salePeriod;

  @NonNull
  public final net.quamera.business.views.ActionButton save;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView services;

  /**
   * Parameters follow alphabetical field order, not layout order, so the subclass must pass each
   * mapped slot in this order. For example, bookingDates is the first argument but comes from slot
   * 6.
   */
  protected ActivityFlashSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      net.quamera.business.views.InputWithLabelView bookingDates,
      android.widget.LinearLayout buttonsLayout, androidx.appcompat.widget.AppCompatTextView datesError,
      net.quamera.business.views.NumberChangeWithDescriptionView discount,
      net.quamera.business.views.header.HeaderWithHintView header,
      net.quamera.business.views.ImageActionButton remove,
      net.quamera.business.views.InputWithLabelView salePeriod,
      net.quamera.business.views.ActionButton save,
      androidx.appcompat.widget.AppCompatTextView services) {
    // The subclass passes 0 as the local field count, so the base class observes no fields for
    // this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDates = bookingDates;
    this.buttonsLayout = buttonsLayout;
    this.datesError = datesError;
    this.discount = discount;
    this.header = header;
    this.remove = remove;
    this.salePeriod = salePeriod;
    this.save = save;
    this.services = services;
  }

  @NonNull
  public static ActivityFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated view and, when attachToRoot is true, also
    // becomes its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFlashSaleBinding>inflateInternal(inflater, R.layout.activity_flash_sale, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned root is not attached; the caller must add it
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityFlashSaleBinding>inflateInternal(inflater, R.layout.activity_flash_sale, null, false, component);
  }

  @NonNull
  public static ActivityFlashSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlashSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_flash_sale layout, since the cast to this
    // type depends on that.
    return (ActivityFlashSaleBinding)bind(component, view, R.layout.activity_flash_sale);
  }
}

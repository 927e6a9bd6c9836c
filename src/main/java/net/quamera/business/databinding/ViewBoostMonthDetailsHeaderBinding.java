/*
 * Gives typed access to the month details header layout: a summary, a cost text, a section label,
 * a filter selector, and an empty-state image and text, all as final fields. The subclass passes
 * each view in through the constructor; callers get an instance from inflate or bind. The
 * overloads without a component argument delegate with DataBindingUtil's default component. All
 * four inflate paths end in inflateInternal with this layout's id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.BoostSummaryView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.SectionView;

public abstract class ViewBoostMonthDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView cost;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ProximaView emptyText;

  @NonNull
  public final OptionSelectorView filter;

  @NonNull
  public final SectionView label;

  @NonNull
  public final BoostSummaryView summary;

  /**
   * Parameters follow alphabetical field order, not the order of the views in the layout. The
   * subclass must pass its slots in this same order or a cast will fail.
   */
  protected ViewBoostMonthDetailsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView cost, ImageView emptyImage, ProximaView emptyText,
      OptionSelectorView filter, SectionView label, BoostSummaryView summary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cost = cost;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.filter = filter;
    this.label = label;
    this.summary = summary;
  }

  @NonNull
  public static ViewBoostMonthDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the new root the parent's layout params
    // without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBoostMonthDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBoostMonthDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_boost_month_details_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBoostMonthDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBoostMonthDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the returned root has no layout params from a container until it is
    // added to one.
    return ViewDataBinding.<ViewBoostMonthDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_boost_month_details_header, null, false, component);
  }

  public static ViewBoostMonthDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBoostMonthDetailsHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from this layout id. The library uses the id to choose the
    // concrete subclass before the cast.
    return (ViewBoostMonthDetailsHeaderBinding)bind(component, view, R.layout.view_boost_month_details_header);
  }
}

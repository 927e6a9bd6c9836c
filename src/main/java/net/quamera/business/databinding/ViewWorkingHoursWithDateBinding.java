/*
 * Typed binding base for the view_working_hours_with_date layout, holding seven view references
 * that a concrete subclass passes in through the protected constructor. Each static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id. The overloads
 * without a component argument fill it in from DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;

public abstract class ViewWorkingHoursWithDateBinding extends ViewDataBinding {
  /**
   * The {@link ImageView} with ID arrow
   */
  @NonNull
  public final ImageView arrow;

  /**
   * The {@link RecyclerView} with ID breakHours
   */
  @NonNull
  public final RecyclerView breakHours;

  /**
   * The {@link AppCompatTextView} with ID date
   */
  @NonNull
  public final AppCompatTextView date;

  /**
   * The {@link AppCompatTextView} with ID dayOfWeek
   */
  @NonNull
  public final AppCompatTextView dayOfWeek;

  /**
   * The {@link AppCompatTextView} with ID hours
   */
  @NonNull
  public final AppCompatTextView hours;

  /**
   * The {@link LinearLayout} with ID leftColumn
   */
  @NonNull
  public final LinearLayout leftColumn;

  /**
   * The {@link LinearLayout} with ID rightColumn
   */
  @NonNull
  public final LinearLayout rightColumn;

  /**
   * The subclass supplies views already found in the inflated hierarchy; _localFieldCount is the
   * number of observable fields it tracks, which is 0 in ViewWorkingHoursWithDateBindingImpl.
   */
  protected ViewWorkingHoursWithDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, RecyclerView breakHours, AppCompatTextView date,
      AppCompatTextView dayOfWeek, AppCompatTextView hours, LinearLayout leftColumn,
      LinearLayout rightColumn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.breakHours = breakHours;
    this.date = date;
    this.dayOfWeek = dayOfWeek;
    this.hours = hours;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
  }

  @NonNull
  public static ViewWorkingHoursWithDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater: when attachToRoot is true, the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkingHoursWithDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it.
    return ViewDataBinding.<ViewWorkingHoursWithDateBinding>inflateInternal(inflater, R.layout.view_working_hours_with_date, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWorkingHoursWithDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkingHoursWithDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout params have no parent to resolve against, so
    // the caller must set params when adding the view.
    return ViewDataBinding.<ViewWorkingHoursWithDateBinding>inflateInternal(inflater, R.layout.view_working_hours_with_date, null, false, component);
  }

  public static ViewWorkingHoursWithDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWorkingHoursWithDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a view_working_hours_with_date hierarchy.
    return (ViewWorkingHoursWithDateBinding)bind(component, view, R.layout.view_working_hours_with_date);
  }
}

/*
 * Gives typed access to the photos layout's three views: an add-photo floating button, a photo
 * list and a zero-state linear layout. The protected constructor sets each field once, and the
 * field stays non-null. The inflate overloads build a fresh tree from
 * R.layout.view_customer_photos, while bind wraps an existing tree. The overloads without a
 * component argument use DataBindingUtil's default component and forward to the deprecated
 * overloads that call the library.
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
import net.quamera.business.views.CustomFloatingActionButton;

public abstract class ViewCustomerPhotosBinding extends ViewDataBinding {
  @NonNull
  public final CustomFloatingActionButton addPhoto;

  @NonNull
  public final RecyclerView photos;

  @NonNull
  public final LinearLayout zeroState;

  /**
   * Fields are assigned in the argument order addPhoto, photos, zeroState, which a subclass must
   * match when it passes its views.
   */
  protected ViewCustomerPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFloatingActionButton addPhoto, RecyclerView photos, LinearLayout zeroState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhoto = addPhoto;
    this.photos = photos;
    this.zeroState = zeroState;
  }

  @NonNull
  public static ViewCustomerPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomerPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters.
    return (ViewCustomerPhotosBinding)ViewDataBinding.<ViewCustomerPhotosBinding>inflateInternal(inflater, R.layout.view_customer_photos, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomerPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomerPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so no parent layout parameters are applied.
    return (ViewCustomerPhotosBinding)ViewDataBinding.<ViewCustomerPhotosBinding>inflateInternal(inflater, R.layout.view_customer_photos, null, false, component);
  }

  public static ViewCustomerPhotosBinding bind(@NonNull View view) {
    // Expects a view tree already inflated from the photos layout. The default component may be
    // null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomerPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCustomerPhotosBinding)bind(component, view, R.layout.view_customer_photos);
  }
}

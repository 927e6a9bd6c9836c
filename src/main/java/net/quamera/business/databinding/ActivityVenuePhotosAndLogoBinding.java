/*
 * Provides typed fields for the venue photos and logo screen: a header and three text views used
 * as the logo, cover photo and venue photos buttons. The static inflate and bind methods resolve
 * to the activity_venue_photos_and_logo layout, and a generated subclass fills the fields through
 * the protected constructor.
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
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityVenuePhotosAndLogoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView coverPhotoButton;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView logoButton;

  @NonNull
  public final AppCompatTextView venuePhotosButton;

  /**
   * Takes the views in alphabetical field order; all three buttons share the type
   * AppCompatTextView, so the subclass must pass them in the correct positions.
   */
  protected ActivityVenuePhotosAndLogoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView coverPhotoButton, SimpleTextHeaderView header,
      AppCompatTextView logoButton, AppCompatTextView venuePhotosButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverPhotoButton = coverPhotoButton;
    this.header = header;
    this.logoButton = logoButton;
    this.venuePhotosButton = venuePhotosButton;
  }

  @NonNull
  public static ActivityVenuePhotosAndLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component from DataBindingUtil and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVenuePhotosAndLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and builds the matching binding.
    return ViewDataBinding.<ActivityVenuePhotosAndLogoBinding>inflateInternal(inflater, R.layout.activity_venue_photos_and_logo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVenuePhotosAndLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, for callers that attach binding.getRoot() themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVenuePhotosAndLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false attach returns a detached root with no layout params from a
    // parent.
    return ViewDataBinding.<ActivityVenuePhotosAndLogoBinding>inflateInternal(inflater, R.layout.activity_venue_photos_and_logo, null, false, component);
  }

  public static ActivityVenuePhotosAndLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVenuePhotosAndLogoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding registered for this layout id around an inflated view; any other
    // layout's view fails the cast.
    return (ActivityVenuePhotosAndLogoBinding)bind(component, view, R.layout.activity_venue_photos_and_logo);
  }
}

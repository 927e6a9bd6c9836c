/*
 * Obtains one device location for a caller and reports it through OnLocationListener, using the
 * Play services fused location provider. requestLocation checks that a provider is enabled and
 * that Play services are present, then asks the permission helper for the location group. Only
 * after a grant does it move on to checkLocationSettings. That method tries the last known
 * location, then a one-shot high-accuracy update, then a balanced-power fallback, and finally the
 * settings resolution dialog. All static methods work through the single instance made by
 * createInstance, which holds the pending listener; each outcome notifies and clears it and lowers
 * the Espresso idling counter raised at the start.
 */
package net.quamera.business.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import net.quamera.business.R;
import net.quamera.business.lib.connection.utils.EspressoIdlingResource;

/**
 * @deprecated Use {@code LocationUtils} (from "common-base" module)
 * class instead.
 */
@Deprecated
public class LocationManagerHelper {
    private static final String TAG = LocationManagerHelper.class.getSimpleName();

    /**
     * Shared by every static method; it stays null until createInstance runs, and each later call
     * replaces it with a new instance.
     */
    private static LocationManagerHelper mInstance = null;

    public static LocationManagerHelper createInstance(Context context) {
        // The application context goes to the client, so the helper does not hold on to the
        // calling activity.
        mInstance = new LocationManagerHelper(context.getApplicationContext());
        return mInstance;
    }

    public interface OnLocationListener {
        void onLocationReady(Location location);
        void onLocationFailed();
    }

    private FusedLocationProviderClient mFusedLocationProviderClient;

    /**
     * Both requests ask for updates every 5000 ms; the high one uses PRIORITY_HIGH_ACCURACY and
     * the low one PRIORITY_BALANCED_POWER_ACCURACY, and each is checked against device settings
     * before it is used.
     */
    private LocationRequest mLocationHighAccuracyRequest;
    private LocationRequest mLocationLowAccuracyRequest;

    /**
     * Only one request can be pending: requestLocation overwrites this field, and both notify
     * methods clear it after calling it once.
     */
    private OnLocationListener mLocationListener;

    private LocationManagerHelper(Context context) {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        mLocationHighAccuracyRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(5000);
        mLocationLowAccuracyRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000);
    }

    /**
     * Reached only from the permission callbacks, after location permission is granted;
     * requestLocationUpdates needs that grant and can otherwise throw SecurityException. It also
     * relies on mInstance having been created.
     */
    private static void checkLocationSettings(final Activity activity, final boolean showDialogIfDisabled) throws SecurityException {
        // Two settings requests are prepared up front, one per accuracy level, so the nested
        // callbacks can check high accuracy first and fall back to balanced power.
        LocationSettingsRequest.Builder mLocationHighAccuracyRequestBuilder = new LocationSettingsRequest.Builder().addLocationRequest(mInstance.mLocationHighAccuracyRequest);
        final LocationSettingsRequest.Builder mLocationLowAccuracyRequestBuilder = new LocationSettingsRequest.Builder().addLocationRequest(mInstance.mLocationLowAccuracyRequest);

        mInstance.mFusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // A cached fix ends the request at once, with no settings check and no new update.
                if(location != null) {
                    mInstance.notifyExternalLocationListener(location);
                } else {
                    // No cached fix, so check whether device settings satisfy the high-accuracy
                    // request; getResult throws ApiException when they do not.
                    LocationServices.getSettingsClient(activity).checkLocationSettings(mLocationHighAccuracyRequestBuilder.build()).addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                        @Override
                        public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                            try {
                                LocationSettingsResponse response = task.getResult(ApiException.class);

                                // Settings are fine, so high-accuracy updates start on the main
                                // looper and the first callback is taken as the answer.
                                mInstance.mFusedLocationProviderClient.requestLocationUpdates(mInstance.mLocationHighAccuracyRequest, new LocationCallback() {
                                    @Override
                                    public void onLocationResult(LocationResult locationResult) {
                                        // Only the first location in the batch is reported; a null
                                        // or empty result reports failure instead.
                                        if(locationResult != null && locationResult.getLastLocation() != null && locationResult.getLocations().size() > 0) {
                                            mInstance.notifyExternalLocationListener(locationResult.getLocations().get(0));
                                        } else {
                                            mInstance.notifyFailedExternalLocationListener();
                                        }
                                        // Removing the callback after its first result makes the
                                        // update one-shot, so the listener is not called again
                                        // every 5000 ms.
                                        mInstance.mFusedLocationProviderClient.removeLocationUpdates(this);
                                    }
                                }, Looper.getMainLooper());
                            } catch (ApiException e) {
                                switch (e.getStatusCode()) {
                                    // Settings fall short of high accuracy but the user could
                                    // change them; before showing anything, check whether the
                                    // balanced-power request is already satisfied.
                                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                                        try {
                                            // If the exception is not resolvable, the cast throws
                                            // ClassCastException and the outer catch reports
                                            // failure.
                                            final ResolvableApiException resolvable = (ResolvableApiException) e;

                                            LocationServices.getSettingsClient(activity).checkLocationSettings(mLocationLowAccuracyRequestBuilder.build()).addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                                                @Override
                                                public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                                                    try {
                                                        LocationSettingsResponse response = task.getResult(ApiException.class);

                                                        // Balanced settings pass: repeat the cached-location
                                                        // lookup, and without a cached fix fall back to
                                                        // balanced-power updates, which are also removed
                                                        // after their first callback.
                                                        mInstance.mFusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                                                            @Override
                                                            public void onSuccess(Location location) {
                                                                if(location != null) {
                                                                    mInstance.notifyExternalLocationListener(location);
                                                                } else {
                                                                    mInstance.mFusedLocationProviderClient.requestLocationUpdates(mInstance.mLocationLowAccuracyRequest, new LocationCallback() {
                                                                        @Override
                                                                        public void onLocationResult(LocationResult locationResult) {
                                                                            if(locationResult != null && locationResult.getLastLocation() != null && locationResult.getLocations().size() > 0) {
                                                                                mInstance.notifyExternalLocationListener(locationResult.getLocations().get(0));
                                                                            } else {
                                                                                mInstance.notifyFailedExternalLocationListener();
                                                                            }
                                                                            mInstance.mFusedLocationProviderClient.removeLocationUpdates(this);
                                                                        }
                                                                    }, Looper.getMainLooper());
                                                                }
                                                            }
                                                        });
                                                    } catch (ApiException exception) {
                                                        // Even balanced accuracy is unavailable. With
                                                        // showDialogIfDisabled the resolution from the
                                                        // high-accuracy check is shown; otherwise the
                                                        // request fails.
                                                        if(showDialogIfDisabled) {
                                                            // The counter raised in requestLocation is lowered
                                                            // here because the dialog's outcome goes to the
                                                            // activity under request code 4, not to this class,
                                                            // and the listener is not called on this path.
                                                            EspressoIdlingResource.INSTANCE.decrement();
                                                            try {
                                                                resolvable.startResolutionForResult(activity, 4);
                                                            } catch (Exception ex) {
                                                                // Raised again so that the decrement inside
                                                                // notifyFailedExternalLocationListener returns the
                                                                // counter to its level before the request, keeping
                                                                // one decrement per request.
                                                                EspressoIdlingResource.INSTANCE.increment();
                                                                mInstance.notifyFailedExternalLocationListener();
                                                            }
                                                        } else {
                                                            mInstance.notifyFailedExternalLocationListener();
                                                        }
                                                    }
                                                }
                                            });
                                        } catch (Exception ex) {
                                            mInstance.notifyFailedExternalLocationListener();
                                        }
                                        break;
                                    // When settings cannot be changed by the user, or on any other
                                    // status code, the request fails.
                                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    default:
                                        mInstance.notifyFailedExternalLocationListener();
                                        break;
                                }
                            }
                        }
                    });
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // The last-location task itself failed.
                mInstance.notifyFailedExternalLocationListener();
            }
        });
    }

    /**
     * Does nothing when createInstance has not run. Otherwise it raises the idling counter once
     * per call, and the later notify call lowers it.
     */
    public static void requestLocation(final Activity activity, final boolean showDialogIfDisabled, final boolean goToSettingsIfPermanentlyDisabled, final OnLocationListener listener) {
        if(mInstance == null) {
            return;
        }

        EspressoIdlingResource.INSTANCE.increment();
        // A listener left from an earlier unfinished request is replaced here and will not be
        // called.
        mInstance.mLocationListener = listener;

        // check if location services are enabled
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Without a LocationManager the counter is lowered and the method returns without calling
        // the listener.
        if(locationManager == null) {
            EspressoIdlingResource.INSTANCE.decrement();
            return;
        }

        try {
            // Either the network or the GPS provider is enough to count as enabled.
            boolean isEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // When both are off but showDialogIfDisabled is true, the flow goes on so that the
            // settings check can offer its resolution dialog.
            if(!isEnabled && !showDialogIfDisabled) {
                mInstance.notifyFailedExternalLocationListener();
                return;
            }
        } catch (Exception e) {
            // Any exception from the provider query counts as failure.
            mInstance.notifyFailedExternalLocationListener();
            return;
        }

        // check if Google Play services are available
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
            // Without usable Play services the fused provider cannot be used, so a toast is shown
            // and the request fails.
            UiUtils.showErrorToast(activity, activity.getString(R.string.update_location_services));
            mInstance.notifyFailedExternalLocationListener();
        } else {
            // check location permissions
            checkLocationPermissions(activity, showDialogIfDisabled, goToSettingsIfPermanentlyDisabled);
        }
    }

    /**
     * Maps the permission helper's outcomes onto the request: both grant callbacks go on to
     * checkLocationSettings, and each refusal or trip to settings reports failure.
     */
    private static void checkLocationPermissions(final Activity activity, final boolean showDialogIfDisabled, final boolean goToSettingsIfPermanentlyDisabled) {
        PermissionUtilsOld.checkPermissionGroup(activity, PermissionUtilsOld.PermissionGroupName.LOCATION, new PermissionUtilsOld.PermissionsListener() {
            @Override
            public void onWentToSettings(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                mInstance.notifyFailedExternalLocationListener();
            }

            @Override
            public boolean onPermissionGroupDeclinedPermanently(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                mInstance.notifyFailedExternalLocationListener();
                // Failure is reported first; the caller's flag is then returned to the helper to
                // decide whether to open the app settings.
                return goToSettingsIfPermanentlyDisabled;
            }

            @Override
            public void onPermissionGroupGranted(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                checkLocationSettings(activity, showDialogIfDisabled);
            }

            @Override
            public void onPermissionGroupDeclined(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                mInstance.notifyFailedExternalLocationListener();
            }

            @Override
            public boolean onPermissionGroupNotYetGranted(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                // Returns true to the helper for a permission that is not yet granted; what that
                // value triggers is decided inside PermissionUtilsOld.
                return true;
            }

            @Override
            public void onPermissionGroupAlreadyGranted(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                checkLocationSettings(activity, showDialogIfDisabled);
            }
        });
    }

    /**
     * Delivers the location once: the listener is read, called if set and then cleared, and the
     * idling counter is lowered even when no listener was set.
     */
    private void notifyExternalLocationListener(Location location) {
        OnLocationListener listener = mInstance.mLocationListener;
        if(listener != null) {
            listener.onLocationReady(location);
        }
        EspressoIdlingResource.INSTANCE.decrement();
        mInstance.mLocationListener = null;
    }

    /**
     * Same sequence as the success path, but calls onLocationFailed.
     */
    private void notifyFailedExternalLocationListener() {
        OnLocationListener listener = mInstance.mLocationListener;
        if(listener != null) {
            listener.onLocationFailed();
        }
        EspressoIdlingResource.INSTANCE.decrement();
        mInstance.mLocationListener = null;
    }
}

/*
 * Shows a single address as a marker on a map. The address comes from the arguments. On activity
 * creation and on every resume, setUpMapIfNeeded asks the map view for its map and geocodes the
 * address on a background thread. It then adds the marker and zooms the camera to it on the UI
 * thread. If geocoding finds nothing or fails, the map stays without a marker.
 */
package net.quamera.business.fragments;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.views.header.TextHeaderView;

public class ShowOnMapFragment extends MapBaseFragment {
	private static final String TAG = ShowOnMapFragment.class.getSimpleName();

	//views
	private TextHeaderView mHeader;
	private MapView mMapView;

	private GoogleMap mGoogleMap;

	private String mAddress;

	public static ShowOnMapFragment newInstance(String address) {
		ShowOnMapFragment fragment = new ShowOnMapFragment();
		fragment.setTargetFragment(null, 156);

		Bundle b = new Bundle();

		b.putString("address", address);

		fragment.setArguments(b);

		return fragment;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_show_on_map, container, false);

		init(view);
		// init must run first, because findViews sets mMapView before it is passed to initialize.
		initialize((ViewGroup) view, mMapView);

		return view;
	}



	private void init(View view) {
		initData();
		findViews(view);
		confViews();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Called here and again in onResume; once mGoogleMap is set, the null check makes later
		// calls do nothing.
		setUpMapIfNeeded();
	}

	@Override
	public void onResume() {
		super.onResume();
		setUpMapIfNeeded();
	}

	private void initData() {
		Bundle bundle = getArguments();
		mAddress = bundle.getString("address");
		Log.d(TAG, "address = " + mAddress);
	}

	private void findViews(View view) {
		mHeader = view.findViewById(R.id.editAddressMapHeader);
		mMapView = view.findViewById(R.id.map);
	}

	private void confViews() {
		mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
	}

	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}

		@Override
		public void onRightObjClicked() {
		}

	};

	/**
	 * Only delegates; neither the map nor the address is saved here.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Asks the geocoder for at most one match and returns its coordinates, or null. A null list
	 * returns null directly. An empty list makes get(0) throw, and the catch turns that into null,
	 * as it does any other geocoder failure, including a null address.
	 */
	private LatLng getLocationFromAddress(Context context, String address) {
		Log.d(TAG, "getLocationFromAddress");
	    Geocoder geocoder = new Geocoder(context);
	    List<Address> addressList;
	    LatLng resultLocation = null;
	    try {
	        addressList = geocoder.getFromLocationName(address, 1);
	        if(addressList == null) {
	            return null;
	        }
	        Address addressObj = addressList.get(0);
	        resultLocation = new LatLng(addressObj.getLatitude(), addressObj.getLongitude());
			Log.d("ShowOnMap", "lng = " + resultLocation.longitude + " lat = " + resultLocation.latitude);
		} catch(Exception e) {
	        e.printStackTrace();
	    }
	    return resultLocation;
	}

	/**
	 * Requests the map asynchronously if it has not been obtained yet and places a marker
	 * at the geocoded address.
	 */
	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the map.
		if (mGoogleMap == null) {
			// Try to obtain the map from the MapView.
			mMapView.getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(GoogleMap googleMap) {
					// The map is stored before geocoding starts, so later setUpMapIfNeeded calls
					// skip the map request.
					mGoogleMap = googleMap;
					// Check if we were successful in obtaining the map.
					if (mGoogleMap != null) {
						try {
							MapsInitializer.initialize(getContextActivity());
							// Geocoding does network I/O, so it runs off the UI thread and the
							// marker is placed back on the UI thread.
							new Thread(new Runnable() {
								@Override
								public void run() {
									final LatLng location = getLocationFromAddress(getContextActivity(),mAddress);
									getContextActivity().runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if(location != null) {
												try {
													mGoogleMap.addMarker(new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_map)));
													// The camera animates to the marker at zoom level
													// 15; any failure while adding the marker or moving
													// the camera is printed and ignored.
													mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}
									});
								}
							}).start();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}
}

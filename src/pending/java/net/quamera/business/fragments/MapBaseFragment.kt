package net.quamera.business.fragments

import android.os.Bundle
import android.view.ViewGroup
import com.google.android.gms.maps.MapView

/**
 * Base of fragments that show a Google MapView inside their layout: once the view is handed to
 * [initialize], the fragment's lifecycle and saved state are passed on to it, as MapView requires.
 */
abstract class MapBaseFragment : BaseFragment() {

    private var mapView: MapView? = null
    private var mapState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapState = savedInstanceState?.getBundle(MAP_STATE)
    }

    /**
     * Creates [mapView], a view inside [root], with the state saved before a recreation. Called
     * from onCreateView once the layout is inflated.
     */
    protected fun initialize(root: ViewGroup, mapView: MapView) {
        this.mapView = mapView
        mapView.onCreate(mapState)
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.let { view ->
            outState.putBundle(MAP_STATE, Bundle().also { view.onSaveInstanceState(it) })
        }
    }

    private companion object {
        const val MAP_STATE = "map_view_state"
    }
}

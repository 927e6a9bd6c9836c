package net.quamera.business.activities

import android.os.Bundle
import com.google.android.gms.maps.MapView
import net.quamera.business.activities.base.BaseActivity

/**
 * Base of screens that show a Google MapView: once the view is handed to [initialize], the
 * activity's lifecycle and saved state are passed on to it, as MapView requires.
 */
abstract class MapBaseActivity : BaseActivity() {

    private var mapView: MapView? = null
    private var mapState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapState = savedInstanceState?.getBundle(MAP_STATE)
    }

    /**
     * Creates [mapView] with the state saved before a recreation; call it once the layout is set.
     */
    protected fun initialize(mapView: MapView) {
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

    override fun onDestroy() {
        mapView?.onDestroy()
        super.onDestroy()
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

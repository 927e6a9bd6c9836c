/*
 * Shows one venue's name and formatted address and reports taps on it. A caller fills the view
 * with assign and sets listener; each tap then passes the venue from the latest assign to that
 * listener. The layout is inflated into this view when it is built, so the binding is ready before
 * the init block and before any assign call.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewVenueHintBinding
import net.quamera.business.lib.data.business.venue.BaseRentingVenue
import net.quamera.business.utils.BusinessUtils

class VenueHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * When this is null, taps are ignored.
     */
    var listener: Listener? = null

    interface Listener {
        fun onVenueClicked(venue: BaseRentingVenue)
    }

    private val binding: ViewVenueHintBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_venue_hint,
        this,
        true
    )

    private var venue: BaseRentingVenue? = null

    /**
     * This runs after the binding initializer above, so the binding's root already exists when the
     * click handler is attached.
     */
    init {
        binding.root.setOnClickListener {
            // Before the first assign, or with no listener, a tap does nothing.
            venue?.let { listener?.onVenueClicked(it) }
        }
    }

    fun assign(venue: BaseRentingVenue) {
        this.venue = venue
        binding.name.text = venue.name
        // With a null location the address text keeps whatever it showed before.
        venue.location?.let {
            binding.address.text = BusinessUtils.getAddressFormatted(it, true, false)
        }
    }
}

/*
 * Inflates a data-bound layout into this LinearLayout whichever constructor runs, and forwards
 * taps on its start view to an optional Listener.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import net.quamera.business.R
import net.quamera.business.databinding.ViewBookingOnlineServiceRedirectBinding

class BookingOnlineServiceRedirectView : LinearLayout {

    private lateinit var binding: ViewBookingOnlineServiceRedirectBinding
    var listener: Listener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        val inflater = LayoutInflater.from(context)
        // Passing this with attach set to true makes the inflated views children of this layout,
        // and binding must be assigned before the click handler below is wired.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_booking_online_service_redirect, this, true)
        // The listener is read at tap time, so it can be set or replaced after construction; while
        // it is null, taps do nothing.
        binding.start.setOnClickListener {
            listener?.onStartClicked()
        }
    }

    interface Listener {
        fun onStartClicked()
    }
}

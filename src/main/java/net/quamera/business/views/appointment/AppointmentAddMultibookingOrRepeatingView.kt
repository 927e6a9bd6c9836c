/*
 * Shows a Compose UI inside a classic view hierarchy. The frame inflates a layout that holds a
 * compose view, and assign fills it with the multibooking-or-repeating composable, built from the
 * appointment details and the cache resolver. The three Runnable callbacks are wrapped as Kotlin
 * lambdas so the composable can call them. The compose view gets no content until assign runs.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.compose.appointment.AppointmentAddMultibookingOrRepeating
import net.quamera.business.views.compose.appointment.AppointmentAddMultibookingOrRepeatingParams

class AppointmentAddMultibookingOrRepeatingView : FrameLayout {

    private val binding = DataBindingUtils.inflateView<ViewComposeBinding>(this, R.layout.view_compose)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {}

    fun assign(
        appointmentDetails: AppointmentDetails,
        cacheResolver: CacheResolver,
        onMultibookingClicked: Runnable,
        onRecurringClicked: Runnable,
        onGroupBookingClicked: Runnable
    ) {
        // Each setContent call replaces the previous composition, so calling assign again rebuilds
        // the UI with the new details and callbacks rather than adding to it.
        binding.composeView.setContent {
            AppointmentAddMultibookingOrRepeating(
                AppointmentAddMultibookingOrRepeatingParams.create(
                    appointmentDetails,
                    cacheResolver,
                    { onMultibookingClicked.run() },
                    { onRecurringClicked.run() },
                    { onGroupBookingClicked.run() })
            )
        }
    }
}

// Second copies of DeeplinkUtils callbacks; DeeplinkUtils uses DeeplinkOpenAppointmentDetails,
// DeeplinkOpenQuameraWrapped and DeeplinkRequestQuameraGiftCardsStatus,
// which do the same jobs.
package net.quamera.business.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult

import org.json.JSONException
import org.json.JSONObject

import net.quamera.business.QuameraApplication
import net.quamera.business.activities.services.ServicesActivity
import net.quamera.business.activities.settings.SettingsActivity
import net.quamera.business.data.DigitalFlyerSelectedText
import net.quamera.business.lib.connection.request.business.booksygiftcards.QuameraGiftCardsStatusRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.response.business.booksygiftcards.QuameraGiftCardsStatusResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.PaymentSource
import net.quamera.business.lib.data.business.appointment.AppointmentType
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.addons.AddOnsListViewModel
import net.quamera.business.mvvm.address.BusinessLocationViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.GiftCardTemplatesParams
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.mvvm.blast.BlastTemplatesViewModel
import net.quamera.business.mvvm.bookingsettings.BookingSettingsViewModel
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel
import net.quamera.business.mvvm.details.PoliciesAndSafetyViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.mvvm.giftcards.GiftCardsViewModel
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileStartViewModel
import net.quamera.business.mvvm.helpcenter.HelpCenterCommonViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingFacebookViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingInstagramViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.mvvm.personalsettings.PersonalSettingsViewModel
import net.quamera.business.mvvm.portfolio.PortfolioViewModel
import net.quamera.business.mvvm.pos.checkout.CheckoutSettingsViewModel
import net.quamera.business.mvvm.premiumservices.PeakHoursDaysViewModel
import net.quamera.business.mvvm.privacy.PrivacySettingsViewModel
import net.quamera.business.mvvm.privacy.PrivacyViewModel
import net.quamera.business.mvvm.profilecompleteness.ProfileCompletenessViewModel
import net.quamera.business.mvvm.promotions.FlashSaleViewModel
import net.quamera.business.mvvm.promotions.HappyHoursDaysViewModel
import net.quamera.business.mvvm.promotions.LastMinuteViewModel
import net.quamera.business.mvvm.promotions.PromotionsViewModel
import net.quamera.business.mvvm.referral.ReferralViewModel
import net.quamera.business.mvvm.reviews.ReviewsViewModel
import net.quamera.business.mvvm.schedulemanagement.WorkingHoursViewModel
import net.quamera.business.mvvm.services.ServiceTypeAssignmentViewModel
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.mvvm.services.ServicesSetupViewModel
import net.quamera.business.mvvm.shareprofile.BaseShareProfileViewModel
import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel
import net.quamera.business.mvvm.staffers.StafferViewModel
import net.quamera.business.mvvm.staffers.StaffersViewModel
import net.quamera.business.mvvm.subscription.SubscriptionOfflineMigrationDialogViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.mvvm.venuephotos.VenuePhotosAndLogoViewModel
import net.quamera.business.mvvm.venuephotos.VenuePhotosViewModel
import net.quamera.business.mvvm.webinar.WebinarAttendViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.pos.PosAvailabilityUtils
import net.quamera.business.utils.pos.PosTransactionUtils
import net.quamera.business.utils.referral.ReferralUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

/**
 * Wraps a view model in a plain Kotlin function object, so it can be passed wherever a (Int,
 * AppointmentType) -> Unit lambda is expected. Being private, it is visible only inside this file.
 */
private class ShowBookingCallback(
    private val viewModel: BaseViewModel<*>,
) : (Int, AppointmentType) -> Unit {
    /**
     * Takes the appointment id and type in the order the function type declares them and forwards
     * both unchanged. For example, a call with 42 and some type produces a pair of 42 and that
     * same type.
     */
    override fun invoke(appointmentId: Int, appointmentType: AppointmentType) {
        // Both values go out together as one Pair on the view model's appointment-details event.
        // An observer of that event reads first as the id and second as the type.
        viewModel.goToAppointmentDetailsEvent.postEvent(Pair(appointmentId, appointmentType))
    }
}

/**
 * Function object for a single auth-token argument. Its constructor takes the cache resolver
 * before the view model, the reverse of the gift-cards callback below, so named arguments keep the
 * two from being swapped.
 */
private class QuameraWrappedCallback(
    private val cacheResolver: CacheResolver,
    private val viewModel: BaseViewModel<*>,
) : (String) -> Unit {
    /**
     * Nothing here checks or changes the token. It is handed on as received, together with the two
     * objects captured at construction.
     */
    override fun invoke(authToken: String) {
        // UrlHelper receives the view model, the cache resolver and the token in that order.
        UrlHelper.openQuameraWrapped(viewModel, cacheResolver, authToken)
    }
}

/**
 * Runs once POS settings arrive but uses them only as a trigger. The PosSettingsResponse argument
 * is never read, and what reaches the screen is the gift-cards status fetched next.
 */
private class NavigateToGiftCardsSplashCallback(
    private val viewModel: BaseViewModel<*>,
    private val cacheResolver: CacheResolver,
) : (PosSettingsResponse) -> Unit {
    /**
     * Starts a second request rather than producing a value, so the splash event fires only when
     * DeeplinkUtils calls back with a status response. If that callback never runs, no event is
     * posted.
     */
    override fun invoke(response: PosSettingsResponse) {
        // The inner lambda posts the status response as the payload of the splash event. Observers
        // therefore receive the status from DeeplinkUtils, not the POS settings.
        DeeplinkUtils.requestQuameraGiftCardsStatusAndRunCallback(viewModel, cacheResolver) { statusResponse ->
            viewModel.goToQuameraGiftCardsSplashEvent.postEvent(statusResponse)
        }
    }
}

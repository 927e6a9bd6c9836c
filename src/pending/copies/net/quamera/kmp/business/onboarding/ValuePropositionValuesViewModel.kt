/*
 * Drives a three-page onboarding pager that presents value propositions and then hands off to the
 * import-and-invite step. A MutableStateFlow holds the current page item. pagerParams maps every
 * change into a ValuePropositionParams whose callback writes back into that same flow, so swipes
 * and the continue button share one source of truth. The third page is built in start from the
 * entry data's registration goal, so start must run before the pager reaches index 2 or continue
 * is pressed on the second page. Each page carries an image, optional overlay text, a title and a
 * description, with the text already resolved to strings.
 */
package net.quamera.kmp.business.onboarding

import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment

import com.galroto.resources.stringResourcePlain

import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.value_proposition_bookings
import lanlevik.business_onboarding.generated.resources.value_proposition_bookings_description
import lanlevik.business_onboarding.generated.resources.value_proposition_bookings_title
import lanlevik.business_onboarding.generated.resources.value_proposition_engage_clients
import lanlevik.business_onboarding.generated.resources.value_proposition_engage_clients_description
import lanlevik.business_onboarding.generated.resources.value_proposition_engage_clients_extra_image_text
import lanlevik.business_onboarding.generated.resources.value_proposition_engage_clients_title
import lanlevik.business_onboarding.generated.resources.value_proposition_no_shows
import lanlevik.business_onboarding.generated.resources.value_proposition_no_shows_description
import lanlevik.business_onboarding.generated.resources.value_proposition_no_shows_extra_image_text
import lanlevik.business_onboarding.generated.resources.value_proposition_no_shows_title
import lanlevik.business_onboarding.generated.resources.value_proposition_payments
import lanlevik.business_onboarding.generated.resources.value_proposition_payments_description
import lanlevik.business_onboarding.generated.resources.value_proposition_payments_title
import lanlevik.business_onboarding.generated.resources.value_proposition_social_media
import lanlevik.business_onboarding.generated.resources.value_proposition_social_media_description
import lanlevik.business_onboarding.generated.resources.value_proposition_social_media_title
import lanlevik.business_onboarding.generated.resources.value_proposition_statistics
import lanlevik.business_onboarding.generated.resources.value_proposition_statistics_description
import lanlevik.business_onboarding.generated.resources.value_proposition_statistics_title

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.kmp.business.onboarding.base.BaseViewModel
import net.quamera.kmp.business.onboarding.datadog.RumCustomAction
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

import org.jetbrains.compose.resources.DrawableResource

internal class ValuePropositionValuesViewModel : BaseViewModel<ValuePropositionValuesViewModel.EntryDataObject>() {

    /**
     * registrationGoal is matched against the REGISTRATION_GOAL_* constants, and null or any other
     * value yields the social media page.
     */
    class EntryDataObject(val registrationGoal: String?) : CommonEntryDataObject()

    class ExitDataObject : CommonExitDataObject()

    override fun renderAction(): RumCustomActionInterface = RumCustomAction.VALUE_PROPOSITION_VALUES_SCREEN_RENDER

    /**
     * Set only in start. Because it is lateinit, reading it earlier (getItemByIndex with index 2,
     * or continue on the second page) throws UninitializedPropertyAccessException.
     */
    private lateinit var itemBasedOnRegistrationGoal: ValuePropositionParams.Item.Third

    /**
     * The single source of truth for the visible page. It starts on First and is written both by
     * onContinueClicked and by the pager through onItemChanged.
     */
    private val currentPagerItem = MutableStateFlow<ValuePropositionParams.Item>(ValuePropositionParams.Item.First)

    /**
     * The initial value is computed eagerly from the flow's current value so the UI has params
     * before any emission, and later items are mapped the same way.
     */
    val pagerParams = currentPagerItem.mapAsStateInViewModelScope(
        initialValue = getValuePropositionParams(currentPagerItem.value),
        mapFun = { getValuePropositionParams(it) }
    )

    /**
     * Reports the open event before storing the goal-dependent third item.
     */
    override fun start(data: EntryDataObject) {
        reportEvent(eventAction = "view_opened")
        itemBasedOnRegistrationGoal = ValuePropositionParams.Item.Third(data.registrationGoal)
    }

    /**
     * Advances one page at a time: First goes to Second, and Second goes to the stored third item.
     * Any other current item, which can only be a Third, reports and leaves the screen.
     */
    fun onContinueClicked() {
        when (currentPagerItem.value) {
            ValuePropositionParams.Item.First -> {
                currentPagerItem.value = ValuePropositionParams.Item.Second
            }
            ValuePropositionParams.Item.Second -> {
                currentPagerItem.value = itemBasedOnRegistrationGoal
            }
            else -> {
                reportEvent(eventAction = "proceed_clicked")
                // Passes true and the "onboarding" source to the next screen on every call.
                navigateTo(ImportAndInviteEntryDataObject(true, source = "onboarding"))
            }
        }
    }

    /**
     * Maps pager positions to items. 0 and 1 are fixed, and every other index, including negatives
     * or values past ITEMS_COUNT - 1, returns the stored third item; for example,
     * getItemByIndex(5) gives the same Third as index 2.
     */
    fun getItemByIndex(index: Int): ValuePropositionParams.Item {
        return when (index) {
            0 -> ValuePropositionParams.Item.First
            1 -> ValuePropositionParams.Item.Second
            else -> itemBasedOnRegistrationGoal
        }
    }

    /**
     * Wraps an item with a callback that writes the pager's choice back into currentPagerItem,
     * which then re-emits through pagerParams.
     */
    private fun getValuePropositionParams(currentItem: ValuePropositionParams.Item) = ValuePropositionParams(
        currentItem = currentItem,
        onItemChanged = { currentPagerItem.value = it }
    )

    /**
     * The second argument names this screen for analytics and is shared by both events it reports.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportBusinessOnBoardingAction(eventAction = eventAction, "value_proposition_values")
    }

    /**
     * Empty override, so this view model takes no action on back press.
     */
    override fun backPressed() {}

    data class ValuePropositionParams(
        val currentItem: Item,
        val onItemChanged: (Item) -> Unit,
    ) {
        /**
         * widthFraction and alignment place the overlay text on the image. In BiasAlignment each
         * axis runs from -1 (start/top) to 1 (end/bottom), with 0 at the center.
         */
        data class ExtraTextOnImage(val text: String, val widthFraction: Float, val alignment: Alignment)

        /**
         * index matches the position used by getItemByIndex. The text fields hold resolved
         * strings, not resource ids.
         */
        sealed class Item(
            val index: Int,
            val imageRes: DrawableResource,
            val extraTextOnImage: ExtraTextOnImage?,
            val title: String,
            val description: String,
        ) {
            /**
             * As an object, its strings are resolved once, when the object is first initialized,
             * and are reused afterwards.
             */
            data object First : Item(
                index = ITEM_BOOKINGS_INDEX,
                imageRes = Res.drawable.value_proposition_bookings,
                extraTextOnImage = null,
                title = stringResourcePlain(Res.string.value_proposition_bookings_title),
                description = stringResourcePlain(Res.string.value_proposition_bookings_description)
            )

            /**
             * Example: the overlay spans 47% of the image width, and bias (0.12, -0.02) places it
             * slightly right of center and just above the vertical middle.
             */
            data object Second : Item(
                index = ITEM_NO_SHOWS_INDEX,
                imageRes = Res.drawable.value_proposition_no_shows,
                extraTextOnImage = ExtraTextOnImage(
                    stringResourcePlain(Res.string.value_proposition_no_shows_extra_image_text),
                    widthFraction = 0.47f,
                    alignment = BiasAlignment(0.12f, -0.02f)
                ),
                title = stringResourcePlain(Res.string.value_proposition_no_shows_title),
                description = stringResourcePlain(Res.string.value_proposition_no_shows_description)
            )

            // Last page; its content depends on the registration goal, social media being the fallback
            data class Third(val registrationGoal: String?) : Item(
                index = ITEM_DYNAMIC_INDEX,
                imageRes = when (registrationGoal) {
                    /**
                     * The four when blocks must list the same goals, or the image, title and
                     * description could come from different goals. Example:
                     * "tracking_business_statistics" picks the statistics image, title and
                     * description, while null picks social media for all three.
                     */
                    REGISTRATION_GOAL_SOCIAL_MEDIA_INTEGRATION -> Res.drawable.value_proposition_social_media
                    REGISTRATION_GOAL_ENGAGE_CLIENTS -> Res.drawable.value_proposition_engage_clients
                    REGISTRATION_GOAL_TRACKING_BUSINESS_STATISTICS -> Res.drawable.value_proposition_statistics
                    REGISTRATION_GOAL_SIMPLIFIED_PAYMENT_PROCESSING -> Res.drawable.value_proposition_payments
                    else -> Res.drawable.value_proposition_social_media
                },
                extraTextOnImage = when (registrationGoal) {
                    // Only the engage clients goal gets overlay text, 55% wide at bias (0.15,
                    // -0.39), a little right of center and in the upper part of the image. Every
                    // other goal has none.
                    REGISTRATION_GOAL_ENGAGE_CLIENTS -> ExtraTextOnImage(
                        text = stringResourcePlain(Res.string.value_proposition_engage_clients_extra_image_text),
                        widthFraction = 0.55f,
                        alignment = BiasAlignment(0.15f, -0.39f)
                    )
                    else -> null
                },
                title = stringResourcePlain(
                    when (registrationGoal) {
                        REGISTRATION_GOAL_SOCIAL_MEDIA_INTEGRATION -> Res.string.value_proposition_social_media_title
                        REGISTRATION_GOAL_ENGAGE_CLIENTS -> Res.string.value_proposition_engage_clients_title
                        REGISTRATION_GOAL_TRACKING_BUSINESS_STATISTICS -> Res.string.value_proposition_statistics_title
                        REGISTRATION_GOAL_SIMPLIFIED_PAYMENT_PROCESSING -> Res.string.value_proposition_payments_title
                        else -> Res.string.value_proposition_social_media_title
                    }
                ),
                description = stringResourcePlain(
                    when (registrationGoal) {
                        REGISTRATION_GOAL_SOCIAL_MEDIA_INTEGRATION -> Res.string.value_proposition_social_media_description
                        REGISTRATION_GOAL_ENGAGE_CLIENTS -> Res.string.value_proposition_engage_clients_description
                        REGISTRATION_GOAL_TRACKING_BUSINESS_STATISTICS -> Res.string.value_proposition_statistics_description
                        REGISTRATION_GOAL_SIMPLIFIED_PAYMENT_PROCESSING -> Res.string.value_proposition_payments_description
                        else -> Res.string.value_proposition_social_media_description
                    }
                )
            )
        }
    }

    companion object {
        /**
         * Matches the three Item kinds and the indices 0 to 2 below.
         */
        const val ITEMS_COUNT = 3
        private const val ITEM_BOOKINGS_INDEX = 0
        private const val ITEM_NO_SHOWS_INDEX = 1
        private const val ITEM_DYNAMIC_INDEX = 2
        /**
         * EntryDataObject.registrationGoal is compared against these exact strings by equality, so
         * matching is case-sensitive.
         */
        const val REGISTRATION_GOAL_SIMPLIFIED_PAYMENT_PROCESSING = "simplified_payment_processing"
        const val REGISTRATION_GOAL_ENGAGE_CLIENTS = "engage_clients"
        const val REGISTRATION_GOAL_TRACKING_BUSINESS_STATISTICS = "tracking_business_statistics"
        const val REGISTRATION_GOAL_SOCIAL_MEDIA_INTEGRATION = "social_media_integration"
    }
}

package net.quamera.business.utils.analytics

import android.app.Application
import net.quamera.business.basic.android.resolvers.BasicRealAnalyticsResolver
import net.quamera.business.lib.data.Location
import net.quamera.business.utils.EventDestinationType
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventAction
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsScreenName
import net.quamera.business.utils.analytics.firebase.FirebaseEventActionContainer
import net.quamera.business.utils.analytics.firebase.FirebaseScreenNameContainer
import net.quamera.business.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.common.base.utils.letNotEmpty
import net.quamera.common.base.utils.putIfNotNull
import net.quamera.common.base.utils.safeLet

/**
 * Every event here is sent to Firebase only. Optional arguments that are null are left out of the
 * map rather than sent as null, except in reportBusinessOnBoardingActionForServices.
 */
object RealAnalyticsResolver : BasicRealAnalyticsResolver(), AnalyticsResolver {

    /**
     * Every report method reads this property, so it must be assigned before the first report
     * call. Reading a lateinit property that has not been set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Application

    private fun sendBusinessMainTabActionEvent(
        screenNameContainer: FirebaseScreenNameContainer,
        eventActionContainer: FirebaseEventActionContainer,
        extraPropertiesCallback: ((MutableMap<String, Any>) -> Unit)? = null
    ) {
        // The callback runs on the map that createFirebaseEventProperties returns, so it can add
        // keys or overwrite the ones that map already holds.
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_MAIN_TAB_ACTION,
            context = context,
            eventMap = createFirebaseEventProperties(
                screenNameContainer,
                eventActionContainer
            ).apply { extraPropertiesCallback?.invoke(this) },
            objectProperties = null,
            sendTo = listOf(EventDestinationType.FIREBASE)
        )
    }

    @Suppress("LongParameterList")
    override fun reportBusinessPortfolioAction(
        eventAction: String,
        screenName: String,
        uploadSuccessful: Boolean?,
        uploadSource: String?,
        numberOfUploadedPhotos: Int?,
        categoryChange: Boolean?,
        descriptionChange: Boolean?,
        selectedPhotos: Int?,
        instagramDisplay: Boolean?,
        instagramAgreed: Boolean?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_PORTFOLIO_ACTION,
            context = context,
            eventMap = mutableMapOf<String, Any>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                if (uploadSuccessful != null) {
                    put("upload_successful", uploadSuccessful)
                }
                if (uploadSource != null) {
                    put("upload_source", uploadSource)
                }
                // The photo count is sent only for a successful "upload_finished" action. For any
                // other action, or a failed upload, a non-null count is dropped rather than
                // reported.
                if (numberOfUploadedPhotos != null
                    && eventAction == "upload_finished"
                    && uploadSuccessful == true
                ) {
                    put("number_of_uploaded_photos", numberOfUploadedPhotos)
                }
                if (categoryChange != null) {
                    put("category_change", categoryChange)
                }
                if (descriptionChange != null) {
                    put("description_change", descriptionChange)
                }
                if (selectedPhotos != null) {
                    put("selected_photos", selectedPhotos)
                }
                if (instagramDisplay != null) {
                    put("instagram_display", instagramDisplay)
                }
                if (instagramAgreed != null) {
                    put("instagram_agreed", instagramAgreed)
                }
            },
            sendTo = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessMarketingAction(
        eventAction: String,
        screenName: String,
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_MARKETING_ACTION,
            context = context,
            eventMap = mutableMapOf<String, Any>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
            },
            sendTo = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessHintsAction(
        eventAction: String,
        screenName: String,
        hintIndex: Int,
        pathFinished: Boolean,
        hintType: String?,
        hintName: String?,
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_HINTS_ACTION,
            context = context,
            eventMap = mutableMapOf<String, Any>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                // hint_index and hint_path_finished are always sent. Only hint_type and hint_name
                // are optional.
                put("hint_index", hintIndex)
                put("hint_path_finished", pathFinished)
                if (hintType != null) put("hint_type", hintType)
                if (hintName != null) put("hint_name", hintName)
            },
            sendTo = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessPromotionsAction(
        eventAction: String,
        screenName: String,
        incentiveSource: AnalyticsConstants.PeakHoursEntrySource?,
        modalType: String?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_PROMOTIONS_ACTION,
            context = context,
            eventMap = mutableMapOf<String, Any>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                // The enum's value field is sent, not its name. Renaming an enum constant leaves
                // the reported string unchanged, but editing value changes it.
                if (incentiveSource != null) put("incentive_source", incentiveSource.value)
                if (modalType != null) put("modal_type", modalType)
            },
            sendTo = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessMessageBlastsAction(
        screenName: BusinessMessageBlastsScreenName,
        eventAction: BusinessMessageBlastsEventAction,
        entrySource: BusinessMessageBlastsEventSource
    ) {
        // entry_source is passed as an extra pair next to the screen name and action, so its key
        // name is fixed here and not in the containers.
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_MESSAGE_BLASTS_ACTION,
            context = context,
            eventMap = createFirebaseEventProperties(
                screenName,
                eventAction,
                "entry_source" to entrySource
            ),
            objectProperties = null,
            sendTo = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportCustomPollAction(
        event: AnalyticsConstants.Event,
        eventAction: String,
        screenName: String
    ) {
        // The caller picks the event, so different polls share this one method and send the same
        // two properties.
        EventHelper.sendEvent(
            event = event,
            context = context,
            eventMap = mutableMapOf<String, Any>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
            },
            sendTo = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportGiftCardAction(
        eventAction: String,
        screenName: String,
        voucherTemplateId: Int?,
        onlinePaymentsActive: Boolean?,
        sellingGiftCards: Boolean?,
        inPersonAvailable: Boolean?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.GIFT_CARD_ACTION,
            context = context,
            eventMap = mutableMapOf<String, Any>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                // The id is sent in the form EventUtils.getIdWithPrefix produces, not as the raw
                // Int, so queries on voucher_template_id must match that form.
                voucherTemplateId?.let {
                    put(
                        "voucher_template_id",
                        EventUtils.getIdWithPrefix(id = voucherTemplateId)
                    )
                }
                onlinePaymentsActive?.let {
                    put(
                        "online_payments",
                        onlinePaymentsActive
                    )
                }
                sellingGiftCards?.let {
                    put(
                        "selling_gc",
                        sellingGiftCards
                    )
                }
                inPersonAvailable?.let {
                    put(
                        "in_person_available",
                        inPersonAvailable
                    )
                }
            },
            sendTo = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessOnBoardingAction(
        eventAction: String,
        screenName: String,
        additionalProperties: Map<String, Any>?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION,
            context = context,
            eventMap = mutableMapOf<String, Any>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)

                // putAll runs after the two base keys, so an additionalProperties entry named
                // "event_action" or "screen_name" replaces the arguments passed in.
                if (additionalProperties != null) {
                    putAll(additionalProperties)
                }
            },
            sendTo = listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * This overload sends the same event as the one taking a property map. It adds the message,
     * the address fields and the shared app package only when letNotEmpty runs its block.
     */
    override fun reportBusinessOnBoardingAction(
        eventAction: String,
        screenName: String,
        message: String?,
        location: Location?,
        sharedAppPackage: String?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION,
            context = context,
            eventMap = mutableMapOf<String, Any>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                message?.letNotEmpty { value ->
                    put(AnalyticsConstants.MESSAGE, value)
                }
                location?.address?.letNotEmpty { value ->
                    put(AnalyticsConstants.ADDRESS, value)
                }
                location?.city?.letNotEmpty { value ->
                    put(AnalyticsConstants.CITY, value)
                }
                location?.zipCode?.letNotEmpty { value ->
                    put(AnalyticsConstants.ZIP_CODE, value)
                }
                location?.address2?.letNotEmpty { value ->
                    put(AnalyticsConstants.ADDRESS2, value)
                }
                location?.coordinate?.latitude?.let { value ->
                    put("latitude", value.toDouble())
                }
                location?.coordinate?.longitude?.let { value ->
                    put("longitude", value.toDouble())
                }
                sharedAppPackage?.letNotEmpty { value ->
                    put(AnalyticsConstants.SHARED_APP, value)
                }
            },
            sendTo = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessOnBoardingActionForServices(
        eventAction: String,
        screenName: String,
        pageSource: String?,
        numberOfServices: Int?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION,
            context = context,
            eventMap = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                put("page_source", pageSource)
                putIfNotNull("no_of_services", numberOfServices)
            },
            sendTo = listOf(EventDestinationType.FIREBASE)
        )
    }

    @Suppress("MagicNumber")
    override fun reportBusinessOnBoardingActionForServicesHints(
        eventAction: String,
        screenName: String,
        suggestedServicesLeft: Int,
        internalNames: List<String>?
    ) {
        // These five lists split internalNames across the keys internal_names_1 to
        // internal_names_5. EventUtils.canAddValueToList decides whether a list still takes a
        // name, so each list's size limit lives there, not here.
        val firstEleven: MutableList<String> = mutableListOf()
        val secondEleven: MutableList<String> = mutableListOf()
        val thirdEleven: MutableList<String> = mutableListOf()
        val fourthEleven: MutableList<String> = mutableListOf()
        val fifthEleven: MutableList<String> = mutableListOf()

        // Each name goes to the first list that still accepts it
        internalNames?.forEach { internalName ->
            when {
                // The when has no else branch, so a name that all five lists reject is dropped
                // without notice. Names are placed in input order, so a later name never displaces
                // an earlier one.
                EventUtils.canAddValueToList(firstEleven, internalName) -> firstEleven.add(internalName)
                EventUtils.canAddValueToList(secondEleven, internalName) -> secondEleven.add(internalName)
                EventUtils.canAddValueToList(thirdEleven, internalName) -> thirdEleven.add(internalName)
                EventUtils.canAddValueToList(fourthEleven, internalName) -> fourthEleven.add(internalName)
                EventUtils.canAddValueToList(fifthEleven, internalName) -> fifthEleven.add(internalName)
            }
        }

        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION,
            context = context,
            eventMap = mutableMapOf<String, Any>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                put("suggested_services_left", suggestedServicesLeft)
                // ifEmpty turns an empty list into null so putIfNotNull leaves out its key. An
                // event with no names, or a null internalNames, carries none of the five keys.
                putIfNotNull("internal_names_1", firstEleven.ifEmpty { null })
                putIfNotNull("internal_names_2", secondEleven.ifEmpty { null })
                putIfNotNull("internal_names_3", thirdEleven.ifEmpty { null })
                putIfNotNull("internal_names_4", fourthEleven.ifEmpty { null })
                putIfNotNull("internal_names_5", fifthEleven.ifEmpty { null })
            },
            sendTo = listOf(EventDestinationType.FIREBASE)
        )
    }

    @Suppress("ComplexMethod")
    override fun reportTapToPayAction(
        eventAction: String,
        screenName: String,
        nfcEnabled: Boolean?,
        bluetoothAccessGranted: Boolean?,
        locationAccessGranted: Boolean?,
        deviceSupported: Boolean?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.TAP_TO_PAY_ACTION,
            context = context,
            eventMap = mutableMapOf<String, Any>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                // The block gets all three permission flags as non-null values, which the non-null
                // map needs. deviceSupported is written only inside this block, so it is never
                // reported without those three flags.
                safeLet(
                    nfcEnabled,
                    bluetoothAccessGranted,
                    locationAccessGranted
                ) { nfcEnabledValue, bluetoothAccessGrantedValue, locationAccessGrantedValue ->
                    put(AnalyticsConstants.NFC_ENABLED, nfcEnabledValue)
                    put(AnalyticsConstants.BLUETOOTH_ACCESS_GRANTED, bluetoothAccessGrantedValue)
                    put(AnalyticsConstants.LOCATION_ACCESS_GRANTED, locationAccessGrantedValue)
                    deviceSupported?.let {
                        put(AnalyticsConstants.DEVICE_SUPPORTED, deviceSupported)
                    }
                }
            },
            sendTo = listOf(EventDestinationType.FIREBASE)
        )
    }
}

/*
 * Drives a no-show protection dashboard for a business: it takes POS settings from the entry data
 * or fetches them, and it continues only when pay-by-app is enabled. Otherwise it closes with an
 * empty result. Once enabled, it loads the no-show protection settings. Each handled response
 * refreshes the stored response, the editable params, the cancellation policy and the option
 * listing. Child screens report back through beBackWithData: a rules screen may hand over a fresh
 * response, and an edited cancellation policy is posted to the server, whose reply goes through
 * the same response handler. Analytics reads the deposit and cancellation-fee state from the badge
 * styles in that listing.
 */
package net.quamera.business.mvvm.pos.noshowprotection

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosNoShowProtectionRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.pos.PosNoShowProtection
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionParams
import net.quamera.business.lib.data.business.pos.PosPayByAppStatus
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.views.createForNoShowProtectionNavigationOption
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PosNoShowProtectionViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<PosNoShowProtectionViewModel.EntryDataObject>(resolvers) {

    class EntryDataObject(
        val posSettings: PosSettings?,
        val entrancePath: String
    ) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.NO_SHOW_PROTECTION)

    class ExitDataObject : BaseExitDataObject()

    private var cancellationPolicy: String? = null
    private var posNoShowProtectionParams: PosNoShowProtectionParams? = null
    /**
     * Stays null until the first response is handled; it marks the first load and gates
     * openSettings.
     */
    private var posNoShowProtectionResponse: PosNoShowProtectionResponse? = null
    /**
     * Set when a policy edit is posted, so the next handled response shows a saved toast.
     */
    private var showSavedToast = false

    private val entrancePath = data.entrancePath
    private var posSettings: PosSettings? = data.posSettings
    /**
     * Order matters: reportEvent reads index 0 as deposits and index 1 as cancellation fees, and
     * updateOptionsListingParams matches these same title ids to pick badges.
     */
    private val navigationOptions: List<Pair<Int, () -> Unit>> = listOf(
        R.string.prepayments to this::openDepositsSettings,
        R.string.pos_transactions_title_deposits to this::openCancellationFeesSettings,
        R.string.pos_deposit_policy_title to this::onCancellationPolicyClicked,
        R.string.pos_no_show_protection_trusted_client_hint_title to this::onTrustedClientClicked,
    )

    val optionsListingParams = MutableStateFlow<List<ListingBasicParams>>(emptyList())
    val headerButton = ClickableContent(
        content = ActionButtonParams.Content.TextWithIconRight(
            text = getString(R.string.stripe_how_it_works),
            icon = IconParams(
                iconId = R.drawable.control_help_circle,
            ),
        ),
        onClick = ::onHintClicked,
    )

    init {
        // Missing settings are fetched first; passed-in settings are checked at once.
        posSettings.let {
            if (it == null) {
                requestPosSettings()
            } else {
                handlePosSettingsData()
            }
        }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is PosCancellationPolicyViewModel.ExitDataObject) {
            handlePosCancellationPolicyData(data)
        } else if (data is NoShowProtectionRulesViewModel.ExitDataObject) {
            // A null response means the rules screen has nothing new, so the listing is left as it
            // is.
            data.posNoShowProtectionResponse?.let { handlePosNoShowProtectionResponse(it) }
        }
    }

    override fun backPressed() {
        reportEvent(eventAction = "cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onHintClicked() {
        reportEvent(eventAction = "info_clicked")
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.stripe_how_it_works),
                hint = getString(R.string.no_show_protection_hint_content),
            )
        )
    }

    internal fun openDepositsSettings() {
        openSettings(NoShowProtectionRulesViewModel.Type::Deposits)
    }

    internal fun openCancellationFeesSettings() {
        openSettings(NoShowProtectionRulesViewModel.Type::CancellationFees)
    }

    /**
     * Does nothing until a response is loaded; typeAssigner, such as the Type::Deposits
     * constructor reference, builds the rules screen type from that response.
     */
    private fun openSettings(typeAssigner: (PosNoShowProtectionResponse) -> NoShowProtectionRulesViewModel.Type) {
        posNoShowProtectionResponse?.let {
            val type: NoShowProtectionRulesViewModel.Type = typeAssigner(it)
            reportEvent(
                eventAction = "proceed_clicked",
                nspSetting = type.settingName,
            )
            navigateTo(
                NoShowProtectionRulesViewModel.EntryDataObject(
                    type = type,
                    entrancePath = entrancePath,
                )
            )
        }
    }

    internal fun onCancellationPolicyClicked() {
        reportEvent(
            eventAction = "proceed_clicked",
            nspSetting = AnalyticsConstants.NoShowProtectionSetting.CANCELLATION_POLICY,
        )
        // Before any policy is loaded, the policy screen opens with an empty string.
        navigateTo(PosCancellationPolicyViewModel.EntryDataObject(cancellationPolicy ?: ""))
    }

    internal fun onTrustedClientClicked() {
        reportEvent(
            eventAction = "proceed_clicked",
            nspSetting = AnalyticsConstants.NoShowProtectionSetting.TRUSTED_CLIENT,
        )
        navigateTo(PosTrustedClientsSettingsViewModel.EntryDataObject())
    }

    private fun updateOptionsListingParams(services: List<Service>) {
        // Services with no protection set are dropped and add nothing to either badge count.
        val servicesNoShowProtections = services.mapNotNull { it.noShowProtection }

        // One listing per option, in the same order; only the prepayments and deposits titles get
        // a badge, the rest get null.
        optionsListingParams.value = navigationOptions.map { (title, action) ->
            ListingBasicParams.createForNoShowProtectionNavigationOption(
                title = getString(title),
                badgeParams = when (title) {
                    R.string.prepayments -> {
                        createBadgeParams(
                            servicesNoShowProtections.filter { it.type == PosNoShowProtectionFeeType.PREPAYMENT },
                        )
                    }
                    R.string.pos_transactions_title_deposits -> {
                        createBadgeParams(
                            servicesNoShowProtections.filter { it.type == PosNoShowProtectionFeeType.CANCELLATION_FEE },
                        )
                    }
                    else -> null
                },
                onClick = action,
            )
        }
    }

    private fun createBadgeParams(servicesNoShowProtections: List<PosNoShowProtection>): BadgeParams {
        // Rules counts distinct protections by equality, while services counts every entry. Three
        // services sharing one equal protection give 1 rule and 3 services. An empty list gives 0
        // of each, so the text falls back to the rules plural and the style is Basic.
        val rules = servicesNoShowProtections.distinct().size
        val services = servicesNoShowProtections.size
        return BadgeParams(
            text = if (services > 0) {
                StringUtils.format2Values(
                    value1 = getQuantityString(R.plurals.plural_rules, rules),
                    value2 = getQuantityString(R.plurals.plural_service, services),
                    format = StringUtils.Format2Values.DOT_WITH_SPACES,
                )
            } else {
                getQuantityString(R.plurals.plural_rules, rules)
            },
            style = if (rules > 0) BadgeParams.Style.Positive else BadgeParams.Style.Basic,
            size = BadgeParams.Size.Small,
        )
    }

    private fun handlePosCancellationPolicyData(data: PosCancellationPolicyViewModel.ExitDataObject) {
        if (data.isResultOk()) {
            showSavedToast = true
            // Without loaded params nothing is posted, and the toast flag stays set for the next
            // handled response.
            posNoShowProtectionParams?.let { params ->
                params.noShowProtectionPolicy = data.cancellationPolicy
                requestUpdateNoShowProtectionSettings(params)
            }
        }
    }

    private fun requestNoShowProtectionSettings() {
        resolve(
            request = getRequestEndpoint(PosNoShowProtectionRequest::class.java)
                .get(getBusinessId()),
            onSuccess = ::handlePosNoShowProtectionResponse,
            onFailure = { finishWithResult(ExitDataObject()) }
        )
    }

    private fun requestUpdateNoShowProtectionSettings(params: PosNoShowProtectionParams) {
        resolve(
            request = getRequestEndpoint(
                PosNoShowProtectionRequest::class.java,
                requestType = RequestType.Quamera(true),
            ).post(
                getBusinessId(),
                params,
            ),
            onSuccess = ::handlePosNoShowProtectionResponse,
            onFailure = { posNoShowProtectionParams?.let { finishWithResult(ExitDataObject()) } },
        )
    }

    internal fun handlePosNoShowProtectionResponse(response: PosNoShowProtectionResponse) {
        // Read before the field is overwritten below, so it is true only for the first handled
        // response.
        val firstTime = posNoShowProtectionResponse == null
        posNoShowProtectionResponse = response
        // Params are rebuilt from every response with an empty services list; only the policy,
        // cancel time and auto-charge flag are carried over.
        posNoShowProtectionParams = PosNoShowProtectionParams(
            services = emptyList(),
            noShowProtectionPolicy = response.noShowProtectionPolicy,
            noShowCancelTimeOption = response.depositCancelTime,
            autoChargeCancellationFee = response.isAutoChargeCancellationFee,
        )
        cancellationPolicy = response.noShowProtectionPolicy
        // Rebuilding the listing here also refreshes the badge styles that reportEvent reads.
        updateOptionsListingParams(response.allServices)

        if (showSavedToast) {
            showSuccessToast(getString(R.string.saved))
            // Cleared so that later refreshes, such as one from the rules screen, show no toast.
            showSavedToast = false
        }

        // The opening is reported only once, after the first loaded response
        if (firstTime) {
            reportEvent(eventAction = "view_opened")
        }
    }

    private fun requestPosSettings() {
        resolve(
            request = getRequestEndpoint(PosSettingsRequest::class.java)
                .get(getBusinessId()),
            onSuccess = { response: PosSettingsResponse ->
                posSettings = response.pos
                handlePosSettingsData()
            },
        )
    }

    private fun handlePosSettingsData() {
        // Null settings or any status other than ENABLED close the screen with an empty result.
        if (posSettings?.payByAppStatus == PosPayByAppStatus.ENABLED) {
            requestNoShowProtectionSettings()
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    private fun reportEvent(
        eventAction: String,
        nspSetting: AnalyticsConstants.NoShowProtectionSetting? = null,
    ) {
        analyticsResolver.reportNoShowProtectionAction(
            screenName = "nsp_dashboard",
            eventAction = eventAction,
            nspSetting = nspSetting,
            isDepositSetup = optionsListingParams.value.getOrNull(0)?.mainBadgeParams?.style == BadgeParams.Style.Positive,
            isCancellationFeeSetUp = optionsListingParams.value.getOrNull(1)?.mainBadgeParams?.style == BadgeParams.Style.Positive,
            entrancePath = entrancePath,
        )
    }
}

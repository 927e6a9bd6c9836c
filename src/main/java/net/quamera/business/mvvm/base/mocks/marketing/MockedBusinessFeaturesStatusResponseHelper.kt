/*
 * Builds canned marketing feature-status data: a boost summary plus social media, message blast,
 * service promotion and invite-customer entries. Each entry is an anonymous subclass that fixes
 * its status, color and label. get() passes them positionally into a
 * BusinessFeaturesStatusResponse, so the argument order must follow that constructor. The boost
 * and promotion entries are rebuilt on every call from the caller's switches, while the other
 * three are single shared instances created once with the object.
 */
package net.quamera.business.mvvm.base.mocks.marketing

import net.quamera.business.lib.connection.response.business.BusinessFeaturesStatusResponse
import net.quamera.business.lib.data.business.featuresstatus.BoostBan
import net.quamera.business.lib.data.business.featuresstatus.BoostBanType
import net.quamera.business.lib.data.business.featuresstatus.BoostSummary
import net.quamera.business.lib.data.business.featuresstatus.BoostWarning
import net.quamera.business.lib.data.business.featuresstatus.BoostWarningType
import net.quamera.business.lib.data.business.featuresstatus.FeatureColor
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.lib.data.business.featuresstatus.InviteCustomersData
import net.quamera.business.lib.data.business.featuresstatus.MessageBlastData
import net.quamera.business.lib.data.business.featuresstatus.PromotionData
import net.quamera.business.lib.data.business.featuresstatus.SocialMediaData

object MockedBusinessFeaturesStatusResponseHelper {

    const val BOOST_WARNING_TEXT_FULL = "boost_warning_text_full"
    const val BOOST_WARNING_TEXT_SHORT = "boost_warning_text_short"

    /**
     * The ban and the warning are attached only when their flags are true and are null otherwise.
     * The warning is pre-suspension and carries the two public text constants, so callers can
     * match the shown text against them.
     */
    fun getBoost(
        status: FeatureStatus,
        autoSuspensionEnabled: Boolean = false,
        banApplied: Boolean = false,
        warningApplied: Boolean = false
    ) =
        object : BoostSummary(
            "2023-08-10",
            3,
            "$30.00",
            autoSuspensionEnabled,
            getBoostBan().takeIf { banApplied },
            BoostWarning(BoostWarningType.PRE_SUSPENSION, BOOST_WARNING_TEXT_FULL, BOOST_WARNING_TEXT_SHORT).takeIf { warningApplied }
        ) {
            // A banned boost is reported as not eligible, the label keeps the requested status
            override val status: FeatureStatus = if (!banApplied) status else FeatureStatus.NOT_ELIGIBLE
            // The color stays green even when a ban forces NOT_ELIGIBLE; for example, banApplied
            // true with ACTIVE gives status NOT_ELIGIBLE, label ACTIVE and green.
            override val statusColor: FeatureColor = FeatureColor.GREEN
            override val label: String = status.name
        }

    fun getBoostBan(): BoostBan = BoostBan(BoostBanType.TERMINATION_WITH_INVOICE, BAN_ACTIVE_FROM, BAN_ACTIVE_TILL)

    val inviteCustomers: InviteCustomersData =
        object : InviteCustomersData() {
            override val status: FeatureStatus = FeatureStatus.INACTIVE
            override val statusColor: FeatureColor = FeatureColor.ORANGE
            override val label: String = "3 clients to invite"
        }

    val socialMedia: SocialMediaData =
        object : SocialMediaData() {
            override val status: FeatureStatus = FeatureStatus.INACTIVE
            override val statusColor: FeatureColor = FeatureColor.GRAY
            override val label: String = "Inactive"
        }

    val messageBlast: MessageBlastData =
        object : MessageBlastData() {
            override val status: FeatureStatus = FeatureStatus.ACTIVE
            override val statusColor: FeatureColor = FeatureColor.GREEN
            override val label: String = "Active"
        }

    /**
     * Only the status follows the argument; the color and label stay green and Running even for a
     * status such as INACTIVE.
     */
    fun getServicePromotions(status: FeatureStatus) =
        object : PromotionData(
            appointmentsCount = 1,
            promotionTypesCount = 10,
            estimatedRevenue = "$100.00",
            lastActionDate = "2023-08-16"
        ) {
            override val status: FeatureStatus = status
            override val statusColor = FeatureColor.GREEN
            override val label = "Running"
        }

    /**
     * The defaults give an active boost and active promotions with no ban or warning.
     * Auto-suspension is not exposed here, so it always stays false.
     */
    fun get(
        boostStatus: FeatureStatus = FeatureStatus.ACTIVE,
        servicePromotionsStatus: FeatureStatus = FeatureStatus.ACTIVE,
        boostBanned: Boolean = false,
        boostWarningApplied: Boolean = false
    ) =
        BusinessFeaturesStatusResponse(
            getBoost(
                status = boostStatus,
                banApplied = boostBanned,
                warningApplied = boostWarningApplied,
            ),
            socialMedia,
            messageBlast,
            getServicePromotions(servicePromotionsStatus),
            inviteCustomers
        )

    /**
     * These are the ban dates used by getBoostBan; declaring them after use is fine for
     * compile-time constants in an object.
     */
    private const val BAN_ACTIVE_FROM = "2024-10-10"
    private const val BAN_ACTIVE_TILL = "2025-10-10"
}

/*
 * Builds localized display text for onboarding services: a service's shortest variant duration in
 * hours and minutes, and a label for each variant type. The duration gets a trailing plus when the
 * service's variants differ in duration. All strings come through the given ResourcesResolver, and
 * getServiceDurationText passes its formatting to getDurationText.
 */
package net.quamera.kmp.business.onboarding.logic.utils.services

import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.unit_hour
import lanlevik.business_onboarding.generated.resources.unit_minute
import lanlevik.business_onboarding.generated.resources.varianttype_combo
import lanlevik.business_onboarding.generated.resources.varianttype_dont_show
import lanlevik.business_onboarding.generated.resources.varianttype_fixed_price
import lanlevik.business_onboarding.generated.resources.varianttype_free
import lanlevik.business_onboarding.generated.resources.varianttype_starts_at
import lanlevik.business_onboarding.generated.resources.varianttype_varies

import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.Service
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.VariantType
import net.quamera.kmp.business.onboarding.logic.resolvers.ResourcesResolver
import net.quamera.kmp.business.onboarding.logic.utils.StringUtils

internal object ServicesUtils {

    internal fun getServiceDurationText(service: Service, resourcesResolver: ResourcesResolver): String {

        val variants = service.variants

        // With no variants the duration is 0 minutes and no plus is added. Durations 30, 45 and 30
        // give 30 and flag a difference.
        val (duration, hasDiffVariantDuration) = if (variants.isNullOrEmpty()) {
            0 to false
        } else {

            // Min duration of all variants
            variants.minOf { it.duration } to
                    // True if at least one variant has different duration than others
                    (variants.distinctBy { it.duration }.size > 1)
        }

        // Durations 90 and 120 give the text for Hour(90), that is 1 hour and 30 minutes, followed
        // by "+".
        return getDurationText(
            duration = Hour(duration),
            resourcesResolver = resourcesResolver,
        ) + if (hasDiffVariantDuration) "+" else ""
    }

    internal fun getDurationText(duration: Hour, resourcesResolver: ResourcesResolver): String {

        var text = ""

        if (duration.hour > 0) {
            text += StringUtils.formatSafe(
                resourcesResolver.getString(Res.string.unit_hour),
                duration.hour
            )
        }

        // Minutes are shown when they are nonzero, or when there is no hour text, so a zero
        // duration still yields a minute string. 120 minutes yields only the hour part.
        if (duration.minute > 0 || text.isEmpty()) {
            if (text.isNotEmpty()) text += " "
            text += StringUtils.formatSafe(
                resourcesResolver.getString(Res.string.unit_minute),
                duration.minute
            )
        }

        return text
    }

    /**
     * Adding a VariantType value stops this when from compiling until that value gets a label.
     */
    internal fun getVariantTypeLabelText(variantType: VariantType, resourcesResolver: ResourcesResolver): String {

        return resourcesResolver.getString(
            when (variantType) {
                VariantType.FIXED_PRICE -> Res.string.varianttype_fixed_price
                VariantType.FREE -> Res.string.varianttype_free
                VariantType.STARTS_AT -> Res.string.varianttype_starts_at
                VariantType.VARIES -> Res.string.varianttype_varies
                VariantType.DONT_SHOW -> Res.string.varianttype_dont_show
                VariantType.COMBO -> Res.string.varianttype_combo
            }
        )
    }
}

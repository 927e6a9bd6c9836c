package net.quamera.business.utils

import android.content.Context
import java.io.Serializable
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.VariantType.Companion.isTypeWithPrice
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.pos.PosNoShowProtection
import net.quamera.business.lib.data.business.pos.PosNoShowProtection.Companion.getPercentageOrZero
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.utils.StringUtils

object ServiceUtils {

    /**
     * Each choice pairs the translated label with the enum itself as its Serializable value.
     */
    @JvmStatic
    fun prepareVariantTypeChoices(context: Context) =
        ArrayList(VariantType.getStandardTypes().map { variantType ->
            ValuePickerView.ValuePickerData(
                TextUtils.translateEnum(context, variantType),
                variantType as Serializable
            )
        })

    /**
     * A service imported without a length: a variant with no duration, or no variants at all.
     */
    fun isDurationMissing(service: Service): Boolean =
        service.variants.isNullOrEmpty() || service.variants.any { it.duration <= 0 }

    /**
     * A variant whose type shows a price but that has none. Free, varying and hidden prices need
     * no amount.
     */
    fun isPriceMissing(service: Service): Boolean =
        service.variants.orEmpty().any { variant -> variant.type?.isTypeWithPrice() == true && variant.price == null }

    fun hasAnyServiceMissingDuration(services: List<Service>): Boolean = services.any { isDurationMissing(it) }

    /**
     * True when no service lacks a duration or a price, so the imported services need no edits.
     */
    fun isServicesDataComplete(services: List<Service>): Boolean =
        services.none { isDurationMissing(it) || isPriceMissing(it) }

    fun getNoShowProtectionText(noShowProtection: PosNoShowProtection?, cacheResolver: CacheResolver): String? {
        // Percentage wins over amount when both are set. Any other case with no percentage and no
        // amount gives null.
        return if (noShowProtection?.percentage != null) {
            StringUtils.formatValue(
                noShowProtection.getPercentageOrZero().toString(),
                StringUtils.Format1Value.PERCENT
            )
        } else if (noShowProtection?.amount != null) {
            // A missing currency gives null, just as when nothing is set.
            cacheResolver.getCurrency()?.parseDouble(noShowProtection.amount)
        } else {
            null
        }
    }

}

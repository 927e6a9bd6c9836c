package net.quamera.business.utils

import android.content.Context
import java.io.Serializable
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.business.pos.PosNoShowProtection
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

    fun getNoShowProtectionText(noShowProtection: PosNoShowProtection?, cacheResolver: CacheResolver): String? {
        // Percentage wins over amount when both are set. Any other case with no percentage and no
        // amount gives null.
        return if (noShowProtection?.percentage != null) {
            StringUtils.formatValue(
                PosNoShowProtection.getPercentageOrZero(noShowProtection).toString(),
                StringUtils.Format1Value.PERCENT
            )
        } else if (noShowProtection?.amount != null) {
            // A missing currency gives null, just as when nothing is set.
            cacheResolver.currency?.parseDouble(noShowProtection.amount)
        } else {
            null
        }
    }

}

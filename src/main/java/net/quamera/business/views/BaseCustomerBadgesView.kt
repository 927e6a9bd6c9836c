/*
 * Decides which customer badges to show and applies that choice to a row of badge views that
 * subclasses supply. The Params.create overloads turn three customer data types into the same four
 * flags, and the Boolean overload then picks the badges. A blacklisted customer gets only the
 * blacklisted badge. Otherwise the promo badge takes priority over the user badge, and the
 * first-visit badge can appear with either. assign then shows or hides the whole row and each
 * badge from the resulting Params.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import java.io.Serializable
import net.quamera.business.lib.data.business.customers.CustomerCompacted
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerSimpleData

abstract class BaseCustomerBadgesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable so a subclass may have no blacklisted badge; assign skips it through the safe call
     * while still setting the other three badges.
     */
    abstract val blacklistedBadge: View?

    abstract val isUserBadge: View

    abstract val fromPromoBadge: View

    abstract val firstVisitBadge: View

    fun assign(params: Params) {
        // When none of the four flags is set, the whole row is hidden.
        isVisible = params.isVisible

        blacklistedBadge?.isVisible = params.isBlacklistedBadgeVisible
        fromPromoBadge.isVisible = params.isFromPromoBadgeVisible
        isUserBadge.isVisible = params.isUserBadgeVisible
        firstVisitBadge.isVisible = params.isFirstVisitBadgeVisible
    }

    /**
     * Serializable so the chosen badge state can be passed wherever a Serializable value is
     * required, not only straight into assign.
     */
    data class Params(
        val isVisible: Boolean,
        val isBlacklistedBadgeVisible: Boolean,
        val isFromPromoBadgeVisible: Boolean,
        val isUserBadgeVisible: Boolean,
        val isFirstVisitBadgeVisible: Boolean,
    ) : Serializable {
        companion object {
            @JvmStatic
            fun create(customerDetailed: CustomerDetailed) = with(customerDetailed) {
                // The user flag here comes from whether customerProfile is present, not from a
                // stored flag.
                create(
                    customerMergedData.blacklisted,
                    fromPromo,
                    customerProfile != null,
                    firstVisit,
                )
            }

            @JvmStatic
            fun create(customerCompacted: CustomerCompacted) = with(customerCompacted) {
                create(blacklisted, fromPromo, isUser, firstVisit)
            }

            @JvmStatic
            fun create(customerSimpleData: CustomerSimpleData) = with(customerSimpleData) {
                create(isBlacklisted, isFromPromo, isUser, isFirstVisit)
            }

            @JvmStatic
            fun create(
                blacklisted: Boolean,
                fromPromo: Boolean,
                isUser: Boolean,
                firstVisit: Boolean
            ): Params {
                // The row is shown if any flag is set, even when the blacklisted branch then shows
                // only one badge.
                val isVisible = blacklisted || firstVisit || isUser || fromPromo

                var isBlacklistedBadgeVisible = false
                var isFromPromoBadgeVisible = false
                var isUserBadgeVisible = false
                var isFirstVisitBadgeVisible = false

                // A blacklisted customer shows only the blacklisted badge
                if (!blacklisted) {
                    // Promo and user badges are exclusive: fromPromo=true and isUser=true gives
                    // only the promo badge.
                    if (fromPromo) {
                        isFromPromoBadgeVisible = true
                    } else if (isUser) {
                        isUserBadgeVisible = true
                    }

                    // First visit is independent of the promo/user choice, so a promo first-time
                    // customer shows two badges.
                    isFirstVisitBadgeVisible = firstVisit
                } else {
                    // Example: blacklisted=true and firstVisit=true gives isVisible=true with only
                    // this badge on, because the first-visit flag is never read in this branch.
                    isBlacklistedBadgeVisible = true
                }

                return Params(
                    isVisible,
                    isBlacklistedBadgeVisible,
                    isFromPromoBadgeVisible,
                    isUserBadgeVisible,
                    isFirstVisitBadgeVisible
                )
            }
        }
    }
}

/*
 * Maps the current access level onto fixed profile feature flags, one Configuration per level
 * tier. The object holds no state and builds a new Configuration on every call.
 */
package net.quamera.business.fragments

import net.quamera.business.fragments.ProfileFragment.Configuration
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.utils.AccessLevelUtils.isAtLeast

// Builds the profile screen configuration for the current user's access level
internal object ProfileConfigurationFactory : () -> Configuration {

    override fun invoke(): Configuration {
        // The when tries the checks top to bottom and takes the first that passes, so the order
        // OWNER, MANAGER, RECEPTION decides the result when several pass.
        return when {
            // Owners get every section and the platform-opinion prompt, but send-messages is off
            // and isEditable is false.
            isAtLeast(AccessLevel.OWNER) -> {
                Configuration(
                    canChangeCategories = true,
                    showMainCategory = true,
                    showCalendar = true,
                    showAutoMarketing = true,
                    showReferAFriend = true,
                    showShowcases = true,
                    showCustomTabView = true,
                    showSendMessages = false,
                    isEditable = false,
                    showPaidPromotion = true,
                    showEcommerce = true,
                    showLeaveAnOpinionAboutPlatform = true,
                )
            }

            // Managers match owners except that send-messages is on and the platform-opinion
            // prompt is off.
            isAtLeast(AccessLevel.MANAGER) -> {
                Configuration(
                    canChangeCategories = true,
                    showMainCategory = true,
                    showCalendar = true,
                    showAutoMarketing = true,
                    showReferAFriend = true,
                    showShowcases = true,
                    showCustomTabView = true,
                    showSendMessages = true,
                    isEditable = false,
                    showPaidPromotion = true,
                    showEcommerce = true,
                    showLeaveAnOpinionAboutPlatform = false,
                )
            }

            // Reception loses category changes, the main category, the calendar, paid promotion
            // and e-commerce, keeps marketing, referral, showcases and custom tabs, and is the
            // first tier with isEditable true.
            isAtLeast(AccessLevel.RECEPTION) -> {
                Configuration(
                    canChangeCategories = false,
                    showMainCategory = false,
                    showCalendar = false,
                    showAutoMarketing = true,
                    showReferAFriend = true,
                    showShowcases = true,
                    showCustomTabView = true,
                    showSendMessages = true,
                    isEditable = true,
                    showPaidPromotion = false,
                    showEcommerce = false,
                    showLeaveAnOpinionAboutPlatform = false,
                )
            }

            else -> {
                // Any level failing all three checks keeps only send-messages and isEditable;
                // every feature section is hidden.
                Configuration(
                    canChangeCategories = false,
                    showMainCategory = false,
                    showCalendar = false,
                    showAutoMarketing = false,
                    showReferAFriend = false,
                    showShowcases = false,
                    showCustomTabView = false,
                    showSendMessages = true,
                    isEditable = true,
                    showPaidPromotion = false,
                    showEcommerce = false,
                    showLeaveAnOpinionAboutPlatform = false,
                )
            }
        }
    }

}

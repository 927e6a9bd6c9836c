/*
 * Names the four message blasts screens, each entry exposing a FirebaseScreenName through the
 * screenName property of FirebaseScreenNameContainer.
 */
package net.quamera.business.utils.analytics.features.blast

import net.quamera.business.utils.analytics.firebase.FirebaseScreenName
import net.quamera.business.utils.analytics.firebase.FirebaseScreenNameContainer

enum class BusinessMessageBlastsScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {

    /**
     * Each entry has the same name as the constant it wraps, so a new screen needs its
     * FirebaseScreenName constant first.
     */
    MESSAGE_BLASTS(
        screenName = FirebaseScreenName.MESSAGE_BLASTS,
    ),
    MESSAGE_BLASTS_GROUPS(
        screenName = FirebaseScreenName.MESSAGE_BLASTS_GROUPS,
    ),
    MESSAGE_BLASTS_DETAILS(
        screenName = FirebaseScreenName.MESSAGE_BLASTS_DETAILS,
    ),
    MESSAGE_BLASTS_SENT(
        screenName = FirebaseScreenName.MESSAGE_BLASTS_SENT
    )
}

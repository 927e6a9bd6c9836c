/*
 * Names the five business main tabs as analytics screens, each entry exposing the
 * FirebaseScreenName constant of the same name through FirebaseScreenNameContainer.
 */
package net.quamera.business.utils.analytics.features.businessmaintab

import net.quamera.business.utils.analytics.firebase.FirebaseScreenName
import net.quamera.business.utils.analytics.firebase.FirebaseScreenNameContainer

enum class BusinessMainTabScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {

    /**
     * This package has one action enum named after each entry, such as
     * AppointmentsBusinessMainTabEventAction for APPOINTMENTS.
     */
    APPOINTMENTS(
        screenName = FirebaseScreenName.APPOINTMENTS,
    ),
    CLIENT_CARDS(
        screenName = FirebaseScreenName.CLIENT_CARDS,
    ),
    CHECKOUT(
        screenName = FirebaseScreenName.CHECKOUT,
    ),
    MARKETING(
        screenName = FirebaseScreenName.MARKETING,
    ),
    PROFILE(
        screenName = FirebaseScreenName.PROFILE,
    ),
}

/*
 * Wraps shared FirebaseEventAction values in constants scoped to business settings. Each constant
 * carries the same-named FirebaseEventAction and exposes it through the action property of
 * FirebaseEventActionContainer, so it can go wherever that container type is accepted.
 */
package net.quamera.business.utils.analytics.features.bizsettings

import net.quamera.business.utils.analytics.firebase.FirebaseEventAction
import net.quamera.business.utils.analytics.firebase.FirebaseEventActionContainer

enum class BizSettingsEventAction(override val action: FirebaseEventAction) : FirebaseEventActionContainer {

    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),

    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
    PROCEED_CLICKED(FirebaseEventAction.PROCEED_CLICKED),
    ITEM_CLICKED(FirebaseEventAction.ITEM_CLICKED),

    GO_TO_SERVICES_CLICKED(FirebaseEventAction.GO_TO_SERVICES_CLICKED),
    GO_TO_STAFF_CLICKED(FirebaseEventAction.GO_TO_STAFF_CLICKED),

    KYC_BANNER_CLICKED(FirebaseEventAction.KYC_BANNER_CLICKED),
    FINISH_SETUP_CLICKED(FirebaseEventAction.FINISH_SETUP_CLICKED),

    SUBSCRIBE_CLICKED(FirebaseEventAction.SUBSCRIBE_CLICKED),

    ACCOUNT_DELETION_CLICKED(FirebaseEventAction.ACCOUNT_DELETION_CLICKED),

    SEARCH_USED(FirebaseEventAction.SEARCH_USED),

    BACK_CLICKED(FirebaseEventAction.BACK_CLICKED),
    NEXT_CLICKED(FirebaseEventAction.NEXT_CLICKED),

    /**
     * PROCEED_CLICKED_SAVE wraps a FirebaseEventAction of its own, separate from PROCEED_CLICKED.
     */
    PROCEED_CLICKED_SAVE(FirebaseEventAction.PROCEED_CLICKED_SAVE),
}

/*
 * Holds the mutation's error list, which may be null or a list.
 */
package ai.priledex.chat.api

import ai.priledex.obfs.status.MutationError

data class DisableNotificationsPayload(
    val errors: List<MutationError>?
)

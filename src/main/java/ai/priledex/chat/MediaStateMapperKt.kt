/*
 * Maps an Author to the carousel's AuthorState: a loaded author keeps its id, names and image URL,
 * while AppUserSender maps to EmptyState.
 */
package ai.priledex.chat

import ai.priledex.obfs.chat.AppUserSender
import ai.priledex.obfs.chat.Author
import ai.priledex.obfs.chat.LoadedState
import ai.priledex.obfs.carousel.AuthorState
import ai.priledex.obfs.carousel.ContentState
import ai.priledex.obfs.carousel.EmptyState

internal fun Author.toUiState(): AuthorState {
    return when (this) {
        is LoadedState -> ContentState(userId, firstName, lastName, imageUrl)
        AppUserSender -> EmptyState
    }
}

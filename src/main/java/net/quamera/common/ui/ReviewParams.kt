/*
 * A sealed hierarchy holds the display data for one review in two forms. The compact preview
 * carries a single show-more callback. The full form adds an avatar URL, like and dislike
 * reactions, an edit-or-report action, optional photos, an optional reply and a separator flag.
 * Both forms implement the six abstract fields, so callers can read the name, rating, date and
 * texts without knowing the subtype, and match on it only for the extra fields.
 */
package net.quamera.common.ui

import net.quamera.common.ui.utils.ClickableContent

sealed class ReviewParams {

    abstract val userName: String
    abstract val verified: Boolean
    /**
     * No range is enforced here; the sample preview passes 4.
     */
    abstract val starsCount: Int
    abstract val appointmentDate: String
    abstract val additionalDescription: String
    abstract val comment: String

    data class SmallPreview(
        override val userName: String,
        override val appointmentDate: String,
        override val verified: Boolean,
        override val starsCount: Int,
        override val additionalDescription: String,
        override val comment: String,
        val onShowMoreClicked: () -> Unit
    ) : ReviewParams() {
        companion object
    }

    /**
     * Photos and reply default to null and the separator to hidden, so a full review can be built
     * from the shared fields plus avatar, reactions and action alone.
     */
    data class Full(
        val userImageUrl: String,
        override val userName: String,
        override val appointmentDate: String,
        override val verified: Boolean,
        override val starsCount: Int,
        override val additionalDescription: String,
        override val comment: String,
        val likes: Reaction,
        val dislikes: Reaction,
        val additionalAction: ClickableContent<AdditionalActionType>,
        val photos: List<ClickableContent<String>>? = null,
        val reply: Reply? = null,
        val separatorVisible: Boolean = false
    ) : ReviewParams() {
        companion object
    }

    /**
     * The count and the reacted flag are separate values, so the caller must update both after a
     * click.
     */
    data class Reaction(
        val count: Int,
        val reacted: Boolean,
        val onClick: () -> Unit
    )

    data class Reply(
        val author: String,
        val date: String,
        val text: String
    )

    /**
     * Selects which of the two actions the full review's additional action carries.
     */
    enum class AdditionalActionType { EDIT, REPORT }

    companion object
}

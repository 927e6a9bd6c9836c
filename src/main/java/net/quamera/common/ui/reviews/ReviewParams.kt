/*
 * Describes the data a review card is drawn from, in two forms that share one set of fields. The
 * sealed base declares what every review has: author, date, verified and report actions, star
 * count, description, comment text and source. Full adds an avatar and optional photos, an owner
 * reply, a separator flag, a bottom button and an edit action. SmallPreview adds only a callback
 * for expanding the review. The empty companion objects let extension functions, such as sample
 * builders, be attached to each type.
 */
package net.quamera.common.ui.reviews

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

/**
 * Because the class is sealed, a `when` over ReviewParams is exhaustive with just the Full and
 * SmallPreview branches.
 */
sealed class ReviewParams {

    abstract val userName: String

    abstract val appointmentDate: String

    /**
     * The shown code uses ClickableItem.Show { } with a click lambda and ClickableItem.Hide;
     * report behaves the same way.
     */
    abstract val verified: ClickableItem

    abstract val starsCount: Int

    abstract val additionalDescription: String

    abstract val comment: String

    abstract val source: ReviewSource

    abstract val report: ClickableItem

    /**
     * With its defaults, a caller passes only the required fields and gets no photos, no reply, no
     * separator, no button, and hidden report and edit actions.
     */
    data class Full(
        val userImageUrl: String,
        override val userName: String,
        override val appointmentDate: String,
        override val verified: ClickableItem,
        override val starsCount: Int,
        override val additionalDescription: String,
        override val comment: String,
        override val source: ReviewSource,
        val photos: List<ClickableContent<String>>? = null,
        val reply: Reply? = null,
        val separatorVisible: Boolean = false,
        val bottomButtonParams: ActionButtonParams? = null,
        override val report: ClickableItem = ClickableItem.Hide,
        val edit: ClickableItem = ClickableItem.Hide,
    ) : ReviewParams() {

        companion object
    }

    /**
     * onShowMoreClicked has no default. Because it is a lambda, data-class equality compares it by
     * reference.
     */
    data class SmallPreview(
        override val userName: String,
        override val appointmentDate: String,
        override val verified: ClickableItem,
        override val starsCount: Int,
        override val additionalDescription: String,
        override val comment: String,
        override val source: ReviewSource,
        override val report: ClickableItem = ClickableItem.Hide,
        val onShowMoreClicked: () -> Unit,
    ) : ReviewParams() {

        companion object
    }

    /**
     * Reply is only nested here for naming; it is not a ReviewParams subtype.
     */
    data class Reply(
        val avatar: String,
        val author: String,
        val date: String,
        val text: String,
    )

    enum class ReviewSource {
        QUAMERA, GOOGLE
    }

    companion object
}

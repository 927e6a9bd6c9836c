/*
 * Supplies Compose preview tooling with one sample review to render. The sample is a Full review
 * with every optional part filled in: four photos, an owner reply, a separator, a primary bottom
 * button and a visible report action. This lets a single preview show the largest form of the
 * card. The image URLs and photo contents are empty strings, and the click lambdas do nothing.
 */
package net.quamera.common.ui.reviews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

/**
 * Private, so the class is visible only within this file.
 */
private class ReviewParamsProvider : PreviewParameterProvider<ReviewParams> {

    /**
     * The override narrows the type to Sequence<ReviewParams.Full>. Sequence is covariant, so this
     * still satisfies the interface, and the sequence yields exactly one element.
     */
    override val values: Sequence<ReviewParams.Full> =
        sequenceOf(
            ReviewParams.Full(
                userName = "John Doe",
                appointmentDate = "Feb 12, 2023",
                verified = ClickableItem.Show {},
                starsCount = 4,
                additionalDescription = "<b>Service:</b> Hybrid manicure Fill in <br><b>Staff:</b> Jenny",
                comment = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious. TV’s are everywhere and they even have gaming...",
                userImageUrl = "",
                photos = (1..4).map {
                    // (1..4).map builds a list of four entries, each with empty content.
                    ClickableContent(content = "")
                },
                reply = ReviewParams.Reply(
                    avatar = "",
                    author = "John Doe",
                    date ="Feb 12, 2022",
                    text = "Thanks for your feedback!"
                ),
                separatorVisible = true,
                source = ReviewParams.ReviewSource.QUAMERA,
                bottomButtonParams = ActionButtonParams.createPrimary(
                    text = "Book with James",
                    primaryColor = ActionButtonParams.PrimaryColor.Sea,
                    size = ActionButtonParams.Size.Medium,
                ),
                report = ClickableItem.Show {}
            )
        )
}

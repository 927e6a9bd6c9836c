/*
 * Feeds Compose tooling one sample full review so the card can be previewed without real data. The
 * sample sets every optional field, including four photo entries, a reply and a visible separator.
 * Its like reaction is marked as reacted and its dislike is not, so both reaction states appear at
 * once.
 */
package net.quamera.common.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.ClickableContent

private class ReviewParamsProvider : PreviewParameterProvider<ReviewParams> {
    /**
     * Each element of this sequence is rendered as a separate preview, so adding a small preview
     * here would show that form too.
     */
    override val values = sequenceOf(
        ReviewParams.Full(
            userImageUrl = "",
            userName = "John Doe",
            appointmentDate = "Feb 12, 2023",
            verified = true,
            starsCount = 4,
            additionalDescription = "<b>Service:</b> Kids Regular Haircut (Under 12 Years Old) \u2022 Adam",
            comment = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious. TV\u2019s are everywhere and they even have gaming...",
            likes = ReviewParams.Reaction(10, reacted = true, onClick = {}),
            dislikes = ReviewParams.Reaction(0, reacted = false, onClick = {}),
            additionalAction = ClickableContent(ReviewParams.AdditionalActionType.REPORT),
            photos = List(4) { ClickableContent("") },
            reply = ReviewParams.Reply("John Doe", "Feb 12, 2022", "Thank you"),
            separatorVisible = true,
        )
    )
}

/*
 * Supplies previews of SnackBarParams: one fully populated bar per Type entry, then a bare
 * unanchored bar.
 */
package net.quamera.common.ui.banners

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

/**
 * Each type with a title, icon, close icon and button, then a bare description.
 */
internal class SnackBarPreviewProvider : PreviewParameterProvider<SnackBarParams> {
    /**
     * Mapping Type.entries gives three full bars for the three types, and the appended
     * description-only bar makes four. A new Type entry adds a preview automatically.
     */
    override val values: Sequence<SnackBarParams> = SnackBarParams.Type.entries.asSequence().map { type ->
        SnackBarParams(
            type = type,
            title = "Title",
            description = "Description of what happened",
            headerIcon = ClickableContent(R.drawable.control_info_circle_fill_off),
            close = ClickableItem.Show {},
            button = ActionButtonParams.createSecondary(text = "Action", size = ActionButtonParams.Size.Small),
        )
    } + SnackBarParams(type = SnackBarParams.Type.UNANCHORED, description = "Description only")
}

/*
 * Drives a hint dialog: `start` copies the entry data into Compose-backed properties (title,
 * subtitle, styled hint text and image resource) that the dialog UI reads and recomposes on. The
 * hint string is wrapped in `SpannedTextParams` with fixed styles for plain, bold and clickable
 * spans, and taps on clickable spans reach the caller's callback together with this view model.
 * Outside taps, the done button and back all go through `backPressed`, which finishes with an
 * empty `ExitDataObject`, so the caller cannot tell which way the dialog was closed.
 */
package net.quamera.business.mvvm.dialogs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.style.TextAlign
import java.io.Serializable
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

class HintDialogViewModel : BaseViewModel<HintDialogViewModel.EntryDataObject>() {

    /**
     * Inline image size in sp; it is `Serializable` so it can travel inside the entry data.
     */
    data class HintDialogInlineImageParams(
        val widthSp: Float,
        val heightSp: Float,
    ) : Serializable {

        /**
         * Width and height pass unchanged into a Compose `Size`: for example, 16f by 12f gives
         * `Size(16f, 12f)`, laid out with `PlaceholderVerticalAlign.AboveBaseline`.
         */
        fun toInlineContentProperties(): SpannedTextParams.InlineContentProperties =
            SpannedTextParams.InlineContentProperties(
                size = Size(
                    width = widthSp,
                    height = heightSp,
                ),
                verticalAlignment = PlaceholderVerticalAlign.AboveBaseline,
            )
    }

    class ExitDataObject : BaseExitDataObject()

    data class EntryDataObject(
        val title: String,
        val hint: String,
        val subtitle: String? = null,
        val imageResId: Int? = null,
        val inlineImageParams: HintDialogInlineImageParams? = null,
        val onHintTagClicked: ((model: BaseViewModel<*>, tag: String) -> Unit)? = null,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.HINT_DIALOG,
    ) {

        /**
         * Fixed-arity overloads fill every omitted field with null, which gives callers that
         * cannot use default arguments shorter ways to build the object.
         */
        constructor(
            title: String,
            hint: String,
        ) : this(
            title = title,
            hint = hint,
            subtitle = null,
            imageResId = null,
            inlineImageParams = null,
            onHintTagClicked = null,
        )

        constructor(
            title: String,
            hint: String,
            subtitle: String?,
        ) : this(
            title = title,
            hint = hint,
            subtitle = subtitle,
            imageResId = null,
            inlineImageParams = null,
            onHintTagClicked = null,
        )

        constructor(
            title: String,
            hint: String,
            subtitle: String?,
            imageResId: Int?,
        ) : this(
            title = title,
            hint = hint,
            subtitle = subtitle,
            imageResId = imageResId,
            inlineImageParams = null,
            onHintTagClicked = null,
        )

        constructor(
            title: String,
            hint: String,
            subtitle: String?,
            imageResId: Int?,
            inlineImageParams: HintDialogInlineImageParams?,
        ) : this(
            title = title,
            hint = hint,
            subtitle = subtitle,
            imageResId = imageResId,
            inlineImageParams = inlineImageParams,
            onHintTagClicked = null,
        )
    }

    /**
     * Each public property delegates to a `MutableState`, so writes in `start` trigger
     * recomposition; until `start` runs, the title is empty and the rest are null.
     */
    private val titleState = mutableStateOf("")
    var title: String by titleState

    private val subtitleState = mutableStateOf<String?>(null)
    var subtitle: String? by subtitleState

    private val hintParamsState = mutableStateOf<SpannedTextParams?>(null)
    var hintParams: SpannedTextParams? by hintParamsState

    private val imageResIdState = mutableStateOf<Int?>(null)
    var imageResId: Int? by imageResIdState

    /**
     * Every close path ends here with an empty result.
     */
    override fun backPressed() {
        finishWithResult(
            exitDataObject = ExitDataObject(),
        )
    }

    override fun start(data: EntryDataObject) {
        title = data.title
        subtitle = data.subtitle
        // Bold spans use `LabelM` and clickable spans `ContentSea`, while plain text uses
        // `ParagraphM`. Inside `onClick`, `this` is the view model, so the callback gets the model
        // and the span tag; when `onHintTagClicked` is null, clicks do nothing. Inline content
        // properties are null when no image size was given.
        hintParams = SpannedTextParams(
            text = data.hint,
            textProperties = SpannedTextParams.TextProperties(
                color = QuameraColor.ContentPrimary,
                textStyle = QuameraTextStyle.ParagraphM,
            ),
            boldTextProperties = SpannedTextParams.TextProperties(
                color = QuameraColor.ContentPrimary,
                textStyle = QuameraTextStyle.LabelM,
            ),
            clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                textProperties = SpannedTextParams.TextProperties(
                    color = QuameraColor.ContentSea,
                    textStyle = QuameraTextStyle.ParagraphM,
                ),
                onClick = { tag ->
                    data.onHintTagClicked?.invoke(this, tag)
                },
            ),
            textAlign = TextAlign.Left,
            inlineContentProperties = data.inlineImageParams?.toInlineContentProperties(),
        )
        imageResId = data.imageResId
    }

    /**
     * Tapping outside closes the dialog exactly like back.
     */
    fun onOutsideClicked() {
        backPressed()
    }

    /**
     * Done closes the same way as back, returning the same empty result.
     */
    fun onDoneClicked() {
        backPressed()
    }
}

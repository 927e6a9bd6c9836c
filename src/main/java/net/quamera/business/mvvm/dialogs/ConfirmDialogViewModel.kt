/*
 * Drives a confirmation dialog. A caller builds an EntryDataObject that describes the image,
 * texts, colours, up to four buttons and an optional tagged footer, and start copies it into
 * Compose state fields that the dialog UI reads. Each ButtonData becomes an ActionButtonParams
 * whose click wraps a fixed Result in an ExitDataObject and passes it to finishWithResult. Back
 * presses and taps outside the dialog report DISMISS, but only when the entry data allowed
 * dismissal. Every secondary constructor delegates to the primary EntryDataObject constructor,
 * directly or through the icon-taking constructor. Every createForRemovingDialog overload ends in
 * the first overload, which builds its EntryDataObject through the icon-taking constructor;
 * omitted values are filled with fixed defaults or resource strings.
 */
package net.quamera.business.mvvm.dialogs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams.ImageParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.BackgroundSimpleParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.IconParams

/**
 * Holds the dialog's displayed state and turns the user's choice into a Result. start is expected
 * to run before the dialog is used: until then the fields hold placeholders, such as a first
 * button with an empty label.
 */
class ConfirmDialogViewModel : BaseViewModel<ConfirmDialogViewModel.EntryDataObject>() {
    /**
     * Each field below is Compose snapshot state, so each assignment in start lets composables
     * that read it recompose. A null in the nullable fields means the dialog has no such element.
     */
    var image by mutableStateOf<ImageParams?>(null)
    /**
     * header and paragraph start as empty strings rather than null. start always overwrites both
     * with the entry values, which may themselves be null.
     */
    var header by mutableStateOf<String?>("")
    var subheader by mutableStateOf<String?>(null)
    /**
     * Like header, this starts empty and is replaced in start by data.paragraph, which defaults to
     * null in the primary constructor.
     */
    var paragraph by mutableStateOf<String?>("")
    var alertParams by mutableStateOf<AlertParams?>(null)
    /**
     * This initial colour and the background below equal the EntryDataObject defaults, so a caller
     * that keeps the defaults sees no change when start assigns them.
     */
    var textColor by mutableStateOf<QuameraColor>(QuameraColor.ContentPrimary)
    var backgroundParams by mutableStateOf<BackgroundSimpleParams>(BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary))

    /**
     * Placeholder first button with an empty label. Its click already reports FIRST_BUTTON, and
     * start replaces the whole object with one built from data.firstButton.
     */
    var firstButton by mutableStateOf<ActionButtonParams>(
        ActionButtonParams(
            content = ActionButtonParams.Content.Text(""),
            type = ActionButtonParams.Type.Primary(
                primaryColor = ActionButtonParams.PrimaryColor.Black,
            ),
            size = ActionButtonParams.Size.Large,
            onClick = { onFirstButtonClicked() },
        ),
    )

    /**
     * These three optional buttons, and the footer, start as null. start builds a button only when
     * the matching ButtonData is present and leaves the slot null otherwise.
     */
    var secondButton by mutableStateOf<ActionButtonParams?>(null)
    var thirdButton by mutableStateOf<ActionButtonParams?>(null)
    var destructiveButton by mutableStateOf<ActionButtonParams?>(null)
    /**
     * Set in start only when data.footerText is non-null; otherwise it keeps its current value,
     * which is null unless something assigned it earlier.
     */
    var footer by mutableStateOf<SpannedTextParams?>(null)

    /**
     * Plain field, not Compose state, because the UI does not render it. It is copied from the
     * entry data in start. When it is false, backPressed and onOutsideClicked do nothing, so in
     * this class only a button click reaches finishWithResult.
     */
    private var canBeDismissed: Boolean = true

    /**
     * Reports DISMISS through finishWithResult only when dismissal is allowed. For example, entry
     * data with canBeDismissed = false makes a back press a no-op.
     */
    override fun backPressed() {
        if (canBeDismissed) {
            finishWithResult(
                ConfirmDialogViewModel.ExitDataObject(result = ConfirmDialogViewModel.Result.DISMISS),
            )
        }
    }

    /**
     * Copies every entry field into state. canBeDismissed is taken from here, so a dismissible
     * default stays in force until this runs. Each button is rebuilt with its own handler, so each
     * slot yields a distinct Result.
     */
    override fun start(data: EntryDataObject) {
        canBeDismissed = data.canBeDismissed
        image = data.image
        header = data.header
        subheader = data.subheader
        paragraph = data.paragraph
        alertParams = data.alertParams
        textColor = data.textColor
        backgroundParams = data.backgroundParams
        // firstButton is required in EntryDataObject, so this slot always gets a real button,
        // replacing the placeholder.
        firstButton = getActionButtonParams(data.firstButton) { onFirstButtonClicked() }
        // let leaves the slot null when no ButtonData is given, instead of building an empty
        // button. The same pattern covers the third and destructive slots.
        secondButton = data.secondButton?.let { getActionButtonParams(it) { onSecondButtonClicked() } }
        thirdButton = data.thirdButton?.let { getActionButtonParams(it) { onThirdButtonClicked() } }
        // The destructive slot gets its own handler, so its click is reported as
        // DESTRUCTIVE_BUTTON rather than as one of the numbered buttons.
        destructiveButton = data.destructiveButton?.let {
            getActionButtonParams(
                it,
            ) { onDestructiveButtonClicked() }
        }
        // Footer text is styled ParagraphM in ContentSecondary, while its tagged parts use LabelM
        // in ContentSea. A tapped tag is passed to onTagClicked together with this view model;
        // when that callback is null, the tap does nothing.
        data.footerText?.let { footerTextData ->
            footer = SpannedTextParams(
                text = footerTextData.textWithClickableTags,
                textProperties = SpannedTextParams.TextProperties(
                    color = QuameraColor.ContentSecondary,
                    textStyle = QuameraTextStyle.ParagraphM,
                ),
                clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                    textProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentSea,
                        textStyle = QuameraTextStyle.LabelM,
                    ),
                    onClick = { tag: String ->
                        footerTextData.onTagClicked?.invoke(this, tag)
                    },
                ),
            )
        }
    }

    /**
     * Outside taps share the back-press rule, so a dialog that cannot be dismissed also ignores
     * them.
     */
    fun onOutsideClicked() = backPressed()

    /**
     * Maps a ButtonData to ActionButtonParams. The content variant follows which icons are set,
     * the type is copied, and the size is always Large. The click handler is the lambda passed in
     * by start, not buttonData.onClick, so every button reports through one of this view model's
     * handlers.
     */
    private fun getActionButtonParams(
        buttonData: ButtonData,
        onClick: () -> Unit,
    ): ActionButtonParams =
        ActionButtonParams(
            content = when {
                // Checked first so that setting both icons wins over either single-icon branch.
                // With leftIcon and rightIcon both non-null, the result is TextWithIcons carrying
                // both.
                buttonData.leftIcon != null && buttonData.rightIcon != null ->
                    ActionButtonParams.Content.TextWithIcons(
                        text = buttonData.text,
                        leftIcon = IconParams(iconId = buttonData.leftIcon),
                        rightIcon = IconParams(iconId = buttonData.rightIcon),
                    )

                // Reached only when rightIcon is null, so a lone left icon gives TextWithIconLeft.
                buttonData.leftIcon != null ->
                    ActionButtonParams.Content.TextWithIconLeft(
                        text = buttonData.text,
                        icon = IconParams(iconId = buttonData.leftIcon),
                    )

                // Reached only when leftIcon is null. When neither icon is set, the else branch
                // gives plain Text.
                buttonData.rightIcon != null ->
                    ActionButtonParams.Content.TextWithIconRight(
                        text = buttonData.text,
                        icon = IconParams(iconId = buttonData.rightIcon),
                    )

                else ->
                    ActionButtonParams.Content.Text(
                        text = buttonData.text,
                    )
            },
            type = buttonData.type,
            size = ActionButtonParams.Size.Large,
            onClick = onClick,
        )

    /**
     * Each click handler here and below wraps one fixed Result in an ExitDataObject for
     * finishWithResult. The caller tells which button was pressed from that Result alone.
     */
    private fun onFirstButtonClicked() =
        finishWithResult(ExitDataObject(result = ConfirmDialogViewModel.Result.FIRST_BUTTON))

    /**
     * Bound only when the entry data supplied secondButton.
     */
    private fun onSecondButtonClicked() =
        finishWithResult(ExitDataObject(result = ConfirmDialogViewModel.Result.SECOND_BUTTON))

    /**
     * Bound only when the entry data supplied thirdButton.
     */
    private fun onThirdButtonClicked() =
        finishWithResult(ExitDataObject(result = ConfirmDialogViewModel.Result.THIRD_BUTTON))

    /**
     * Bound only when the entry data supplied destructiveButton.
     */
    private fun onDestructiveButtonClicked() =
        finishWithResult(ExitDataObject(result = ConfirmDialogViewModel.Result.DESTRUCTIVE_BUTTON))

    class EntryDataObject(
        val image: ImageParams?,
        val header: String?,
        val subheader: String? = null,
        val paragraph: String? = null,
        val textColor: QuameraColor = QuameraColor.ContentPrimary,
        val backgroundParams: BackgroundSimpleParams = BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
        val alertParams: AlertParams? = null,
        val firstButton: ButtonData,
        val secondButton: ButtonData? = null,
        val thirdButton: ButtonData? = null,
        val destructiveButton: ButtonData? = null,
        val footerText: FooterTextData? = null,
        val canBeDismissed: Boolean = true,
        @Transient val onDismiss: (() -> Unit)? = null,
    ) : BaseEntryDataObject(
            startParams = NavigationUtils.ActivityStartParams.CONFIRM_DIALOG,
        ) {
        // Takes a CircleModalIconParams in place of image and wraps it as
        // ImageParams.CircleModalIcon; a null icon gives a null image. Its parameter order puts
        // alertParams before textColor and backgroundParams, unlike the primary constructor.
        // Positional callers must follow this order.
        constructor(
            icon: CircleModalIconParams?,
            header: String?,
            subheader: String? = null,
            paragraph: String? = null,
            alertParams: AlertParams? = null,
            textColor: QuameraColor = QuameraColor.ContentPrimary,
            backgroundParams: BackgroundSimpleParams = BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
            firstButton: ButtonData,
            secondButton: ButtonData? = null,
            thirdButton: ButtonData? = null,
            destructiveButton: ButtonData? = null,
            footerText: FooterTextData? = null,
            canBeDismissed: Boolean = true,
            onDismiss: (() -> Unit)? = null,
        ) : this(
            image = icon?.let { ImageParams.CircleModalIcon(it) },
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = backgroundParams,
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = secondButton,
            thirdButton = thirdButton,
            destructiveButton = destructiveButton,
            footerText = footerText,
            canBeDismissed = canBeDismissed,
            onDismiss = onDismiss,
        )

        // Shortest icon form with a subheader: icon, three texts and one button. Every other field
        // gets the same value the primary constructor uses as its default.
        constructor(
            icon: CircleModalIconParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            firstButton: ButtonData,
        ) : this(
            icon = icon,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = QuameraColor.ContentPrimary,
            backgroundParams = BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
            alertParams = null,
            firstButton = firstButton,
            secondButton = null,
            thirdButton = null,
            destructiveButton = null,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Same as the previous form, but with alertParams added after paragraph; colours, extra
        // buttons and footer stay at their defaults.
        constructor(
            icon: CircleModalIconParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            alertParams: AlertParams?,
            firstButton: ButtonData,
        ) : this(
            icon = icon,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = QuameraColor.ContentPrimary,
            backgroundParams = BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = null,
            thirdButton = null,
            destructiveButton = null,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Adds textColor after alertParams. This follows the icon-constructor order, so the
        // background stays BackgroundPrimary.
        constructor(
            icon: CircleModalIconParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            alertParams: AlertParams?,
            textColor: QuameraColor,
            firstButton: ButtonData,
        ) : this(
            icon = icon,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = null,
            thirdButton = null,
            destructiveButton = null,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Adds backgroundParams after textColor. Every visual field is now caller-supplied, and
        // only one button is set.
        constructor(
            icon: CircleModalIconParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            alertParams: AlertParams?,
            textColor: QuameraColor,
            backgroundParams: BackgroundSimpleParams,
            firstButton: ButtonData,
        ) : this(
            icon = icon,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = backgroundParams,
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = null,
            thirdButton = null,
            destructiveButton = null,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Same as the previous form, plus an optional secondButton. A null secondButton leaves
        // that slot empty in start.
        constructor(
            icon: CircleModalIconParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            alertParams: AlertParams?,
            textColor: QuameraColor,
            backgroundParams: BackgroundSimpleParams,
            firstButton: ButtonData,
            secondButton: ButtonData?,
        ) : this(
            icon = icon,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = backgroundParams,
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = secondButton,
            thirdButton = null,
            destructiveButton = null,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Adds thirdButton after secondButton. The destructive button and footer stay null.
        constructor(
            icon: CircleModalIconParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            alertParams: AlertParams?,
            textColor: QuameraColor,
            backgroundParams: BackgroundSimpleParams,
            firstButton: ButtonData,
            secondButton: ButtonData?,
            thirdButton: ButtonData?,
        ) : this(
            icon = icon,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = backgroundParams,
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = secondButton,
            thirdButton = thirdButton,
            destructiveButton = null,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Adds destructiveButton. Only footerText, canBeDismissed and onDismiss remain at fixed
        // values.
        constructor(
            icon: CircleModalIconParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            alertParams: AlertParams?,
            textColor: QuameraColor,
            backgroundParams: BackgroundSimpleParams,
            firstButton: ButtonData,
            secondButton: ButtonData?,
            thirdButton: ButtonData?,
            destructiveButton: ButtonData?,
        ) : this(
            icon = icon,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = backgroundParams,
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = secondButton,
            thirdButton = thirdButton,
            destructiveButton = destructiveButton,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Adds footerText. canBeDismissed is still fixed to true here.
        constructor(
            icon: CircleModalIconParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            alertParams: AlertParams?,
            textColor: QuameraColor,
            backgroundParams: BackgroundSimpleParams,
            firstButton: ButtonData,
            secondButton: ButtonData?,
            thirdButton: ButtonData?,
            destructiveButton: ButtonData?,
            footerText: FooterTextData?,
        ) : this(
            icon = icon,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = backgroundParams,
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = secondButton,
            thirdButton = thirdButton,
            destructiveButton = destructiveButton,
            footerText = footerText,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Icon form with every field except onDismiss. It is the only icon overload that lets a
        // positional caller set canBeDismissed.
        constructor(
            icon: CircleModalIconParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            alertParams: AlertParams?,
            textColor: QuameraColor,
            backgroundParams: BackgroundSimpleParams,
            firstButton: ButtonData,
            secondButton: ButtonData?,
            thirdButton: ButtonData?,
            destructiveButton: ButtonData?,
            footerText: FooterTextData?,
            canBeDismissed: Boolean,
        ) : this(
            icon = icon,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = backgroundParams,
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = secondButton,
            thirdButton = thirdButton,
            destructiveButton = destructiveButton,
            footerText = footerText,
            canBeDismissed = canBeDismissed,
            onDismiss = null,
        )

        // Image form without a subheader. The four arguments go to image, header, paragraph and
        // firstButton, and subheader is set to null.
        constructor(
            image: ImageParams?,
            header: String?,
            paragraph: String?,
            firstButton: ButtonData,
        ) : this(
            image = image,
            header = header,
            subheader = null,
            paragraph = paragraph,
            textColor = QuameraColor.ContentPrimary,
            backgroundParams = BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
            alertParams = null,
            firstButton = firstButton,
            secondButton = null,
            thirdButton = null,
            destructiveButton = null,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Image forms from here follow the primary constructor's order: textColor, then
        // backgroundParams, then alertParams. That differs from the icon forms above.
        constructor(
            image: ImageParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            firstButton: ButtonData,
        ) : this(
            image = image,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = QuameraColor.ContentPrimary,
            backgroundParams = BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
            alertParams = null,
            firstButton = firstButton,
            secondButton = null,
            thirdButton = null,
            destructiveButton = null,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Adds textColor to the image form. The background and alert keep their defaults.
        constructor(
            image: ImageParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            textColor: QuameraColor,
            firstButton: ButtonData,
        ) : this(
            image = image,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
            alertParams = null,
            firstButton = firstButton,
            secondButton = null,
            thirdButton = null,
            destructiveButton = null,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Adds backgroundParams after textColor. alertParams stays null.
        constructor(
            image: ImageParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            textColor: QuameraColor,
            backgroundParams: BackgroundSimpleParams,
            firstButton: ButtonData,
        ) : this(
            image = image,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = backgroundParams,
            alertParams = null,
            firstButton = firstButton,
            secondButton = null,
            thirdButton = null,
            destructiveButton = null,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Adds alertParams after backgroundParams, matching the primary order, with a single
        // button.
        constructor(
            image: ImageParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            textColor: QuameraColor,
            backgroundParams: BackgroundSimpleParams,
            alertParams: AlertParams?,
            firstButton: ButtonData,
        ) : this(
            image = image,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = backgroundParams,
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = null,
            thirdButton = null,
            destructiveButton = null,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Adds an optional secondButton to the previous image form.
        constructor(
            image: ImageParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            textColor: QuameraColor,
            backgroundParams: BackgroundSimpleParams,
            alertParams: AlertParams?,
            firstButton: ButtonData,
            secondButton: ButtonData?,
        ) : this(
            image = image,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = backgroundParams,
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = secondButton,
            thirdButton = null,
            destructiveButton = null,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Adds thirdButton. The destructive button and footer stay null.
        constructor(
            image: ImageParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            textColor: QuameraColor,
            backgroundParams: BackgroundSimpleParams,
            alertParams: AlertParams?,
            firstButton: ButtonData,
            secondButton: ButtonData?,
            thirdButton: ButtonData?,
        ) : this(
            image = image,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = backgroundParams,
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = secondButton,
            thirdButton = thirdButton,
            destructiveButton = null,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Adds destructiveButton. The footer stays null and dismissal stays allowed.
        constructor(
            image: ImageParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            textColor: QuameraColor,
            backgroundParams: BackgroundSimpleParams,
            alertParams: AlertParams?,
            firstButton: ButtonData,
            secondButton: ButtonData?,
            thirdButton: ButtonData?,
            destructiveButton: ButtonData?,
        ) : this(
            image = image,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = backgroundParams,
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = secondButton,
            thirdButton = thirdButton,
            destructiveButton = destructiveButton,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Adds footerText. canBeDismissed is fixed to true.
        constructor(
            image: ImageParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            textColor: QuameraColor,
            backgroundParams: BackgroundSimpleParams,
            alertParams: AlertParams?,
            firstButton: ButtonData,
            secondButton: ButtonData?,
            thirdButton: ButtonData?,
            destructiveButton: ButtonData?,
            footerText: FooterTextData?,
        ) : this(
            image = image,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = backgroundParams,
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = secondButton,
            thirdButton = thirdButton,
            destructiveButton = destructiveButton,
            footerText = footerText,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Image form with every field except onDismiss, which stays null.
        constructor(
            image: ImageParams?,
            header: String?,
            subheader: String?,
            paragraph: String?,
            textColor: QuameraColor,
            backgroundParams: BackgroundSimpleParams,
            alertParams: AlertParams?,
            firstButton: ButtonData,
            secondButton: ButtonData?,
            thirdButton: ButtonData?,
            destructiveButton: ButtonData?,
            footerText: FooterTextData?,
            canBeDismissed: Boolean,
        ) : this(
            image = image,
            header = header,
            subheader = subheader,
            paragraph = paragraph,
            textColor = textColor,
            backgroundParams = backgroundParams,
            alertParams = alertParams,
            firstButton = firstButton,
            secondButton = secondButton,
            thirdButton = thirdButton,
            destructiveButton = destructiveButton,
            footerText = footerText,
            canBeDismissed = canBeDismissed,
            onDismiss = null,
        )

        // Icon form without a subheader. It differs from the image form above only in its first
        // parameter type, and sets subheader to null.
        constructor(
            icon: CircleModalIconParams?,
            header: String?,
            paragraph: String?,
            firstButton: ButtonData,
        ) : this(
            icon = icon,
            header = header,
            subheader = null,
            paragraph = paragraph,
            textColor = QuameraColor.ContentPrimary,
            backgroundParams = BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
            alertParams = null,
            firstButton = firstButton,
            secondButton = null,
            thirdButton = null,
            destructiveButton = null,
            footerText = null,
            canBeDismissed = true,
            onDismiss = null,
        )

        // Factories for a two-button delete confirmation with a negative trash icon. The first
        // button confirms (Secondary, Cancel colour) and the second cancels (Secondary, White
        // colour). So FIRST_BUTTON means confirm and SECOND_BUTTON means cancel. Default texts are
        // read through resourcesResolver when each call is made.
        companion object {
            /**
             * Creates EntryDataObject for standard removing confirmation dialogs.
             */
            @JvmStatic
            fun createForRemovingDialog(
                header: String,
                resourcesResolver: ResourcesResolver,
                paragraph: String = resourcesResolver.getString(R.string.action_cannot_be_undone),
                confirmButtonText: String = resourcesResolver.getString(R.string.delete),
                cancelButtonText: String = resourcesResolver.getString(R.string.cancel),
                canBeDismissed: Boolean = true,
                onConfirmClicked: () -> Unit,
            ): EntryDataObject =
                EntryDataObject(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(
                            iconId = R.drawable.misc_trash,
                        ),
                        type = CircleModalIconParams.Type.Negative,
                    ),
                    header = header,
                    subheader = null,
                    paragraph = paragraph,
                    firstButton = ButtonData(
                        text = confirmButtonText,
                        type = ActionButtonParams.Type.Secondary(
                            secondaryColor = ActionButtonParams.SecondaryColor.Cancel,
                        ),
                        onClick = onConfirmClicked,
                    ),
                    secondButton = ButtonData(
                        text = cancelButtonText,
                        type = ActionButtonParams.Type.Secondary(
                            secondaryColor = ActionButtonParams.SecondaryColor.White,
                        ),
                        onClick = { },
                    ),
                    canBeDismissed = canBeDismissed,
                )

            // Java sees a Kotlin function with defaults only in its full signature unless
            // @JvmOverloads is used, and these fixed-arity overloads give shorter forms. This one
            // passes canBeDismissed by name, which only the first overload declares, so the call
            // resolves there rather than looping back here.
            @JvmStatic
            fun createForRemovingDialog(
                header: String,
                resourcesResolver: ResourcesResolver,
                paragraph: String,
                confirmButtonText: String,
                cancelButtonText: String,
                onConfirmClicked: () -> Unit,
            ): EntryDataObject =
                createForRemovingDialog(
                    header = header,
                    resourcesResolver = resourcesResolver,
                    paragraph = paragraph,
                    confirmButtonText = confirmButtonText,
                    cancelButtonText = cancelButtonText,
                    canBeDismissed = true,
                    onConfirmClicked = onConfirmClicked,
                )

            // Same as the overload above, but the cancel label comes from R.string.cancel.
            @JvmStatic
            fun createForRemovingDialog(
                header: String,
                resourcesResolver: ResourcesResolver,
                paragraph: String,
                confirmButtonText: String,
                onConfirmClicked: () -> Unit,
            ): EntryDataObject =
                createForRemovingDialog(
                    header = header,
                    resourcesResolver = resourcesResolver,
                    paragraph = paragraph,
                    confirmButtonText = confirmButtonText,
                    cancelButtonText = resourcesResolver.getString(R.string.cancel),
                    canBeDismissed = true,
                    onConfirmClicked = onConfirmClicked,
                )

            // Both button labels come from resources: R.string.delete confirms and R.string.cancel
            // cancels.
            @JvmStatic
            fun createForRemovingDialog(
                header: String,
                resourcesResolver: ResourcesResolver,
                paragraph: String,
                onConfirmClicked: () -> Unit,
            ): EntryDataObject =
                createForRemovingDialog(
                    header = header,
                    resourcesResolver = resourcesResolver,
                    paragraph = paragraph,
                    confirmButtonText = resourcesResolver.getString(R.string.delete),
                    cancelButtonText = resourcesResolver.getString(R.string.cancel),
                    canBeDismissed = true,
                    onConfirmClicked = onConfirmClicked,
                )

            // Header and callback only. The paragraph and both labels come from resources, which
            // gives the same dialog as calling the first overload with its defaults.
            @JvmStatic
            fun createForRemovingDialog(
                header: String,
                resourcesResolver: ResourcesResolver,
                onConfirmClicked: () -> Unit,
            ): EntryDataObject =
                createForRemovingDialog(
                    header = header,
                    resourcesResolver = resourcesResolver,
                    paragraph = resourcesResolver.getString(R.string.action_cannot_be_undone),
                    confirmButtonText = resourcesResolver.getString(R.string.delete),
                    cancelButtonText = resourcesResolver.getString(R.string.cancel),
                    canBeDismissed = true,
                    onConfirmClicked = onConfirmClicked,
                )
        }
    }

    class ButtonData : Serializable {
        /**
         * Label shown on the button for every content variant chosen in getActionButtonParams.
         */
        val text: String
        /**
         * Copied unchanged into ActionButtonParams.type. The one-argument-plus-click constructor
         * uses Primary Black.
         */
        val type: ActionButtonParams.Type
        /**
         * leftIcon and rightIcon are ids handed to IconParams. Null on a side means no icon there,
         * and their combination picks the content variant.
         */
        val leftIcon: Int?
        val rightIcon: Int?
        @Transient val onClick: () -> Unit

        /**
         * Primary button, black, large.
         */
        constructor(
            text: String,
            onClick: () -> Unit,
        ) : this(
            text = text,
            type = ActionButtonParams.Type.Primary(
                primaryColor = ActionButtonParams.PrimaryColor.Black,
            ),
            leftIcon = null,
            rightIcon = null,
            onClick = onClick,
        )

        /**
         * Text and style without icons. Both icon fields become null, so the button renders as
         * plain Text.
         */
        constructor(
            text: String,
            type: ActionButtonParams.Type,
            onClick: () -> Unit,
        ) : this(
            text = text,
            type = type,
            leftIcon = null,
            rightIcon = null,
            onClick = onClick,
        )

        /**
         * Adds a left icon only. rightIcon is null, so getActionButtonParams picks
         * TextWithIconLeft when leftIcon is set.
         */
        constructor(
            text: String,
            type: ActionButtonParams.Type,
            leftIcon: Int?,
            onClick: () -> Unit,
        ) : this(
            text = text,
            type = type,
            leftIcon = leftIcon,
            rightIcon = null,
            onClick = onClick,
        )

        /**
         * The only constructor that assigns the fields; every other constructor delegates here.
         * Its defaults let a Kotlin caller name just the values it needs.
         */
        constructor(
            text: String,
            type: ActionButtonParams.Type = ActionButtonParams.Type.Primary(
                primaryColor = ActionButtonParams.PrimaryColor.Black,
            ),
            leftIcon: Int? = null,
            rightIcon: Int? = null,
            onClick: () -> Unit,
        ) {
            // Each val is assigned exactly once in this body, which Kotlin requires for properties
            // declared without initializers.
            this.text = text
            this.type = type
            this.leftIcon = leftIcon
            this.rightIcon = rightIcon
            this.onClick = onClick
        }
    }

    /**
     * One value per button slot, plus DISMISS. DISMISS comes only from backPressed, reached
     * directly or through onOutsideClicked.
     */
    enum class Result {
        DISMISS,
        FIRST_BUTTON,
        SECOND_BUTTON,
        THIRD_BUTTON,
        DESTRUCTIVE_BUTTON,
    }

    /**
     * Carries only the chosen Result to finishWithResult. No text or other data from the dialog is
     * attached.
     */
    class ExitDataObject(
        val result: Result,
    ) : BaseExitDataObject()

    /**
     * Footer source data. textWithClickableTags becomes the SpannedTextParams text, which handles
     * the tag format. onTagClicked receives the view model and the tapped tag, and may be null.
     */
    class FooterTextData(
        val textWithClickableTags: String,
        val onTagClicked: ((BaseViewModel<*>, String) -> Unit)? = null,
    ) : Serializable
}

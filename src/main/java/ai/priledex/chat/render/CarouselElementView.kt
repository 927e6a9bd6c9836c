/*
 * Card view that shows one carousel template element: an image area, title, subtitle and action
 * buttons inside a rounded frame. The layout is inflated into the view at construction. After
 * that, bind fills it in order: corner radii from the element's group position, background style
 * from the author, then the image, title, subtitle and buttons. Colors and corner sizes are read
 * lazily from Priledex.dependencies, so they are first needed when bind runs.
 */
package ai.priledex.chat.render

import ai.priledex.obfs.binding.ChatMessageBinding
import ai.priledex.Priledex
import ai.priledex.obfs.carousel.AuthorState
import ai.priledex.obfs.carousel.CarouselElementGroupPosition
import ai.priledex.obfs.carousel.ChatItemCarouselTemplateElement
import ai.priledex.obfs.chat.ActionButton
import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.chat.applyMediaRatio
import ai.priledex.obfs.chatitem.ChatItemViewUtils
import ai.priledex.obfs.widget.setVisible
import ai.priledex.ui.view.RoundedFrameLayout

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView

internal class CarouselElementView(context: Context) : RoundedFrameLayout(context, null, 0) {
    /**
     * Assigned in init right after inflation, so every setup method below can rely on it.
     */
    private lateinit var binding: ChatMessageBinding


    /**
     * Public callback for button taps; it starts as an empty lambda so it is never unset.
     */
    var onActionButtonClick: (ActionButton) -> Unit = {}

    /**
     * Looked up on first use rather than at construction, so creating the view reads no
     * dependency.
     */
    private val chatItemViewUtils by lazy {
        Priledex.dependencies.chatItemViewUtils.value
    }

    /**
     * Same lazy lookup; it supplies every color used by bind and its helpers.
     */
    private val colorsProvider by lazy {
        Priledex.dependencies.colorsProvider.value
    }

    init {
        binding = ChatMessageBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * With one or more buttons, the container is shown, filled and given a click handler built
     * around this view. With none, it is hidden and reset instead of filled.
     */
    private fun setupActionButtons(element: ChatItemCarouselTemplateElement) {
        val hasButtons = element.buttons.isNotEmpty()
        binding.actionButtonsContainer.setVisible(hasButtons)
        if (hasButtons) {
            binding.actionButtonsContainer.setActionButtons(element.buttons, true)
            binding.actionButtonsContainer.onActionButtonClick = ActionClickHandler(this)
        } else {
            binding.actionButtonsContainer.resetActionButtons()
        }
    }

    private fun setupBackgroundType(
        author: AuthorState,
    ) {
        // The style depends only on the author passed to bind, not on element.author.
        val backgroundColorType = colorsProvider.getBackgroundStyle(author)

        setBackgroundColorType(backgroundColorType)
    }

    private fun setupRadii(element: ChatItemCarouselTemplateElement) {
        val largeCornerRadius = chatItemViewUtils.largeCornerRadius
        val smallCornerRadius = chatItemViewUtils.smallCornerRadius
        // This when has no else branch, so it must cover every group position and a new position
        // needs a branch here. Example: VerticalMiddle gives a large top-start corner and three
        // small ones, while Multiple makes all four small.
        val radii = when (element.carouselElementGroupPosition) {
            CarouselElementGroupPosition.Single -> CornerRadii(
                topStart = largeCornerRadius,
                topEnd = smallCornerRadius,
                bottomEnd = smallCornerRadius,
                bottomStart = largeCornerRadius,
            )

            CarouselElementGroupPosition.VerticalStart -> CornerRadii(
                topStart = largeCornerRadius,
                topEnd = largeCornerRadius,
                bottomEnd = largeCornerRadius,
                bottomStart = largeCornerRadius,
            )

            CarouselElementGroupPosition.VerticalMiddle -> CornerRadii(
                topStart = largeCornerRadius,
                topEnd = smallCornerRadius,
                bottomEnd = smallCornerRadius,
                bottomStart = smallCornerRadius,
            )

            CarouselElementGroupPosition.VerticalEnd -> CornerRadii(
                topStart = largeCornerRadius,
                topEnd = largeCornerRadius,
                bottomEnd = largeCornerRadius,
                bottomStart = smallCornerRadius,
            )

            CarouselElementGroupPosition.HorizontalStart -> CornerRadii(
                topStart = smallCornerRadius,
                topEnd = smallCornerRadius,
                bottomEnd = smallCornerRadius,
                bottomStart = smallCornerRadius,
            )

            CarouselElementGroupPosition.HorizontalMiddle -> CornerRadii(
                topStart = smallCornerRadius,
                topEnd = largeCornerRadius,
                bottomEnd = largeCornerRadius,
                bottomStart = smallCornerRadius,
            )

            CarouselElementGroupPosition.HorizontalEnd -> CornerRadii(
                topStart = smallCornerRadius,
                topEnd = smallCornerRadius,
                bottomEnd = smallCornerRadius,
                bottomStart = largeCornerRadius,
            )

            CarouselElementGroupPosition.HorizontalEndSingle -> CornerRadii(
                topStart = smallCornerRadius,
                topEnd = largeCornerRadius,
                bottomEnd = largeCornerRadius,
                bottomStart = largeCornerRadius,
            )

            CarouselElementGroupPosition.Multiple -> CornerRadii(
                topStart = smallCornerRadius,
                topEnd = smallCornerRadius,
                bottomEnd = smallCornerRadius,
                bottomStart = smallCornerRadius,
            )

            CarouselElementGroupPosition.MultipleEnd -> CornerRadii(
                topStart = smallCornerRadius,
                topEnd = largeCornerRadius,
                bottomEnd = largeCornerRadius,
                bottomStart = smallCornerRadius,
            )
        }
        setCornerRadiiPx(radii)
    }

    private fun setupSubTitle(element: ChatItemCarouselTemplateElement) {
        // A null subtitle hides the view and leaves its previous text and color untouched.
        binding.subtitleText.setVisible(element.subtitle != null)
        element.subtitle?.let { subtitle ->
            val textColor = colorsProvider.colorsConfig.incomingMessageSecondaryTextColor
            binding.subtitleText.text = subtitle
            binding.subtitleText.setTextColor(textColor)

        }
    }

    private fun setupTitle(element: ChatItemCarouselTemplateElement) {
        // The title color is the border color for element.author, while the background and image
        // colors use bind's author argument.
        val titleColor = colorsProvider.getBorderColor(element.author)
        binding.titleText.text = element.title
        binding.titleText.setTextColor(titleColor)
    }

    /**
     * Applies radii and background first, then the image, title, subtitle and buttons; each call
     * overwrites what those steps set.
     */
    internal fun bind(
        author: AuthorState,
        element: ChatItemCarouselTemplateElement,
    ) {
        setupRadii(element)
        setupBackgroundType(author)

        // Visibility follows imageUrl, but the scale type, tints, background and ratio below are
        // applied even when the image is hidden.
        val hasImage = element.imageUrl != null
        binding.imageWithLoading.setVisible(hasImage)
        with(binding.imageWithLoading) {
            setScaleType(ImageView.ScaleType.CENTER_CROP)
            setLoadingViewColorTint(colorsProvider.getBubbleColor(author))
            setBackgroundColor(
                colorsProvider.getButtonColor(author)
            )
        }
        // Sizes the image from mediaRatio within the constraint layout before any load starts.
        binding.imageWithLoading.applyMediaRatio(
            mediaRatio = element.mediaRatio,
            containerConstraintLayout = binding.constraintLayout,
        )
        // Loading starts only for a non-null URL; with none, no load call is made.
        element.imageUrl?.let { url ->
            binding.imageWithLoading.loadImage(url)
        }
        setupTitle(element)
        setupSubTitle(element)
        setupActionButtons(element)
    }

}

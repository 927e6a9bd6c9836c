package ai.priledex.obfs.config

import ai.priledex.obfs.carousel.Author
import ai.priledex.obfs.carousel.EmptyState
import ai.priledex.obfs.chat.ChatColors
import ai.priledex.obfs.coordination.ColorsConfigHolder
import ai.priledex.chat.render.BackgroundColorType

/**
 * Picks between the normal and the empty-state colors by author. Every getter reads the current
 * configuration, so nothing is cached.
 */
internal class ColorsProvider(private val getColorsConfigurationUseCase: ColorsConfigHolder) {
    val colorsConfig: ChatColors
        get() = getColorsConfigurationUseCase.repository.configuration.colors

    fun getBubbleColor(author: Author): Int {
        // Only the EmptyState author gets the emptyState variants; every other author gets the
        // default colors.
        return if (author == EmptyState)
            colorsConfig.emptyStateBubbleColor
        else
            colorsConfig.bubbleColor
    }

    fun getTitleColor(author: Author): Int {
        return if (author == EmptyState)
            colorsConfig.emptyStateTitleColor
        else
            colorsConfig.titleColor
    }

    fun getBackgroundStyle(author: Author): BackgroundColorType {
        return if (author == EmptyState)
            colorsConfig.emptyStateBackgroundStyle
        else
            colorsConfig.backgroundStyle
    }

    fun getBorderColor(author: Author): Int {
        return if (author == EmptyState)
            colorsConfig.emptyStateBorderColor
        else
            colorsConfig.borderColor
    }

    fun getButtonColor(author: Author): Int {
        return if (author == EmptyState)
            colorsConfig.emptyStateButtonColor
        else
            colorsConfig.buttonColor
    }
}

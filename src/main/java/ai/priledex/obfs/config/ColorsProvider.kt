/*
 * Picks message colors from the current color configuration according to who authored a message.
 * Every getter checks whether the author equals EmptyState. If it does, the getter returns the
 * sent-message color; otherwise it returns the incoming-message color. Because colorsConfig reads
 * lastConfig on each access, every call sees whatever configuration is stored at that moment, not
 * a copy taken at construction.
 */
package ai.priledex.obfs.config

import ai.priledex.obfs.carousel.AuthorState
import ai.priledex.obfs.carousel.EmptyState
import ai.priledex.obfs.chat.ChatColors
import ai.priledex.obfs.coordination.ColorsConfigHolder
import ai.priledex.chat.render.BackgroundColorType

internal class ColorsProvider(private val getColorsConfigurationUseCase: ColorsConfigHolder) {
    val colorsConfig: ChatColors
        get() = getColorsConfigurationUseCase.colorsConfigurationRepository.colorsConfigurationLocalDataSource.lastConfig

    fun getBubbleColor(author: AuthorState): Int {
        return if (author == EmptyState)
            colorsConfig.sentMessageImagePlaceholderLoadingColor
        else
            colorsConfig.incomingMessageImagePlaceholderLoadingColor
    }

    fun getTitleColor(author: AuthorState): Int {
        return if (author == EmptyState)
            colorsConfig.sentMessageContentsColor
        else
            colorsConfig.incomingMessagePrimaryTextColor
    }

    fun getBackgroundStyle(author: AuthorState): BackgroundColorType {
        return if (author == EmptyState)
            colorsConfig.sentMessageBackgroundColor
        else
            colorsConfig.incomingMessageBackgroundColor
    }

    fun getBorderColor(author: AuthorState): Int {
        // Returns the same pair of colors as getTitleColor, so borders match the title text.
        return if (author == EmptyState)
            colorsConfig.sentMessageContentsColor
        else
            colorsConfig.incomingMessagePrimaryTextColor
    }

    fun getButtonColor(author: AuthorState): Int {
        return if (author == EmptyState)
            colorsConfig.sentMessageImagePlaceholderBackgroundColor
        else
            colorsConfig.incomingMessageImagePlaceholderBackgroundColor
    }

    /**
     * bubbleBackground and messageTextColor only delegate to getBackgroundStyle and getTitleColor;
     * for example, an EmptyState author gets sentMessageBackgroundColor and
     * sentMessageContentsColor.
     */
    fun bubbleBackground(author: AuthorState): BackgroundColorType = getBackgroundStyle(author)

    fun messageTextColor(author: AuthorState): Int = getTitleColor(author)

    fun linkTextColor(author: AuthorState): Int {
        return if (author == EmptyState)
            colorsConfig.sentMessageLinksColor
        else
            colorsConfig.incomingMessageLinksColor
    }
}

package ai.priledex.obfs.chatconfig

import ai.priledex.PriledexColors
import ai.priledex.PriledexFileUploadConfiguration
import ai.priledex.PriledexStrings
import ai.priledex.obfs.chat.ChatColors
import ai.priledex.obfs.chat.ChatStrings
import ai.priledex.obfs.chat.FileUploadConfiguration

/**
 * Builds the chat's colours, strings and upload settings from what the app set; null gives the
 * defaults.
 */
interface ChatConfigProvider {
    fun getChatColorScheme(priledexColors: PriledexColors?): ChatColors

    fun getChatStrings(priledexStrings: PriledexStrings?): ChatStrings

    fun getFileUploadConfiguration(configuration: PriledexFileUploadConfiguration?): FileUploadConfiguration
}

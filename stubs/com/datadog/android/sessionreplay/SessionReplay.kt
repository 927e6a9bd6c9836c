// Stand-in for Datadog Session Replay (not served by the registry). Recordings go to Datadog's intake,
// which can't be reached, so enabling keeps the configuration and records nothing.
package com.datadog.android.sessionreplay

object SessionReplay {
    @Volatile
    var configuration: SessionReplayConfiguration? = null
        private set

    @JvmStatic
    fun enable(sessionReplayConfiguration: SessionReplayConfiguration) {
        configuration = sessionReplayConfiguration
    }
}

/** A kind of views (e.g. Material or Compose) that a recording knows how to draw. */
interface ExtensionSupport {
    fun name(): String
}

enum class TouchPrivacy { SHOW, HIDE }

enum class ImagePrivacy { MASK_NONE, MASK_LARGE_ONLY, MASK_ALL }

enum class TextAndInputPrivacy { MASK_SENSITIVE_INPUTS, MASK_ALL_INPUTS, MASK_ALL }

class SessionReplayConfiguration private constructor(
    val sampleRate: Float,
    val extensions: List<ExtensionSupport>,
    val touchPrivacy: TouchPrivacy,
    val imagePrivacy: ImagePrivacy,
    val textAndInputPrivacy: TextAndInputPrivacy,
) {
    /** [sampleRate] is the percentage of sessions recorded. */
    class Builder(private val sampleRate: Float) {
        private val extensions = ArrayList<ExtensionSupport>()
        private var touchPrivacy = TouchPrivacy.HIDE
        private var imagePrivacy = ImagePrivacy.MASK_ALL
        private var textAndInputPrivacy = TextAndInputPrivacy.MASK_ALL

        fun addExtensionSupport(extensionSupport: ExtensionSupport) = apply { extensions.add(extensionSupport) }
        fun setTouchPrivacy(privacy: TouchPrivacy) = apply { touchPrivacy = privacy }
        fun setImagePrivacy(privacy: ImagePrivacy) = apply { imagePrivacy = privacy }
        fun setTextAndInputPrivacy(privacy: TextAndInputPrivacy) = apply { textAndInputPrivacy = privacy }
        fun build() = SessionReplayConfiguration(sampleRate, extensions.toList(), touchPrivacy, imagePrivacy, textAndInputPrivacy)
    }
}

package ai.priledex.obfs.prefs

/**
 * Captions of the reply buttons seen so far, by buttonId, so that a Button message sent back with
 * only its id can show the caption the user tapped.
 */
internal class ButtonCaptionLocalDataSource {
    val captions: MutableMap<String, String> = mutableMapOf()
}

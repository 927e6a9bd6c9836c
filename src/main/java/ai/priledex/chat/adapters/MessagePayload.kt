/*
 * Holds a message's typename with one nullable field per possible payload shape. Presumably only
 * the shapes matching that typename are filled.
 */
package ai.priledex.chat.adapters

data class MessagePayload(
    val typename: String,
    val text: OnText?,
    val file: OnFile?,
    val button: OnButton?,
    val urlButton: OnUrlButtonTemplate?,
    val callButton: OnCallButtonTemplate?,
    val quickButtons: OnQuickButtonsTemplate?,
    val persistentButtons: OnPersistentButtonsTemplate?,
    val image: OnImageTemplate?,
    val carousel: OnCarouselTemplate?,
    val typingOn: TypingOn?,
    val locationTemplate: OnLocationTemplate?,
    val location: Coordinates?,
    val videoTemplate: OnVideoTemplate?,
    val audioTemplate: OnAudioTemplate?,
    val announcement: OnAnnouncement?
) {
    /**
     * Labels printed for most fields take an "on" prefix and type-style names, so they differ from
     * the property names; for example text prints as onText.
     */
    override fun toString(): String =
        "Payload(__typename=$typename, onText=$text, onFile=$file, onButton=$button" +
            ", onUrlButtonTemplate=$urlButton, onCallButtonTemplate=$callButton, onQuickButtonsTemplate=$quickButtons" +
            ", onPersistentButtonsTemplate=$persistentButtons, onImageTemplate=$image, onCarouselTemplate=$carousel" +
            ", onTypingOn=$typingOn, onLocationTemplate=$locationTemplate, onLocation=$location, onVideoTemplate=$videoTemplate" +
            ", onAudioTemplate=$audioTemplate, onAnnouncement=$announcement)"
}

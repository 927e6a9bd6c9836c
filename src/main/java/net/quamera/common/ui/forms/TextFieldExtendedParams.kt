/*
 * Holds a TextFieldBaseParams plus an optional element for each side of the field, which
 * TextFieldExtended renders; null leaves that side empty.
 */
package net.quamera.common.ui.forms


data class TextFieldExtendedParams(
    val baseParams: TextFieldBaseParams,
    val startElement: StartElement? = null,
    val endElement: EndElement? = null,
) {
    sealed class StartElement {
        data class Text(
            val text: String,
        ) : StartElement()

        /**
         * A drawable resource id, since TextFieldExtended passes it to painterResource; the same
         * holds for IconAndText.icon.
         */
        data class Icon(
            val icon: Int,
        ) : StartElement()
    }

    sealed class EndElement {
        data class Text(
            val text: String,
        ) : EndElement()

        data class IconAndText(
            val text: String,
            val icon: Int,
        ) : EndElement()

        data class TextExtended(
            val label: String,
            val value: String,
        ) : EndElement()
    }

    companion object
}

package net.quamera.business.views.compose.frenchcertification

internal class HorizontalTableIndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * Every item gets a null content type, and an index outside items still throws.
     */
    override fun invoke(
        index: Int
    ): Any? {
        // Item is read but no content type is used
        items[index]
        return null
    }

}

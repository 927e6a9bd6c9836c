package net.quamera.business.activities.onboarding

/**
 * Maps a list index to its item's key. An index outside items throws.
 */
private class ItemKeyLookup(private val key: (Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {

    override fun invoke(index: Int) = key(items[index])
}

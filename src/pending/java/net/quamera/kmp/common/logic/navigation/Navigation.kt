package net.quamera.kmp.common.logic.navigation

object Navigation {

    private var requestCodeCounter = REQUEST_CODE_OFFSET

    private val entryDataObjectNavigationMap = mutableMapOf<Class<out CommonEntryDataObject>, Pair<Class<*>, Int>>()

    const val ENTRY_DATA_OBJECT = "entry_data_object"
    const val EXIT_DATA_OBJECT = "exit_data_object"
    const val REQUEST_CODE_OFFSET = 300

    @JvmStatic
    fun loadNavigationMap(loader: NavigationMapLoader) {
        // Merges into the map; a key loaded again keeps the later loader's entry.
        entryDataObjectNavigationMap += loader.load()
    }

    fun getStartingClassWithRequestCode(
        entryDataObject: CommonEntryDataObject
    ): Pair<Class<*>, Int>? {
        // Only an exact class match is found; an unmapped subclass gives null.
        return entryDataObjectNavigationMap[entryDataObject.javaClass]
    }

    /**
     * Returns, then increments: the first call gives 300, the next 301.
     */
    fun getNextRequestCode(): Int = requestCodeCounter++

    abstract class NavigationMapLoader {

        abstract fun load(): Map<Class<out CommonEntryDataObject>, Pair<Class<*>, Int>>
    }
}

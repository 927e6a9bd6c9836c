package net.quamera.kmp.common.logic.navigation

import android.app.Activity
import android.content.Intent

object Navigation {

    private var requestCodeCounter = REQUEST_CODE_OFFSET

    private val entryDataObjectNavigationMap = mutableMapOf<Class<out CommonEntryDataObject>, NavigationItem>()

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
        return entryDataObjectNavigationMap[entryDataObject.javaClass]?.let { it.activityClass to it.requestCode }
    }

    /**
     * Starts the activity mapped to the entry data's class for a result, with the entry data as
     * its ENTRY_DATA_OBJECT extra; nothing starts when no loader mapped the class or canStart says
     * no.
     */
    fun start(activity: Activity, entryDataObject: CommonEntryDataObject, canStart: () -> Boolean = { true }) {
        val item = entryDataObjectNavigationMap[entryDataObject.javaClass] ?: return
        if (!canStart()) return
        activity.startActivityForResult(
            Intent(activity, item.activityClass).putExtra(ENTRY_DATA_OBJECT, entryDataObject),
            item.requestCode,
        )
    }

    /**
     * Returns, then increments: the first call gives 300, the next 301.
     */
    fun getNextRequestCode(): Int = requestCodeCounter++

    val nextRequestCode: Int
        @JvmName("nextRequestCode") get() = getNextRequestCode()

    /**
     * The activity that shows an entry data class, and the request code it is started with.
     */
    class NavigationItem(
        val activityClass: Class<*>,
        val requestCode: Int = getNextRequestCode(),
    )

    abstract class NavigationMapLoader {

        abstract fun load(): Map<Class<out CommonEntryDataObject>, NavigationItem>
    }
}

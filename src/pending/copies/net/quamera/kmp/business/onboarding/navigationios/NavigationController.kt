/*
 * Holds a back stack of entry data objects in Compose state, so code that reads the current or
 * previous destination sees each change. Setting the start destination replaces the stack, a push
 * appends an item, and a pop drops the top item and records its exit data.
 */
package net.quamera.kmp.business.onboarding.navigationios

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

internal class NavigationController {
    private var backStack = mutableStateOf<List<BackStackItem>>(emptyList())
    val currentDestination: BackStackItem? get() = backStack.value.lastOrNull()
    /**
     * With one item the index is -1 and getOrNull gives null; with three items it reads index 1.
     */
    val previousBackStackEntry: BackStackItem? get() = backStack.value.getOrNull(backStack.value.size.minus(2))
    var programmaticPopExitDataObject by mutableStateOf<CommonExitDataObject?>(null)
    var programmaticPopInProgress: Boolean = false

    @Suppress("unused")
    var skipNextTransition: Boolean = false

    @Suppress("unused")
    var interactivePopInProgress: Boolean = false

    var pendingExitDataObject: CommonExitDataObject? = null // Exit data from the most recent pop

    fun setStartDestination(entryDataObject: CommonEntryDataObject) {
        backStack.value = listOf(BackStackItem(entryDataObject))
    }

    fun pushToBackStack(entryDataObject: CommonEntryDataObject) {
        backStack.value += BackStackItem(entryDataObject)
    }

    /**
     * On an empty stack this returns false and leaves pendingExitDataObject unchanged; popping the
     * only item is allowed and leaves the stack empty.
     */
    fun popFromBackStack(exitDataObject: CommonExitDataObject): Boolean {
        if (backStack.value.isNotEmpty()) {
            pendingExitDataObject = exitDataObject
            backStack.value = backStack.value.dropLast(1)
            return true
        }
        return false
    }

    class BackStackItem(val entryDataObject: CommonEntryDataObject)
}

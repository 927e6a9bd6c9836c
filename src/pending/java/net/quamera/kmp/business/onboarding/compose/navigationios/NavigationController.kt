/*
 * Keeps the iOS back stack as Compose state holding an immutable list. Each push, pop or reset
 * assigns a new list, so composables reading currentDestination are notified of the change. A pop
 * records the caller's exit data as pending before removing the top item. The pending value then
 * stays until it is replaced or cleared through its setter.
 */
package net.quamera.kmp.business.onboarding.compose.navigationios

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

// Back stack controller for navigation on iOS
internal class NavigationController {
    var interactivePopInProgress: Boolean = false
    var skipNextTransition = false
    var programmaticPopInProgress = false

    // Exit data of a programmatic pop, held as Compose state
    private val programmaticPopExitDataObjectState = mutableStateOf<CommonExitDataObject?>(null)
    var programmaticPopExitDataObject
        get() = programmaticPopExitDataObjectState.value
        set(value) {
            programmaticPopExitDataObjectState.value = value
        }

    // Exit data object set when an entry is popped from the back stack
    private var pendingExitDataObject: CommonExitDataObject? = null
    private var backStack: MutableState<List<BackStackItem>> = mutableStateOf<List<BackStackItem>>(emptyList())

    class BackStackItem(val entryDataObject: CommonEntryDataObject)

    val currentDestination: BackStackItem?
        get() = backStack.value.lastOrNull()

    /**
     * Returns the second item from the top, or null when fewer than two items exist: with three
     * items this reads index 1, and with one item index -1 gives null.
     */
    val previousBackStackEntry: BackStackItem?
        get() = backStack.value.getOrNull(backStack.value.size - 2)

    fun setPendingExitDataObject(pendingExitDataObject: CommonExitDataObject?) {
        this.pendingExitDataObject = pendingExitDataObject
    }

    fun getPendingExitDataObject(): CommonExitDataObject? = pendingExitDataObject

    fun setStartDestination(entryDataObject: CommonEntryDataObject) {
        backStack.value = listOf(BackStackItem(entryDataObject))
    }

    fun pushToBackStack(entryDataObject: CommonEntryDataObject) {
        backStack.value = backStack.value + BackStackItem(entryDataObject)
    }

    /**
     * On an empty stack this returns false and leaves the pending exit data untouched; popping the
     * last item empties the stack, which makes currentDestination null.
     */
    fun popFromBackStack(exitDataObject: CommonExitDataObject): Boolean {
        if (backStack.value.isNotEmpty()) {
            pendingExitDataObject = exitDataObject
            backStack.value = backStack.value.dropLast(1)
            return true
        }
        return false
    }

}

package ai.priledex.progress

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableCallback(initialValue: Any?, private val callback: () -> Unit) : ObservableProperty<Any?>(
    initialValue
) {
    /**
     * Runs after every assignment, even when the new value equals the old one.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        callback()
    }
}

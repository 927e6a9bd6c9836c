/*
 * Property delegate that runs a parameterless callback after every assignment, whether or not the
 * value changed.
 */
package ai.priledex.progress

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableCallback<T>(initialValue: T, private val callback: () -> Unit) : ObservableProperty<T>(
    initialValue
) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        callback()
    }
}

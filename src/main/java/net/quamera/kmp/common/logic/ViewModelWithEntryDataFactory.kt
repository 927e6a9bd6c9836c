/*
 * Builds view models by reflection from a given constructor, passing it the entry data and
 * resolvers, plus extra data when the constructor takes three parameters. The requested modelClass
 * is not used, and the result is cast to VM without a check.
 */
package net.quamera.kmp.common.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.Constructor
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class ViewModelWithEntryDataFactory(
    private val viewModelConstructor: Constructor<*>,
    private val entryDataObject: CommonEntryDataObject?,
    private val resolvers: Any?,
    private val extraData: Any?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // Any parameter count other than three gets two arguments, so a constructor taking neither
        // two nor three makes newInstance throw IllegalArgumentException.
        return if (viewModelConstructor.parameters.size == 3) { // constructor also takes extra data
            viewModelConstructor.newInstance(entryDataObject, resolvers, extraData) as VM
        } else {
            viewModelConstructor.newInstance(entryDataObject, resolvers) as VM
        }
    }
}

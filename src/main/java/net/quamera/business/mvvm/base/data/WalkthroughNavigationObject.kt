/*
 * Pairs a walkthrough step with an optional entry to return to, and holds three step-outcome
 * callbacks that start as no-ops until setUpCallbacks replaces them.
 */
package net.quamera.business.mvvm.base.data

import java.io.Serializable

import net.quamera.business.lib.data.walkthrough.WalkthroughStepData
import net.quamera.common.base.navigation.BaseEntryDataObject

data class WalkthroughNavigationObject(val currentStep: WalkthroughStepData,
                                       val viewToReturn: BaseEntryDataObject?) : Serializable {

    /**
     * These are body properties, so data-class equals, hashCode and copy ignore them, and a copy
     * starts again with no-op callbacks.
     */
    var onStepFinished: () -> Unit = {}
        private set
    var onStepCancelled: () -> Unit = {}
        private set
    var onStepSkipped: () -> Unit = {}
        private set

    fun setUpCallbacks(onStepFinished: () -> Unit,
                       onStepCancelled: () -> Unit,
                       onStepSkipped: () -> Unit) {
        this.onStepFinished = onStepFinished
        this.onStepCancelled = onStepCancelled
        this.onStepSkipped = onStepSkipped
    }
}

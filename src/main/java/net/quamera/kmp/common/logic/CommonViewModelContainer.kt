package net.quamera.kmp.common.logic

import net.quamera.kmp.common.logic.viewmodels.CommonViewModel

/**
 * A screen (activity) that shows a view model of the shared modules.
 */
interface CommonViewModelContainer {
    val viewModel: CommonViewModel<*, *, *, *, *, *, *, *, *, *>
}

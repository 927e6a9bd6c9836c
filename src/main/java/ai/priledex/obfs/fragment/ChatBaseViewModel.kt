package ai.priledex.obfs.fragment

import androidx.lifecycle.ViewModel

/**
 * Base of the chat screen's view model; its coroutines run in viewModelScope.
 */
internal abstract class ChatBaseViewModel : ViewModel()

package ai.priledex.obfs.chat2

import ai.priledex.PriledexLogger

internal class HistoryFetchErrorHandler(private val viewModel: ChatProcessorImpl) {
    fun handle(error: Throwable) {
        PriledexLogger.d("PriledexSdk: fetch history failed", error)
        // Flags the failure, so after the next drop and reconnect the history is fetched again.
        viewModel.errorState.value = true
    }
}

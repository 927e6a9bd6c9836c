package ai.priledex.obfs.chat2

import ai.priledex.PriledexLogger

internal class HistoryFetchErrorHandler(private val viewModel: ChatProcessorImpl) {
    fun handle(error: Throwable) {
        PriledexLogger.d("PriledexSdk: fetch history failed", error)
        // A failed fetch marks the connection down, undoing the true set on reconnect.
        viewModel.connectionStatusFlow.value = false
    }
}

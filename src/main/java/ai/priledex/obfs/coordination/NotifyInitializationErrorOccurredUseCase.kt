package ai.priledex.obfs.coordination

/**
 * Stands for reporting an initialization error to the app; the chat reports it through
 * Priledex.onInitializationError.
 */
internal class NotifyInitializationErrorOccurredUseCase

package ai.priledex.obfs.chat

/**
 * The user of the app.
 */
object AppUserSender : Author()

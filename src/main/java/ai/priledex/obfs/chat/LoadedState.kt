package ai.priledex.obfs.chat

/**
 * A consultant, with the profile data the server sent.
 */
data class LoadedState(
    val userId: String,
    val firstName: String?,
    val lastName: String?,
    val imageUrl: String?,
) : Author()

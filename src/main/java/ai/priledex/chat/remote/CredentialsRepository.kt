/*
 * Only holds a credentials local data source and adds no behavior.
 */
package ai.priledex.chat.remote

import ai.priledex.obfs.prefs.CredentialsLocalDataSource

internal class CredentialsRepository(
    val credentialsLocalDataSource: CredentialsLocalDataSource
)

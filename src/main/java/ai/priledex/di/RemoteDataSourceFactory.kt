package ai.priledex.di

import ai.priledex.chat.remote.CredentialsRepository

/**
 * Each call creates a new CredentialsRepository, with container.systemDownloadManager as its
 * localDataSource.
 */
internal class RemoteDataSourceFactory(
    private val container: DependencyContainer,
) : () -> CredentialsRepository {
    override fun invoke(): CredentialsRepository {
        return CredentialsRepository(credentialsLocalDataSource = container.systemDownloadManager)
    }
}

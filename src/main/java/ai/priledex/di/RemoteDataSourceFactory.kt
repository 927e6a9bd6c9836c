package ai.priledex.di

import ai.priledex.chat.remote.CredentialsRepository

/**
 * Each call creates a new CredentialsRepository, with container.credentialStore as its
 * localDataSource.
 */
internal class RemoteDataSourceFactory(
    private val container: DependencyContainer,
) : () -> CredentialsRepository {
    override fun invoke(): CredentialsRepository {
        return CredentialsRepository(credentialsLocalDataSource = container.credentialStore)
    }
}

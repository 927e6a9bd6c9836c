/*
 * Each call wraps the same container fileHelper in a new AudioFileHelperHolder instance.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.AudioFileHelperHolder

internal class SignupUseCaseFactory(
    private val container: DependencyContainer,
) : () -> AudioFileHelperHolder {
    override fun invoke() = AudioFileHelperHolder(fileHelper = container.fileHelper)
}

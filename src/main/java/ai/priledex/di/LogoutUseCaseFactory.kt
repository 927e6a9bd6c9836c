/*
 * Each call wraps the same container fileHelper in a new VideoFileHelperHolder instance.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.VideoFileHelperHolder

internal class LogoutUseCaseFactory(
    private val container: DependencyContainer,
) : () -> VideoFileHelperHolder {
    override fun invoke() = VideoFileHelperHolder(fileHelper = container.fileHelper)
}

/*
 * Each call wraps the same container fileHelper in a new ImageFileHelperHolder.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.ImageFileHelperHolder

internal class LoginUseCaseFactory(
    private val container: DependencyContainer,
) : () -> ImageFileHelperHolder {
    override fun invoke() = ImageFileHelperHolder(fileHelper = container.fileHelper)
}

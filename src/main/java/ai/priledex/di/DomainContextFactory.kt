/*
 * A stateless singleton factory, where every call constructs a separate CoroutineDispatchers
 * instance.
 */
package ai.priledex.di

import ai.priledex.obfs.dispatchers.CoroutineDispatchers

internal object DomainContextFactory : () -> CoroutineDispatchers {
    override fun invoke() = CoroutineDispatchers()
}

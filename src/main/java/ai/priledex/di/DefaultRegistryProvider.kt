/*
 * A stateless singleton provider, and each invoke constructs a DefaultRegistry with no arguments.
 */
package ai.priledex.di

import ai.priledex.obfs.prefs.DefaultRegistry

internal object DefaultRegistryProvider : Function0<Any> {
    override fun invoke(): Any {
        return DefaultRegistry()
    }
}

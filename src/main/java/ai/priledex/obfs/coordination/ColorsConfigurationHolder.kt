/*
 * Wraps a ColorsConfigHolder instance and exposes it as a read-only public property.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ColorsConfigHolder

internal class ColorsConfigurationHolder(val colorsConfigurationRepository: ColorsConfigHolder)

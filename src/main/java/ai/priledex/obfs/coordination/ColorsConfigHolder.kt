/*
 * Wraps one chat remote ColorsConfigHolder as its own holder type.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ColorsConfigHolder

internal class ColorsConfigHolder(
    val colorsConfigurationRepository: ColorsConfigHolder
)

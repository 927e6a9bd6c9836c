package ai.priledex.obfs.coordination

import ai.priledex.obfs.remote.ColorsConfigurationRepository

/**
 * Wraps the colors repository so it can be injected as its own type.
 */
class ColorsConfigHolder(
    val colorsConfigurationRepository: ColorsConfigurationRepository
)

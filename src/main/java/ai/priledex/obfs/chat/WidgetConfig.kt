package ai.priledex.obfs.chat

/**
 * The chat widget's settings from the server: whether it runs without branding, and whether it is
 * in service.
 */
data class WidgetConfig(
    val whitelabel: Boolean,
    val status: WidgetStatus,
)

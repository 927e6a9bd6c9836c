// Stand-in for Datadog Session Replay's Compose support (see ../SessionReplay.kt).
package com.datadog.android.sessionreplay.compose

import com.datadog.android.sessionreplay.ExtensionSupport

class ComposeExtensionSupport : ExtensionSupport {
    override fun name() = "compose"
}

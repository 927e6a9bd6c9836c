// Stand-in for Datadog Session Replay's Material support (see ../SessionReplay.kt).
package com.datadog.android.sessionreplay.material

import com.datadog.android.sessionreplay.ExtensionSupport

class MaterialExtensionSupport : ExtensionSupport {
    override fun name() = "material"
}

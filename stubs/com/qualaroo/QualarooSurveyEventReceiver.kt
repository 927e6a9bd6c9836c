// Stand-in for the Qualaroo survey SDK's survey event receiver (not served by the registry). The app
// subclasses it; a broadcast carrying a survey alias and event type reaches onSurveyEvent.
package com.qualaroo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class QualarooSurveyEventReceiver : BroadcastReceiver() {

    abstract fun onSurveyEvent(alias: String, type: Int)

    override fun onReceive(context: Context, intent: Intent) {
        onSurveyEvent(intent.getStringExtra(EXTRA_ALIAS).orEmpty(), intent.getIntExtra(EXTRA_TYPE, 0))
    }

    companion object {
        const val EXTRA_ALIAS = "alias"
        const val EXTRA_TYPE = "type"
    }
}

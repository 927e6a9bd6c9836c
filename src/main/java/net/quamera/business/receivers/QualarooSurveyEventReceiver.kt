package net.quamera.business.receivers

import net.quamera.business.QuameraApplication
import net.quamera.business.utils.CalendarUtils

/**
 * Stores the time of a survey event of type 1, used to keep a minimal interval between surveys.
 */
class QualarooSurveyEventReceiver : com.qualaroo.QualarooSurveyEventReceiver() {
    /**
     * Only type 1 events store the time. showSurvey reads the same key to keep surveys at least 24
     * hours apart.
     */
    override fun onSurveyEvent(alias: String, type: Int) {
        if (type == 1) {
            QuameraApplication.getAppPreferences().commitLong(
                "qualaroo_survey_last_shown_timestamp",
                CalendarUtils.getCalendarInstance().timeInMillis
            )
        }
    }
}

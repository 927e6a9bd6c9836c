// Stand-in for the Survicate survey SDK (not served by the registry). It keeps the user traits, the
// current screens and the events sent: the surveys that would answer them live on the vendor's service,
// which can't be reached, so no survey is displayed and the listeners are never called.
package com.survicate.surveys

import android.content.Context
import com.survicate.surveys.traits.UserTrait

object Survicate {
    private var context: Context? = null
    private val listeners = ArrayList<SurvicateEventListener>()
    private val traits = LinkedHashMap<String, String?>()
    private val screens = LinkedHashSet<String>()
    private val events = ArrayList<Pair<String, Map<String, String>>>()

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun addEventListener(listener: SurvicateEventListener) = synchronized(this) { listeners.add(listener) }

    @JvmStatic
    fun setUserTraits(userTraits: List<UserTrait>) = synchronized(this) { userTraits.forEach { traits[it.key] = it.value } }

    @JvmStatic
    fun enterScreen(screenName: String) = synchronized(this) { screens.add(screenName) }

    @JvmStatic
    fun leaveScreen(screenName: String) = synchronized(this) { screens.remove(screenName) }

    @JvmStatic
    fun invokeEvent(eventName: String, properties: Map<String, String>) = synchronized(this) { events.add(eventName to properties) }
}

abstract class SurvicateEventListener {
    open fun onSurveyDisplayed(event: SurveyDisplayedEvent) {}
    open fun onQuestionAnswered(event: QuestionAnsweredEvent) {}
    open fun onSurveyClosed(event: SurveyClosedEvent) {}
    open fun onSurveyCompleted(event: SurveyCompletedEvent) {}
}

class SurveyDisplayedEvent(val surveyId: String)

class QuestionAnsweredEvent(val surveyId: String, val questionId: Long)

class SurveyClosedEvent(val surveyId: String)

class SurveyCompletedEvent(val surveyId: String)

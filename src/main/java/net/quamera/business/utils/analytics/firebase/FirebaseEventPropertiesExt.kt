/*
 * Builds the parameter map for an analytics event from typed containers: screen_name and
 * event_action are always set, and a source is added only when a pair is given, under the key the
 * caller chooses.
 */
package net.quamera.business.utils.analytics.firebase

fun createFirebaseEventProperties(
    screenName: FirebaseScreenNameContainer,
    eventAction: FirebaseEventActionContainer,
    sourceWithPropertyName: Pair<String, FirebaseEventSourceContainer>? = null,
): MutableMap<String, Any?> =
    buildMap<String, Any?> {
        screenName.addTo(properties = this)
        eventAction.addTo(properties = this)
        // A null pair adds nothing; a propertyName of screen_name or event_action would overwrite
        // the value written just above.
        sourceWithPropertyName?.let { (propertyName, sourceContainer) ->
            sourceContainer.addTo(propertyName, properties = this)
        }
    }
        .toMutableMap()

private fun FirebaseScreenNameContainer.addTo(properties: MutableMap<String, Any?>) {
    properties["screen_name"] = this.screenName.value
}

private fun FirebaseEventActionContainer.addTo(properties: MutableMap<String, Any?>) {
    properties["event_action"] = this.action.value
}

private fun FirebaseEventSourceContainer.addTo(propertyName: String, properties: MutableMap<String, Any?>) {
    properties[propertyName] = this.source.value
}

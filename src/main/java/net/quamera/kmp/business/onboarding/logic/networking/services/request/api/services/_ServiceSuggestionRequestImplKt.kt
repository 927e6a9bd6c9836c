/*
 * Adds a Ktorfit extension returning a ServiceSuggestionRequest that sends its requests through
 * this Ktorfit.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.Ktorfit

public fun Ktorfit.createServiceSuggestionRequest(): ServiceSuggestionRequest =
    _ServiceSuggestionRequestImpl(this)

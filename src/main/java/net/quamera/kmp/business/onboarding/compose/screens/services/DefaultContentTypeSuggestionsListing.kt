package net.quamera.kmp.business.onboarding.compose.screens.services

// Default per-item content type of the lazy list: always null.
object DefaultContentTypeSuggestionsListing : (Any?) -> Any? {
        /**
         * The argument is ignored, so every item gets the same value.
         */
        override fun invoke(item: Any?): Any? = null
    }

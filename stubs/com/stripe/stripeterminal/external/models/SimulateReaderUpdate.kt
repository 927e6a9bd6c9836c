// Stand-in for Stripe Terminal's SimulateReaderUpdate (absent from the served stripeterminal-external
// 6.0.0): the reader-update outcomes the simulated reader can be asked to report.
package com.stripe.stripeterminal.external.models

enum class SimulateReaderUpdate {
    NONE,
    UPDATE_AVAILABLE,
    REQUIRED,
    RANDOM,
}

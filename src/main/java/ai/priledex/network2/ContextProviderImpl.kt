/*
 * Wraps an Android Context for code that expects a ContextProvider.
 */
package ai.priledex.network2

import ai.priledex.obfs.context.ContextProvider
import android.content.Context

class ContextProviderImpl(val context: Context) : ContextProvider

/*
 * Wraps an Android Context for code that expects a ContextAware.
 */
package ai.priledex.network2

import ai.priledex.obfs.context.ContextAware
import android.content.Context

class ContextAwareImpl(val context: Context) : ContextAware

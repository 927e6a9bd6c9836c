/*
 * Wraps a FileHelper instance and exposes it as a read-only public property.
 */
package ai.priledex.obfs.coordination

import ai.priledex.obfs.events.FileHelper

internal class FileHelperHolder(val fileHelper: FileHelper)

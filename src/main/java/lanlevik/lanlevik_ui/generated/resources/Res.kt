/*
 * Declares the Res root object, with empty nested objects that act as receivers for the per-kind
 * extension properties. It also has helpers that resolve a relative path under the package's
 * resource prefix, either to bytes or to a URI.
 */
@file:OptIn(InternalResourceApi::class)

package lanlevik.lanlevik_ui.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  public object drawable

  public object string

  public object font

  public object plurals

  public object array
  private const val MD: String = "composeResources/lanlevik.lanlevik_ui.generated.resources/"

  /**
   * Suspends while the bytes are read. For example, "font/proximanova_bold.otf" resolves under the
   * prefix to the same file the font resource points at.
   */
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("${MD}$path")

  public fun getUri(path: String): String = getResourceUri("${MD}$path")
}

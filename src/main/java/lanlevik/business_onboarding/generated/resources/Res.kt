/*
 * Res is the root object for the module's resources. It reads raw bytes or resolves a URI for a
 * path relative to the module's composeResources folder. Its empty nested objects exist only as
 * receivers for the resource extension properties.
 */
package lanlevik.business_onboarding.generated.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
public object Res {
  /**
   * The path is joined with no separator, so it must be relative without a leading slash, for
   * example "drawable/value_proposition_1.webp".
   */
  @OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/lanlevik.business_onboarding.generated.resources/" + path)

  /**
   * URISyntaxException is declared for callers that need it from Java.
   */
  @OptIn(InternalResourceApi::class)
  @Throws(URISyntaxException::class)
  public fun getUri(path: String): String =
      getResourceUri("composeResources/lanlevik.business_onboarding.generated.resources/" + path)

      public object drawable
      public object string
      public object plurals
      public object font
      public object array
  }

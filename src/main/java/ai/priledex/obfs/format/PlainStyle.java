/*
 * Plain variant of Style with no state beyond a shared INSTANCE.
 */
package ai.priledex.obfs.format;

public final class PlainStyle extends Style {
  public static final PlainStyle INSTANCE = new PlainStyle();
}

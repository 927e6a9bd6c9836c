/*
 * Bold variant of Style, offered through a shared INSTANCE and adding no members.
 */
package ai.priledex.obfs.format;

public final class BoldStyle extends Style {
  public static final BoldStyle INSTANCE = new BoldStyle();
}

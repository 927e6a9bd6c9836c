/*
 * Code variant of Style with one shared INSTANCE and no members of its own.
 */
package ai.priledex.obfs.format;

public final class CodeStyle extends Style {
  public static final CodeStyle INSTANCE = new CodeStyle();
}

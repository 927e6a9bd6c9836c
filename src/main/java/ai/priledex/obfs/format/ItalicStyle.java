/*
 * Italic variant of Style, stateless, offered as the static INSTANCE constant.
 */
package ai.priledex.obfs.format;

public final class ItalicStyle extends Style {
  public static final ItalicStyle INSTANCE = new ItalicStyle();
}

/*
 * Strike variant of Style, stateless, exposed as the static INSTANCE constant.
 */
package ai.priledex.obfs.format;

public final class StrikeStyle extends Style {
  public static final StrikeStyle INSTANCE = new StrikeStyle();
}

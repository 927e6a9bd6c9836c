/*
 * Mixes a boolean into a hash: true gives (1231 + key) * acc.
 */
package ai.priledex.obfs.analytics;

public abstract class BooleanHasher {
  public static int hashBoolean(boolean base, int key, int acc) {
    return (Boolean.hashCode(base) + key) * acc;
  }
}

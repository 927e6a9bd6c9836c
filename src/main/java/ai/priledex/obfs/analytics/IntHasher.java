/*
 * Computes (base + key) * acc in int arithmetic, so overflow wraps around.
 */
package ai.priledex.obfs.analytics;

public abstract class IntHasher {
  public static int hashInts(int base, int key, int acc) {
    return (Integer.hashCode(base) + key) * acc;
  }
}

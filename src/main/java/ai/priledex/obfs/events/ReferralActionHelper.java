/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package ai.priledex.obfs.events;

public interface ReferralActionHelper {
}

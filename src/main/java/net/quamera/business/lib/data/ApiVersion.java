/*
 * Enum of three constants, CONFIG, BUSINESS and UTILS, with no extra state.
 */
package net.quamera.business.lib.data;

public enum ApiVersion {
	CONFIG, BUSINESS, UTILS
}

/*
 * Two-constant enum, ASC or DSC, with no fields or serialized names.
 */
package net.quamera.business.lib.data;

public enum SortOrder {
	ASC, DSC;
}

/*
 * Two-constant enum, BOOKABLE or EDITABLE, with no fields or behaviour.
 */
package net.quamera.business.lib.data;

public enum ServiceMode {
    BOOKABLE, EDITABLE
}

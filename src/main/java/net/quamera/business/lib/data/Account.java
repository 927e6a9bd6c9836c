/*
 * Empty data class with no fields or methods, so its instances carry no state.
 */
package net.quamera.business.lib.data;

public class Account {

}

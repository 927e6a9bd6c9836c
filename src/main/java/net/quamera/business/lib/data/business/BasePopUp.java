/*
 * Holds only an int id with a getter and no setter.
 */
package net.quamera.business.lib.data.business;

public class BasePopUp {

	private int id;

	public int getId() {
		return id;
	}

}

/*
 * Package-private HashMap from Integer keys to SelectedResource values; it adds only a
 * serialVersionUID to HashMap.
 */
package net.quamera.business.lib.data;

import java.io.Serializable;
import java.util.HashMap;

class SelectionMap extends HashMap<Integer, SelectedResource> implements Serializable{

	private static final long serialVersionUID = -5209218060761774151L;

}

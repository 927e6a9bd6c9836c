package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IdObject implements Serializable{
	
	@SerializedName("id")
	protected int mId;

	public IdObject(){}

	public IdObject(int id){
		this.mId = id;
	}

	public int getId() {
		return mId;
	}
	
	/**
	 * Find first object which has passed id. If none matches and returnFirstObjectIfIdNotSpecified
	 * is set, return first object; otherwise return null.
	 */
	public static<T extends IdObject>  T findObjectById(Integer id, List<? extends T> items, boolean returnFirstObjectIfIdNotSpecified) {
		T item;
		if(items == null || items.isEmpty()) {
			item = null;
		} else {
			item = null;
			if(id != null) {
				for(T _item : items) {
					// The int id is boxed for the comparison, so Integer equality by value
					// applies.
					if(id.equals(_item.getId())) {
						item = _item;
						break;
					}
				}
			}
			if(item == null && returnFirstObjectIfIdNotSpecified) {
				item = items.get(0);
			}
		}
		return item;
	}
	
}

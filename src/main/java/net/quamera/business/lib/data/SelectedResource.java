/*
 * Serializable pair of a resource id and its ResourceType. Both are set once in the constructor
 * and no setter changes them afterwards. The id is a boxed Integer and may be null.
 */
package net.quamera.business.lib.data;

import java.io.Serializable;

import net.quamera.business.lib.data.business.ResourceType;

public class SelectedResource implements Serializable {

	private static final long serialVersionUID = 6437632613734176770L;
	private Integer mResourceId;
	private ResourceType mResourceType;

	public SelectedResource(Integer resourceId, ResourceType resourceType) {
		this.mResourceId = resourceId;
		this.mResourceType = resourceType;
	}


	public Integer getResourceId() {
		return mResourceId;
	}

	public ResourceType getResourceType() {
		return mResourceType;
	}
}

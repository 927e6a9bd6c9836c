package net.quamera.business.data;

import java.io.Serializable;

/**
 * The staffer or resource picked for a booking, as it travels back in a result intent.
 */
public class ResourceHelper implements Serializable {

	private final Integer id;
	private final String name;
	private final String photoUrl;

	public ResourceHelper(Integer id, String name, String photoUrl) {
		this.id = id;
		this.name = name;
		this.photoUrl = photoUrl;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}
}

/*
 * Wraps a stage name under the JSON key "stage_name", set only by the constructor.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public class MarketplaceStage {

	@SerializedName("stage_name")
	private String stageName;

	public MarketplaceStage(String stageName) {
		this.stageName = stageName;
	}
}

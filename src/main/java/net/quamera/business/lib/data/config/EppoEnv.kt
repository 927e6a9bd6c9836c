/*
 * Two environments, read by Gson from the strings "test" and "prod".
 */
package net.quamera.business.lib.data.config

import com.google.gson.annotations.SerializedName

enum class EppoEnv {
	@SerializedName("test")
	TEST,
	@SerializedName("prod")
	PROD
}

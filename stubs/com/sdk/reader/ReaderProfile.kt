// Stand-in for a reader profile of an unnamed obfuscated SDK (no registry serves it): one named profile of
// the READER_INITIALISE_PROFILES setting.
package com.sdk.reader

import com.google.gson.annotations.SerializedName

data class ReaderProfile(@SerializedName("name") val name: String?)

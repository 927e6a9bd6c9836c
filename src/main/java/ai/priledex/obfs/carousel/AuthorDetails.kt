/*
 * A ConsultantInfo case carrying a name and avatar URL, each possibly null.
 */
package ai.priledex.obfs.carousel

data class AuthorDetails(val name: String?, val avatarUrl: String?) : ConsultantInfo()

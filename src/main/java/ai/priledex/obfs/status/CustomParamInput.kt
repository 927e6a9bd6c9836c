/*
 * One named custom parameter, both parts non-null strings, written by CustomParamInputAdapter.
 */
package ai.priledex.obfs.status

data class CustomParamInput(
    val name: String,
    val `value`: String,
)

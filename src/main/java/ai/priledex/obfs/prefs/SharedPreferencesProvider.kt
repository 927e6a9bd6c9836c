/*
 * Supplies the app-private SharedPreferences file with a fixed name, opened again on each call.
 */
package ai.priledex.obfs.prefs

import android.content.Context
import android.content.SharedPreferences

internal class SharedPreferencesProvider(private val context: Context) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        context.getSharedPreferences("w8312976b4297t_ui2bdgds_12yeb127td", Context.MODE_PRIVATE)
}

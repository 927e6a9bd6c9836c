/*
 * Parses a required latitude and longitude double from an already opened JSON object; it calls
 * only selectName, so the caller owns beginObject and endObject.
 */
package ai.priledex.chat.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import ai.priledex.obfs.adapters.JsonErrors

internal abstract class CoordinatesAdapter : Adapter<Coordinates> {
  companion object {
    val coordinateNames = listOf("latitude", "longitude")
    fun readCoordinates(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Coordinates
        {
      var latitude: Double? = null
      var longitude: Double? = null
      while (true) {
        // Indices follow coordinateNames, and any other result returns; if both keys are absent,
        // the error names latitude because arguments are checked in order.
        when (reader.selectName(coordinateNames)) {
          0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else ->
            return Coordinates(
              latitude = latitude ?: throw JsonErrors.missingField(reader, "latitude"),
              longitude = longitude ?: throw JsonErrors.missingField(reader, "longitude"))
        }
      }
    }
  }
}

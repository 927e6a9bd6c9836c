package localserver.api

import com.google.gson.JsonObject

/** The rows of one of the stand-in's tables, for a check beyond what the app reads back. */
fun ApiServer.rows(table: String): List<JsonObject> = store().all(table)

/** The config the stand-in hands the app, for a test's own setting. */
fun ApiServer.config(): JsonObject = store().config

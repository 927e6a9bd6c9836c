package localserver.api

import com.google.gson.JsonObject

/** A row of the stand-in's store, for a check beyond what the app reads back. */
fun ApiServer.row(table: String, id: Int): JsonObject? = store().get(table, id)

/** The last SMS or e-mail the stand-in sent to the address (what its owner reads on their phone), or null. */
fun ApiServer.lastMessageTo(address: String): String? = AccountApi.lastMessageTo(store(), address)

/** The rows of one of the stand-in's tables, for a check beyond what the app reads back. */
fun ApiServer.rows(table: String): List<JsonObject> = store().all(table)

/** The stand-in's config, the server's settings the app reads at its start. */
fun ApiServer.config(): JsonObject = store().config

/** The payment provider's verification of the business's payments account, for a test's own call (its hosted pages can't be had here). */
fun ApiServer.verifyPaymentsAccount(businessId: Int) = PaymentsApi.verifyAccount(store(), businessId)
/** A row added to one of the stand-in's tables (its id given by the store), for what only the server makes (e.g. a consent it asks for). */
fun ApiServer.add(table: String, row: String): JsonObject = store().add(table, com.google.gson.JsonParser.parseString(row).asJsonObject)

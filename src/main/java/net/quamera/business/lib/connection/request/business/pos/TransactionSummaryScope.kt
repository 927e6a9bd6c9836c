package net.quamera.business.lib.connection.request.business.pos

/**
 * The scope query value of a transactions summary, which Retrofit takes from toString().
 */
enum class TransactionSummaryScope(private val value: String) {
    DAY("day"),
    MONTH("month"),
    CUSTOM("custom");

    override fun toString(): String = value
}

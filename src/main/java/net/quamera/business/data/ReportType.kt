/*
 * Maps each report type to the string stored in its key.
 */
package net.quamera.business.data

enum class ReportType(val key: String) {
    STATISTICS("business_performance_report"),
    TIP("yearly_detailed_tips_by_payment_method")
}

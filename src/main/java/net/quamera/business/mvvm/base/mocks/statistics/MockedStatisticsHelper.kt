/*
 * Builds fixed statistics fixtures: three yearly tiles (revenue, appointments, clients), daily and
 * weekly variants of the revenue tile, a tiles-info response that lists tile keys, titles and
 * period labels, and a commission stats response. Each tile pairs a header value with a delta, a
 * chart and a summary box. In every chart, the data points refer to timeline points by the
 * timeline's second field. Every getter builds a new object on each call, but timeLineList,
 * revenueSummaryBoxes and revenueTileInfo are single instances shared by several results. Nothing
 * here depends on call order.
 */
package net.quamera.business.mvvm.base.mocks.statistics

import net.quamera.business.lib.connection.response.business.statistics.SimpleStatisticsCommissionStatsResponse
import net.quamera.business.lib.connection.response.business.statistics.SimpleStatisticsTilesInfoResponse
import net.quamera.business.lib.data.business.commissions.CommissionThin
import net.quamera.business.lib.data.business.statistics.StatisticsChart
import net.quamera.business.lib.data.business.statistics.StatisticsDataPoint
import net.quamera.business.lib.data.business.statistics.StatisticsDataSeries
import net.quamera.business.lib.data.business.statistics.StatisticsSummaryBox
import net.quamera.business.lib.data.business.statistics.StatisticsSummaryBoxEntry
import net.quamera.business.lib.data.business.statistics.StatisticsTile
import net.quamera.business.lib.data.business.statistics.StatisticsTileInfo
import net.quamera.business.lib.data.business.statistics.StatisticsTilesInfo
import net.quamera.business.lib.data.business.statistics.StatisticsTimelinePoint
import net.quamera.business.lib.data.business.statistics.StatisticsValueWithDelta

object MockedStatisticsHelper {

    /**
     * Titles are private, but the three yearly tiles and getTilesInfoResponse read the same
     * constants, so an info entry and its tile always show the same title.
     */
    private const val REVENUE_TILE_TITLE = "Revenue"
    private const val APPOINTMENTS_TILE_TITLE = "Appointments"
    private const val CLIENTS_TILE_TITLE = "Clients"

    /**
     * The daily and weekly revenue variants reuse REVENUE_TILE_KEY, so three different tiles
     * answer to one key. Only their title and chart differ.
     */
    const val REVENUE_TILE_KEY = "revenue_simple_stats"
    const val APPOINTMENTS_TILE_KEY = "appointments_simple_stats"
    const val CLIENTS_TILE_KEY = "clients_simple_stats"

    /**
     * These labels are passed unchanged into StatisticsTilesInfo by getTilesInfoResponse and are
     * public, so callers can compare against the same values.
     */
    const val TODAY_LABEL = "Today"
    const val WEEK_LABEL = "Week #37"
    const val MONTH_LABEL = "February"
    const val YEAR_LABEL = "2025"

    /**
     * Shared by the three yearly tiles. The second field of each point is the x key that
     * StatisticsDataPoint's first argument must match; for example, the point "2024-01-01" lines
     * up with the data point ("2024-01-01", "3197.25") in the revenue chart.
     */
    private val timeLineList = listOf(
        StatisticsTimelinePoint("2023", "2023-01-01"),
        StatisticsTimelinePoint("2024", "2024-01-01"),
        StatisticsTimelinePoint("2025", "2025-01-01"),
        StatisticsTimelinePoint("2026", "2026-01-01")
    )

    /**
     * One instance serves getRevenueTile, getRevenueTileForToday and getRevenueTileForWeek. The
     * backslash in "\$" stops Kotlin from reading a string template, so the text starts with a
     * literal dollar sign. Only "Lost revenue" supplies the extra text and boolean arguments, and
     * "Revenue forecast" covers the case of a null delta.
     */
    private val revenueSummaryBoxes = StatisticsSummaryBox(
        entries = listOf(
            StatisticsSummaryBoxEntry(
                "Services",
                StatisticsValueWithDelta("\$123456", -100)
            ),
            StatisticsSummaryBoxEntry(
                "Tips",
                StatisticsValueWithDelta("\$1234", -100)
            ),
            StatisticsSummaryBoxEntry(
                "Gift cards",
                StatisticsValueWithDelta("\$1234", 0)
            ),
            StatisticsSummaryBoxEntry(
                "Lost revenue",
                StatisticsValueWithDelta("\$1234", -100),
                "Lost revenue means revenue from cancellations + no-shows",
                true
            ),
            StatisticsSummaryBoxEntry(
                "Revenue forecast",
                StatisticsValueWithDelta("\$2,990,000", null)
            )
        )
    )

    /**
     * The chart has two series, with the boolean flag false then true. The first runs 2023 to 2025
     * and the second runs 2025 to 2026. Both contain the 2025-01-01 point with the same value "0",
     * so the two segments meet there. Values are strings, not numbers.
     */
    fun getRevenueTile() = StatisticsTile(
        key = REVENUE_TILE_KEY,
        title = REVENUE_TILE_TITLE,
        headerValue = StatisticsValueWithDelta("\$0", -100),
        chart = StatisticsChart(
            key = "revenue_chart",
            timelineList = timeLineList,
            dataSeriesList = listOf(
                StatisticsDataSeries(
                    false,
                    false,
                    listOf(
                        StatisticsDataPoint("2023-01-01", "0"),
                        StatisticsDataPoint("2024-01-01", "3197.25"),
                        StatisticsDataPoint("2025-01-01", "0")
                    )
                ),
                StatisticsDataSeries(
                    true,
                    false,
                    listOf(
                        StatisticsDataPoint("2025-01-01", "0"),
                        StatisticsDataPoint("2026-01-01", "1062")
                    )
                )
            )
        ),
        summaryBox = revenueSummaryBoxes
    )

    /**
     * The series join at 2025-01-01 with the value "52", which matches the header value "52".
     * Unlike the revenue tile, the summary box is built inline, and "Cancelled" and "No-Show" pass
     * null text with the boolean set to true.
     */
    fun getAppointmentsTile() = StatisticsTile(
        key = APPOINTMENTS_TILE_KEY,
        title = APPOINTMENTS_TILE_TITLE,
        headerValue = StatisticsValueWithDelta("52", 6),
        chart = StatisticsChart(
            key = "appointments_chart",
            timelineList = timeLineList,
            dataSeriesList = listOf(
                StatisticsDataSeries(
                    false,
                    false,
                    listOf(
                        StatisticsDataPoint("2023-01-01", "0"),
                        StatisticsDataPoint("2024-01-01", "49"),
                        StatisticsDataPoint("2025-01-01", "52")
                    )
                ),
                StatisticsDataSeries(
                    true,
                    false,
                    listOf(
                        StatisticsDataPoint("2025-01-01", "52"),
                        StatisticsDataPoint("2026-01-01", "85")
                    )
                )
            )
        ),
        summaryBox = StatisticsSummaryBox(
            entries = listOf(
                StatisticsSummaryBoxEntry(
                    "Time booked",
                    StatisticsValueWithDelta("1%", -1)
                ),
                StatisticsSummaryBoxEntry(
                    "Confirmed",
                    StatisticsValueWithDelta("46", 100)
                ),
                StatisticsSummaryBoxEntry(
                    "Completed",
                    StatisticsValueWithDelta("6", -87)
                ),
                StatisticsSummaryBoxEntry(
                    "Cancelled",
                    StatisticsValueWithDelta("0", -100),
                    null,
                    true
                ),
                StatisticsSummaryBoxEntry(
                    "No-Show",
                    StatisticsValueWithDelta("0", 0),
                    null,
                    true
                )
            )
        )
    )

    /**
     * The summary box list is passed positionally rather than by the name entries. The second
     * series is all "0", which gives a flat line after the join at 2025-01-01.
     */
    fun getClientsTile() = StatisticsTile(
        key = CLIENTS_TILE_KEY,
        title = CLIENTS_TILE_TITLE,
        headerValue = StatisticsValueWithDelta("0", -100),
        chart = StatisticsChart(
            key = "clients_chart",
            timelineList = timeLineList,
            dataSeriesList = listOf(
                StatisticsDataSeries(
                    false,
                    false,
                    listOf(
                        StatisticsDataPoint("2023-01-01", "0"),
                        StatisticsDataPoint("2024-01-01", "2"),
                        StatisticsDataPoint("2025-01-01", "0")
                    )
                ),
                StatisticsDataSeries(
                    true,
                    false,
                    listOf(
                        StatisticsDataPoint("2025-01-01", "0"),
                        StatisticsDataPoint("2026-01-01", "0")
                    )
                )
            )
        ),
        summaryBox = StatisticsSummaryBox(
            listOf(
                StatisticsSummaryBoxEntry(
                    "New",
                    StatisticsValueWithDelta("0", -100)
                ),
                StatisticsSummaryBoxEntry(
                    "Returning",
                    StatisticsValueWithDelta("0", 0)
                ),
                StatisticsSummaryBoxEntry(
                    "Slipping away",
                    StatisticsValueWithDelta("4", 0),
                    null,
                    true
                )
            )
        )
    )

    /**
     * A seven-day timeline replaces the shared yearly one. Its keys are ISO dates; only the first
     * and last labels carry the month ("16 FEB", "22 FEB") and the middle labels show the day
     * number alone. The two series meet at 2025-02-17 with the value "5". The title differs from
     * the yearly tile, but the key is the same.
     */
    fun getRevenueTileForToday() = StatisticsTile(
        key = REVENUE_TILE_KEY,
        title = "Revenue daily",
        headerValue = StatisticsValueWithDelta("\$0", -100),
        chart = StatisticsChart(
            key = "revenue_chart",
            timelineList = listOf(
                StatisticsTimelinePoint("16 FEB", "2025-02-16"),
                StatisticsTimelinePoint("17", "2025-02-17"),
                StatisticsTimelinePoint("18", "2025-02-18"),
                StatisticsTimelinePoint("19", "2025-02-19"),
                StatisticsTimelinePoint("20", "2025-02-20"),
                StatisticsTimelinePoint("21", "2025-02-21"),
                StatisticsTimelinePoint("22 FEB", "2025-02-22")
            ),
            dataSeriesList = listOf(
                StatisticsDataSeries(
                    false,
                    false,
                    listOf(
                        StatisticsDataPoint("2025-02-16", "0"),
                        StatisticsDataPoint("2025-02-17", "5")
                    )
                ),
                StatisticsDataSeries(
                    true,
                    false,
                    listOf(
                        StatisticsDataPoint("2025-02-17", "5"),
                        StatisticsDataPoint("2025-02-18", "8"),
                        StatisticsDataPoint("2025-02-19", "3"),
                        StatisticsDataPoint("2025-02-20", "25"),
                        StatisticsDataPoint("2025-02-21", "1"),
                        StatisticsDataPoint("2025-02-22", "8")
                    )
                )
            )
        ),
        summaryBox = revenueSummaryBoxes
    )

    /**
     * Timeline keys here are bare numbers ("6" to "9") instead of dates, while the labels give the
     * date ranges. The data points use the same numbers, so key matching still holds. The series
     * meet at key "8" with the value "8".
     */
    fun getRevenueTileForWeek() = StatisticsTile(
        key = REVENUE_TILE_KEY,
        title = "Revenue weekly",
        headerValue = StatisticsValueWithDelta("\$0", -100),
        chart = StatisticsChart(
            key = "revenue_chart",
            timelineList = listOf(
                StatisticsTimelinePoint("Feb 2 - Feb 8", "6"),
                StatisticsTimelinePoint("Feb 9 - Feb 15", "7"),
                StatisticsTimelinePoint("Feb 16 - Feb 22", "8"),
                StatisticsTimelinePoint("Feb 23 - Mar 1", "9")
            ),
            dataSeriesList = listOf(
                StatisticsDataSeries(
                    false,
                    false,
                    listOf(
                        StatisticsDataPoint("6", "4"),
                        StatisticsDataPoint("7", "0"),
                        StatisticsDataPoint("8", "8")
                    )
                ),
                StatisticsDataSeries(
                    true,
                    false,
                    listOf(
                        StatisticsDataPoint("8", "8"),
                        StatisticsDataPoint("9", "20")
                    )
                )
            )
        ),
        summaryBox = revenueSummaryBoxes
    )

    /**
     * Public and reused as the first entry of getTilesInfoResponse, so callers can compare that
     * entry with this exact instance.
     */
    val revenueTileInfo = StatisticsTileInfo(REVENUE_TILE_KEY, REVENUE_TILE_TITLE)

    /**
     * Tiles are listed in the order revenue, appointments, clients. Each key and title comes from
     * the same constants as the matching yearly tile getter.
     */
    fun getTilesInfoResponse() = SimpleStatisticsTilesInfoResponse(
            tilesInfo = StatisticsTilesInfo(
                todayLabel = TODAY_LABEL,
                weekLabel = WEEK_LABEL,
                monthLabel = MONTH_LABEL,
                yearLabel = YEAR_LABEL,
                tiles = listOf(
                    revenueTileInfo,
                    StatisticsTileInfo(APPOINTMENTS_TILE_KEY, APPOINTMENTS_TILE_TITLE),
                    StatisticsTileInfo(CLIENTS_TILE_KEY, CLIENTS_TILE_TITLE)
                )
            )
        )

    /**
     * Both amounts are preformatted strings with the dollar sign after the number, unlike the "$"
     * prefix used in the tile fixtures.
     */
    fun getCommissionStatsResponse() = SimpleStatisticsCommissionStatsResponse(
        CommissionThin("12.70\$", "154.30\$")
    )
}

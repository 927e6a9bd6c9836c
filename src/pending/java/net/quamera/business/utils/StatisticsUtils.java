package net.quamera.business.utils;

import android.content.Context;

import java.util.Calendar;

import net.quamera.business.lib.data.business.StatisticsScopeType;
import net.quamera.business.data.LocaleSupported;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.StringUtils;

public final class StatisticsUtils {

    private StatisticsUtils() {}

    /**
     * Returns translated statistics scope taking into account scope type and statisticsDate and
     * using default values calendar object, extracted from business config.
     * @param config business config object
     * @param context context
     * @param scopeType scope type
     * @param statisticsDate statistics date
     * @return scope with translation
     */
    public static String getScopeString(Config config, Context context, StatisticsScopeType scopeType, Calendar statisticsDate) {
        // Only this locale calendar's minimal days in first week is used later. It stays null when
        // the config or its default locale is missing.
        Calendar defaultsCalendarObject = null;
        if (config != null) {
            if (!StringUtils.isNullOrEmpty(config.getDefaultLocale())) {
                defaultsCalendarObject = Calendar.getInstance(LocaleSupported.createLocaleFromCodeTag(config.getDefaultLocale()));
            }
        }
        return getScopeString(defaultsCalendarObject, config, context, scopeType, statisticsDate);
    }

    /**
     * Returns translated statistics scope taking into account scope type, statisticsDate, default
     * values calendar object.
     * @param defaultCalendarObject calendar object whose minimal days in first week are used
     * @param config business config object
     * @param context context
     * @param scopeType scope type
     * @param statisticsDate statistics date
     * @return scope with translation
     */
    public static String getScopeString(Calendar defaultCalendarObject, Config config, Context context, StatisticsScopeType scopeType, Calendar statisticsDate) {
        // A null scope type or date, or a scope type without a case below, gives an empty string.
        String scopeString = "";
        if (scopeType != null && statisticsDate != null) {
            switch (scopeType) {
                // Different manners of displaying dates taking into account different types of scopes
                case DAY:
                    scopeString = TextUtils.translateEnum(context, scopeType)
                            + ": " + LocalizationHelper.formatMediumDateWithWeekday(statisticsDate.getTime(), context);
                    break;
                case WEEK:
                    // Works on a clone so the caller's date is not moved.
                    Calendar weekStartCalendar = (Calendar) statisticsDate.clone();
                    if (defaultCalendarObject != null) {
                        weekStartCalendar.setMinimalDaysInFirstWeek(defaultCalendarObject.getMinimalDaysInFirstWeek());
                    }
                    if (config != null) {
                        weekStartCalendar.setFirstDayOfWeek(config.getCalendarFirstDayOfWeek());
                    }
                    // Steps back one day at a time to the configured first day of week, at most
                    // six steps. A Thursday with Monday first goes back three days. The loop only
                    // ends if that first day is a Calendar day constant from 1 to 7.
                    while (weekStartCalendar.get(Calendar.DAY_OF_WEEK) != weekStartCalendar.getFirstDayOfWeek()) {
                        weekStartCalendar.add(Calendar.DAY_OF_MONTH, -1);
                    }
                    String firstDay = LocalizationHelper.formatDateWithoutYearAndWeekDay(weekStartCalendar.getTime(), context, false);
                    // Moves to the last day of the week, so the year below is that day's year. A
                    // week running from late December into January shows the new year.
                    weekStartCalendar.add(Calendar.DAY_OF_MONTH, 6);
                    String lastDay = LocalizationHelper.formatDateWithoutYearAndWeekDay(weekStartCalendar.getTime(), context, false);
                    String year = " " + weekStartCalendar.get(Calendar.YEAR);
                    scopeString = TextUtils.translateEnum(context, scopeType)
                            + ": " + firstDay + " - " + lastDay + year;
                    break;
                case MONTH:
                    scopeString = TextUtils.translateEnum(context, scopeType)
                            + ": " + LocalizationHelper.formatLongMonthOnly(statisticsDate.getTime())
                            + " " + statisticsDate.get(Calendar.YEAR);
                    break;
                case YEAR:
                    scopeString = TextUtils.translateEnum(context, scopeType)
                            + ": " + statisticsDate.get(Calendar.YEAR);
                    break;
                default:
                    break;
            }
        }
        return scopeString;
    }

}

/*
 * Checks the yyww week numbers of GenerateWeekUtil, where 1452 is week 52 of 2014. The tests step
 * back and forward over year ends, including 53-week years. They map a date to the week that holds
 * it and list the weeks of a time period. The expected numbers hold only under the US calendar set
 * up before the tests.
 */
package com.belrevex.lepao.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Week numbers follow the default locale's calendar; these expectations are those of Locale.US.
 */
public class GenerateWeekUtilTest {

	@BeforeClass
	public static void usCalendar() {
		// US weeks start on Sunday, and week 1 is the week holding January 1. The zone fixes which
		// day a millisecond time falls on. Both defaults stay changed for the rest of the JVM.
		Locale.setDefault(Locale.US);
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	private static long time(int year, int month, int date) {
		Calendar calendar = Calendar.getInstance();
		// clear resets every field, so the result is midnight of that date in the default zone
		// with no leftover time of day.
		calendar.clear();
		calendar.set(year, month, date);
		return calendar.getTimeInMillis();
	}

	@Test
	public void weekOfTableNameIsThisYearsWeek() {
		int week = GenerateWeekUtil.getWeekForTableName();
		// The week number is the two-digit year times 100 plus the week of the year.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) % 100, week / 100);
		// nextWeek of the current week gives the same week back instead of stepping into the
		// future.
		assertEquals(week, GenerateWeekUtil.nextWeek(week));
	}

	@Test
	public void lastAndNextWeekAcrossYearEnd() {
		assertEquals(1452, GenerateWeekUtil.lastWeek(1501));
		// Under US rules 2011 had a week 53, so the week before 1201 is 1153, while 2014 ended at
		// week 52.
		assertEquals(1153, GenerateWeekUtil.lastWeek(1201));
		assertEquals(1501, GenerateWeekUtil.nextWeek(1452));
		assertEquals(1153, GenerateWeekUtil.nextWeek(1152));
		assertEquals(1201, GenerateWeekUtil.nextWeek(1153));
	}

	@Test
	public void lateDecemberInWeekOneBelongsToNextYear() {
		// December 30, 2014 falls in the Sunday-to-Saturday week holding January 1, 2015, so it is
		// week 1501, not a week of 2014.
		assertEquals(1501, GenerateWeekUtil.changeTimeToWeek(time(2014, Calendar.DECEMBER, 30)));
	}

	@Test
	public void weeksOfPeriodFromNextWeekDownToFirst() {
		long march5 = time(2014, Calendar.MARCH, 5);
		assertEquals(1410, GenerateWeekUtil.changeTimeToWeek(march5));
		// before MIN_WEEK the period starts at MIN_WEEK
		assertEquals(Arrays.asList(1411, 1410, 1409, 1408), GenerateWeekUtil.getWeekByTimePeriod(0L, march5));
		// A start after the end gives an empty list rather than an error.
		assertEquals(Collections.emptyList(), GenerateWeekUtil.getWeekByTimePeriod(march5, 0L));
	}

}

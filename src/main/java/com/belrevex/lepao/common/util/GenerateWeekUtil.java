/*
 * Works with week codes of the form two-digit year times 100 plus week of year, e.g. 1408 for week
 * 8 of 2014, used to name per-week tables. Timestamps and the current date become codes under the
 * default Calendar's week rules. lastWeek and nextWeek cross year ends by asking Calendar for the
 * year's highest week number. getWeekByTimePeriod lists every code between two timestamps, newest
 * first.
 */
package com.belrevex.lepao.common.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GenerateWeekUtil {
	
	/**
	 * Earliest code getWeekByTimePeriod returns; earlier or out-of-range codes are raised to it.
	 */
	public static final int MIN_WEEK = 1408;
	
	public static int getWeekForTableName(){
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR)%100;
		int week = calendar.get(Calendar.WEEK_OF_YEAR);
		// Calendar can put the last days of December into week 1 of the next year, so the year is
		// bumped: such a day in 2014 yields 1501, not 1401.
		if(calendar.get(Calendar.MONTH)==Calendar.DECEMBER && week==1){
			year++;
		}
		return year*100+week;
	}
	
	public static int lastWeek(int currentWeek){
		int year = currentWeek/100;
		int week = currentWeek%100;
		if(week == 1){
			// Week 1 steps back to the previous year's last week, which is the maximum
			// WEEK_OF_YEAR of a December 31 calendar in year 2000 + year; for example, 1501 gives
			// 1452 or 1453.
			year--;
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, year + 2000);
			calendar.set(Calendar.MONTH, Calendar.DECEMBER);
			calendar.set(Calendar.DATE, 31);
			week = calendar.getActualMaximum(Calendar.WEEK_OF_YEAR);
		}else{
			week -= 1;
		}
		return year*100+week;
	}
	
	public static int nextWeek(int currentWeek){
		int year = currentWeek/100;
		int week = currentWeek%100;
		// Below 52 the next week always stays in the same year; only for 52 or more does the
		// year's actual maximum decide between week+1 and week 1 of the next year.
		if(week<52){
			week++;
		}else{
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, year + 2000);
			calendar.set(Calendar.MONTH, Calendar.DECEMBER);
			calendar.set(Calendar.DATE, 31);
			int maxWeek = calendar.getActualMaximum(Calendar.WEEK_OF_YEAR);
			if(maxWeek>week){
				week++;
			}else{
				week = 1;
				year += 1;
			}
		}
		int nextW = year*100+week;
		int curW = getWeekForTableName();
		/*
		 * 该方法传入的参数为需要查询数据的最后一周，当到最近一周时将下一周天数减少到最近一周，
		 * 保证后面在拿年份和周数时不会出现错误。
		 * */
		if(nextW>curW){
			nextW = curW;
		}
		return nextW;
	}
	
	public static List<Integer> getWeekByTimePeriod(long from,long to){
		int fromWeek = changeTimeToWeek(from);
		int toWeek = changeTimeToWeek(to);
		// Codes of 7000 or more, meaning years 70 and up, are treated as invalid like those before
		// MIN_WEEK.
		if(fromWeek<MIN_WEEK || fromWeek>=7000){
			fromWeek = MIN_WEEK;
		}
		if(toWeek<MIN_WEEK || toWeek>=7000){
			toWeek = MIN_WEEK;
		}
		return getWeekByWeekPeriod(fromWeek, toWeek);
	}
	
	public static int changeTimeToWeek(long time){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		int year = calendar.get(Calendar.YEAR)%100;
		int month = calendar.get(Calendar.MONTH);
		int week = calendar.get(Calendar.WEEK_OF_YEAR);
		if(month==Calendar.DECEMBER && week==1){
			year++;
		}
		return year*100+week;
	}
	
	/*
	 * 支持表名从not ready推进到ready，同时支持多张表获取数据。
	 * 
	 * */
	private static List<Integer> getWeekByWeekPeriod(int fromWeek,int toWeek){
		List<Integer> weekList = new ArrayList<Integer>();
		if(toWeek<fromWeek){
			return weekList;
		}
		/*
		 * 为了保证正常获取到排名数据，加上查询时间段的最后一周，
		 * 因为每天创建一张表，表名中的周数并不一定按周日更新，
		 * 而可能提前，所以当查询时间段的范围缩小时可能会缺少一张该创建的表。
		 * */
		int nextW = nextWeek(toWeek);
		if(nextW != toWeek){
			weekList.add(nextW);
		}
		weekList.add(toWeek);
		while(toWeek != fromWeek){
			toWeek = lastWeek(toWeek);
			weekList.add(toWeek);
		}
		return weekList;
	}

	public static void main(String[] args) {
		System.out.println(GenerateWeekUtil.getWeekForTableName());
		Calendar calendar = Calendar.getInstance();
		System.out.println(calendar.getFirstDayOfWeek());
		System.out.println(GenerateWeekUtil.getWeekForTableName());
		System.out.println(GenerateWeekUtil.lastWeek(1402));
		System.out.println(GenerateWeekUtil.lastWeek(1401));
		calendar.set(Calendar.MONTH, Calendar.JANUARY);
		calendar.set(Calendar.DATE, 1);
		System.out.println(calendar.get(Calendar.WEEK_OF_YEAR));
		calendar.set(Calendar.DATE, 2);
		System.out.println(calendar.get(Calendar.WEEK_OF_YEAR));
		calendar.set(Calendar.DATE, 5);
		System.out.println(calendar.get(Calendar.WEEK_OF_YEAR));
		List<Integer> weekList = GenerateWeekUtil.getWeekByWeekPeriod(1401, 1404);
		System.out.println(weekList);
		weekList = GenerateWeekUtil.getWeekByWeekPeriod(1403, 1404);
		System.out.println(weekList);
		weekList = GenerateWeekUtil.getWeekByWeekPeriod(1403, 1409);
		System.out.println(weekList);
		weekList = GenerateWeekUtil.getWeekByTimePeriod(1399737600000L, 1399824000000L);
		System.out.println(weekList);
		Calendar c = Calendar.getInstance();  
        c.set(Calendar.YEAR, 2011);  
        c.set(Calendar.MONTH, Calendar.JUNE);  
        System.out.println("天数：" + c.getActualMaximum(Calendar.DAY_OF_MONTH));  
        System.out.println("周数：" + c.getActualMaximum(Calendar.WEEK_OF_YEAR));
        System.out.println(GenerateWeekUtil.nextWeek(1451));
        System.out.println(GenerateWeekUtil.nextWeek(1452));
        System.out.println(GenerateWeekUtil.nextWeek(1501));
	}
}

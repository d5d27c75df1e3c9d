/*
 * Calendar-day value (year, 1-based month, day, day of week) built either from today minus a day
 * count or from a "year-month-day" string. It formats that date for display, as a zero-padded dash
 * string and as a digit-only name, and orders dates by comparing fields. The internal Calendar
 * backs the day-of-week, day-count and next-day results. The setters change only the int fields,
 * and toString copies them back into the Calendar.
 */
package com.calnevan.utils;

import com.badlogic.gdx.utils.Array;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class MyDate implements Serializable{

	private static final long serialVersionUID = -9100936732505509382L;
	
	private int year, month, day;
	private Calendar calendar;
	private String[] months={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
	private String[] dow={"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};
	private int dayOfWeek;

	/**
	 * daysBefore 0 gives today; 1 gives yesterday. Calendar.add rolls month and year.
	 */
	public MyDate(int daysBefore) {
		calendar=Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.DAY_OF_MONTH, -daysBefore);
		day=calendar.get(Calendar.DAY_OF_MONTH);
		month=calendar.get(Calendar.MONTH)+1;
		year=calendar.get(Calendar.YEAR);
		dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
	}
	
	/**
	 * Expects at least three dash-separated integer fields; a missing field throws
	 * ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException. The Calendar
	 * keeps the current time of day.
	 */
	public MyDate(String time) {
		calendar=Calendar.getInstance();
		String[] datefields = time.split("-");
		year = Integer.parseInt(datefields[0]);
		month = Integer.parseInt(datefields[1]);
		day = Integer.parseInt(datefields[2]);
		calendar.set(year, month-1, day);
		dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
	}
	
	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	@Override
	public String toString() {
		// Brings the Calendar in line with the fields, so setter changes show up in the weekday
		// and in later Calendar-based results.
		calendar.set(year, month-1, day, 0, 0, 0);
		dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

		return months[month-1]+" " + day + ", " + dow[dayOfWeek-1];
	}
	
	public String getDateAsSimpleString(){
		// Pads month and day to two digits, e.g. month 3, day 7 gives "03" and "07".
		return year+"-"+(month<10?("0"+month):month)+"-"+(day<10?("0"+day):day);
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality compares padded strings, so the Calendar's time of day is ignored.
		if(obj instanceof MyDate){
			return ((MyDate)obj).getDateAsSimpleString().equals(getDateAsSimpleString());
		}
		return super.equals(obj);
	}
	
	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals, because equal dates always collide.
		return 0;
	}
	
	/**
	 * Returns 1 when this date is later than the argument, 0 when equal and -1 when earlier,
	 * checking year, then month, then day. For the same year and month, argument day 1 and this
	 * day 5, it returns 1.
	 */
	public int compaire(MyDate toCompair){
		if(toCompair.year<=year){
			if(toCompair.year<year)
				return 1;
			if(toCompair.month<=month){
				if(toCompair.month<month)
					return 1;
				if(toCompair.day<=day)
					return ((toCompair.day<day)?1:0);
				else return -1;
			}else return -1;
		}else return -1;
	}
	
	public static Array<MyDate> getPreviousDates(int num){
		Array<MyDate> dates = new Array<MyDate>();
		for(int i=0;i<num;i++){
			MyDate date = new MyDate(i);
			dates.add(date);
		}
		return dates;
	}
	
	public static MyDate getCurrentDate(){
		return new MyDate(0);
	}
	
	public int getDayOfWeek(){
		return dayOfWeek;
	}
	
	public String getDateAsFileName(){
		return year+""+(month<10?("0"+month):month)+""+(day<10?("0"+day):day);
	}
	
	/**
	 * Whole days since the epoch, taken from the Calendar's milliseconds by integer division.
	 */
	public long getNumDaysPassed(){
		long ms = calendar.getTimeInMillis();
		long s = ms/1000;
		long m = s/60;
		long h = m/60;
		long d = h/24;
		return d;
	}
	
	public int getLevelNo(){
		// Parses the digit-only name, so the year must stay small enough for the result to fit in
		// an int.
		return Integer.parseInt(getDateAsFileName());
	}

	public MyDate getNextDate() {
		MyDate newDate = getCurrentDate();
		// Starts from this Calendar's instant, so the result tracks the fields only after the
		// constructor or toString has synced them.
		newDate.calendar.setTime(new Date(calendar.getTimeInMillis()));
		newDate.calendar.add(Calendar.DAY_OF_MONTH, 1);
		
		newDate.day=newDate.calendar.get(Calendar.DAY_OF_MONTH);
		newDate.month=newDate.calendar.get(Calendar.MONTH)+1;
		newDate.year=newDate.calendar.get(Calendar.YEAR);
		newDate.dayOfWeek = newDate.calendar.get(Calendar.DAY_OF_WEEK);
		
		return newDate;
	}
	
}

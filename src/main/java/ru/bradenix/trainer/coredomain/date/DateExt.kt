/*
 * Extension helpers for millisecond timestamps, Date and Calendar. Each Date check converts
 * through toCalendar and delegates to the Calendar versions at the end of the file, which compare
 * calendar fields. Today and yesterday come from Calendar.getInstance with the default locale, so
 * those checks follow the device clock and default time zone. parseTo and toDate use a fixed
 * Russian locale instead of the device one.
 */
package ru.bradenix.trainer.coredomain.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Whole units are cut by integer division and the remainders kept, so seconds are dropped; e.g.
 * 90061000 ms gives 90061 s, 1501 min and 25 h, which returns (1 day, 1 hour, 1 minute).
 */
fun Long.convertMillisToTime(): Triple<Int, Int, Int> {
    val timeInSeconds = this / 1000
    val timeInMinutes = timeInSeconds / 60
    val timeInHours = timeInMinutes / 60
    val timeInDays = timeInHours / 24

    return Triple(
        timeInDays.toInt(),
        (timeInHours % 24).toInt(),
        (timeInMinutes % 60).toInt(),
    )
}

fun Date.extractMonth(): Int {
    return toCalendar().extractMonth()
}

fun Date.extractYear(): Int {
    return toCalendar().extractYear()
}

fun getCurrentLocale(): Locale = Locale.getDefault()

fun getTodayDate(): Date = getTodayDateAsCalendar().time

fun getTodayDateAsCalendar(): Calendar = Calendar.getInstance(getCurrentLocale())

fun getTodayDateAsMillis(): Long = getTodayDateAsCalendar().time.time

fun getYesterdayDate(): Date = getYesterdayDateAsCalendar().time

fun getYesterdayDateAsCalendar(): Calendar {
    val calendar = Calendar.getInstance(getCurrentLocale())
    calendar.add(Calendar.DATE, -1)
    return calendar
}

/**
 * True only when more than n whole days have passed since this timestamp and it is positive; with
 * n = 7, 8 days ago gives true, while 7 days and 23 hours truncates to 7 and gives false.
 */
fun Long.isNDaysLeft(n: Int = 7): Boolean {
    val hourDivisor = 60
    val differenceInMillis = System.currentTimeMillis() - this
    val differenceInSeconds = differenceInMillis / 1000
    val differenceInMinutes = differenceInSeconds / hourDivisor
    val differenceInHours = differenceInMinutes / hourDivisor
    val hoursInDay = 24
    val differenceInDays = differenceInHours / hoursInDay

    return differenceInDays > n && this > 0
}

fun Date.isSameDay(date: Date?): Boolean {
    return toCalendar().isSameDay(date?.toCalendar())
}

fun Date.isSameYear(date: Date?): Boolean {
    return toCalendar().isSameYear(date?.toCalendar())
}

fun Date.isThisYear(): Boolean {
    return toCalendar().isThisYear()
}

fun Date.isToday(): Boolean {
    return toCalendar().isToday()
}

fun Date.isYesterday(): Boolean {
    return toCalendar().isYesterday()
}

/**
 * Result is an Int; for the default n = 7 it is 604800000.
 */
fun nDaysToMillis(n: Int = 7): Int {
    val hoursInDay = 24
    val minutesInHour = 60
    val secondsInMinute = 60
    val millisInSecond = 1000
    return n * hoursInDay * minutesInHour * secondsInMinute * millisInSecond
}

/**
 * Output always uses the Russian locale, so month and day names do not follow the device language.
 */
fun Date.parseTo(format: String): String {
    return SimpleDateFormat(format, Locale("RU")).format(this)
}

fun Date.plusHours(hours: Int): Date {
    val calendar = toCalendar()
    calendar.add(Calendar.HOUR, hours)
    return calendar.time
}

/**
 * Milliseconds remaining until n days after this timestamp; it turns negative once that span has
 * passed.
 */
fun Long.timeLeftForNDays(n: Int = 7) =
    nDaysToMillis(n) - (System.currentTimeMillis() - this)

fun Date.toCalendar(): Calendar {
    val calendar = Calendar.getInstance(getCurrentLocale())
    calendar.time = this
    return calendar
}

fun String.toDate(format: String): Date? {
    return SimpleDateFormat(format, Locale("RU")).parse(this)
}

fun Calendar.extractMonth(): Int {
    return get(Calendar.MONTH)
}

fun Calendar.extractYear(): Int {
    return get(Calendar.YEAR)
}

/**
 * Null gives false; matching needs both day of year and year, so the same date in different years
 * is not the same day.
 */
fun Calendar.isSameDay(calendar: Calendar?): Boolean {
    if (calendar == null) {
        return false
    }
    return get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR) &&
        get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
}

fun Calendar.isSameYear(calendar: Calendar?): Boolean {
    if (calendar == null) {
        return false
    }
    return get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
}

fun Calendar.isThisYear(): Boolean {
    return isSameYear(getTodayDateAsCalendar())
}

fun Calendar.isToday(): Boolean {
    return isSameDay(getTodayDateAsCalendar())
}

fun Calendar.isYesterday(): Boolean {
    return isSameDay(getYesterdayDateAsCalendar())
}

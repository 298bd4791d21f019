/*
 * Turns date strings into display text. The convertDateString overload without a source pattern
 * appends UTC to input that has no offset, shifts the instant into the system zone and formats it
 * with a locale-aware java.time pattern. convertDateStringOrNull and convertDateStringAsAgo both
 * build on that overload. The SimpleDateFormat helpers parse and format with the device locale and
 * zone, and getDaysRemaining counts whole days to a parsed date. Each call creates its own
 * formatter, so the object holds no shared state.
 */
package ru.bradenix.trainer.coredomain.date

import android.util.Log
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

object DateFormat {

    const val DATE_FORMAT = "yyyy-MM-ddTHH:mm:ss"
    const val DATE_FORMAT_FROM: String = "yyyy-MM-dd'T'HH:mm:ssX"
    const val DATE_FORMAT_NEW_FROM: String = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"
    const val DATE_FORMAT_TO: String = "dd.MM.yyyy"
    const val DATE_WITHOUT_ZONE_FORMAT_FROM: String = "yyyy-MM-dd'T'HH:mm:ss"
    const val DATE_DAY_MONTH_FORMAT_PATTERN = "d MMMM"
    private const val CURRENT_DATE_FORMAT_PATTERN = "d MMMM, EEEE"
    const val TIME_FORMAT_PATTERN = "H:mm"

    /**
     * Null input gives null, but input that does not match from throws a ParseException, since
     * parse is not wrapped here.
     */
    fun convertDateString(
        inputDate: String?,
        from: String,
        pattern: String = "d MMMM yyyy HH:mm",
    ): String? {
        // The input is parsed with the device locale, but the output goes through getFormattedDateString.
        val dateFormat = SimpleDateFormat(from, Locale.getDefault())
        val formatted = inputDate
            ?.let { dateFormat.parse(it) }
            ?.let { getFormattedDateString(pattern, it) }
        return formatted
    }

    /**
     * Null input gives an empty string; unparseable input is returned unchanged.
     */
    fun convertDateStringAsAgo(inputDate: String?): String {
        if (inputDate == null) {
            return ""
        }

        var strForOutput: String = inputDate

        val inputFormat = SimpleDateFormat("d MM yyyy HH:mm:ss", getCurrentLocale())
        // With two positional strings, this resolves to the ISO overload, because it needs no
        // default parameters. That overload renders the instant in local time, which is parsed
        // straight back. On failure it returns the raw text with a Z appended, so parsing fails
        // and date stays null.
        val date = kotlin.runCatching {
            inputFormat.parse(convertDateString(inputDate, "d MM yyyy HH:mm:ss"))
        }.getOrNull()
        val todayDate = getTodayDate()
        if (date == null) {
            return strForOutput
        }

        // The gap is split into remainders; e.g. 90 minutes ago gives 5400000 ms, that is 0 s, 30
        // min, 1 h and 0 days, so the hours branch is taken with 1.
        val dateDiff: Long = todayDate.time - date.time
        val seconds = (dateDiff / 1000).toInt() % 60
        val minutes = (dateDiff / (60 * 1000) % 60).toInt()
        val hours = (dateDiff / (60 * 60 * 1000) % 24).toInt()
        val days = (dateDiff / (24 * 60 * 60 * 1000)).toInt()

        // A future date, or a gap under one second, yields the fixed "только что" text instead.
        if (dateDiff > 0 && (seconds > 0 || days != 0 || hours != 0 || minutes != 0)) {
            val strOutput = when {
                days == 0 && hours == 0 && minutes == 0 -> {
                    String.format(
                        "$seconds %s назад",
                        WordDeclensionUtil.getWordInDeclension(
                            wordCount = seconds,
                            wordDeclension = WordDeclensionEnum.SECONDS,
                        ),
                    )
                }
                days == 0 && hours == 0 -> {
                    String.format(
                        "$minutes %s назад",
                        WordDeclensionUtil.getWordInDeclension(
                            wordCount = minutes,
                            wordDeclension = WordDeclensionEnum.MINUTES,
                        ),
                    )
                }
                days == 0 -> {
                    String.format(
                        "$hours %s назад",
                        WordDeclensionUtil.getWordInDeclension(
                            wordCount = hours,
                            wordDeclension = WordDeclensionEnum.HOURS,
                        ),
                    )
                }

                // Up to seven days shows a day count; older dates fall back to the full default
                // pattern through the ISO overload.
                days <= 7 -> String.format(
                    "$days %s назад",
                    WordDeclensionUtil.getWordInDeclension(
                        wordCount = days,
                        wordDeclension = WordDeclensionEnum.DAYS,
                    ),
                )
                else -> convertDateString(inputDate = inputDate)
            }

            strForOutput = strOutput
        } else {
            strForOutput = "только что"
        }

        return strForOutput
    }

    fun convertDateStringOrNull(
        inputDate: String?,
        pattern: String = "d MMMM yyyy HH:mm",
    ): String? {
        // Null input gives null, and an empty result becomes null. Input the ISO overload cannot
        // parse comes back as its own text with Z appended, not as null.
        return inputDate?.let {
            convertDateString(
                inputDate = it,
                pattern = pattern,
            )
        }?.let {
            if (it.isNotEmpty()) {
                it
            } else {
                null
            }
        }
    }

    fun getCurrentDateString(
        dateFormatPattern: String = DATE_FORMAT_NEW_FROM,
    ): String {
        // This pattern has microseconds and a literal Z, so it goes through java.time at UTC to
        // make the Z true. Other patterns are formatted by SimpleDateFormat in the default zone.
        if (dateFormatPattern == DATE_FORMAT_NEW_FROM) {
            return DateTimeFormatter.ofPattern(dateFormatPattern, getCurrentLocale())
                .withZone(ZoneOffset.UTC)
                .format(getTodayDate().toInstant())
        }
        return getFormattedDateString(dateFormatPattern, getTodayDate())
    }

    fun getDaysRemaining(
        dateFormatPattern: String,
        date: String,
    ): Int? {
        val formattedDate = getFormattedDate(
            dateFormatPattern = dateFormatPattern,
            date = date,
        )
        // Integer division truncates toward zero, so 36 hours ahead gives 1, 12 hours ago gives 0
        // and 36 hours ago gives -1. A failed parse gives null.
        val dateDiff = formattedDate?.let { (it.time - System.currentTimeMillis()) / 1000 / 60 / 60 / 24 }
        val limitInDay = dateDiff?.toInt()

        return limitInDay
    }

    fun getFormattedDate(
        dateFormatPattern: String,
        date: String,
    ): Date? {
        // Any Throwable, including an illegal pattern, becomes null.
        return try {
            val sdf = SimpleDateFormat(dateFormatPattern, getCurrentLocale())
            sdf.parse(date)
        } catch (_: Throwable) {
            null
        }
    }

    fun getFormattedDateString(
        dateFormatPattern: String,
        date: Date,
    ): String {
        val sdf = SimpleDateFormat(dateFormatPattern, getCurrentLocale())
        return sdf.format(date)
    }

    fun convertDateString(
        inputDate: String?,
        pattern: String = "d MMMM yyyy HH:mm",
    ): String {
        // Null gives an empty string, not null.
        inputDate ?: return ""

        val outputFormatter = DateTimeFormatter.ofPattern(pattern, getCurrentLocale())
        // Without an explicit offset the input is treated as UTC
        val inputDateWithFormattedOffset = inputDate.let {
            if (!it.contains("Z") && !it.contains("+")) "${it}Z" else it
        }
        // The first parse keeps only the local fields. With Z they are read as a UTC instant; with
        // an explicit offset the string is parsed again to keep that offset. Either way the result
        // moves into the system zone, so 20:02:39Z shows as 23:02 in a UTC+3 zone.
        val formatted = kotlin.runCatching {
            LocalDateTime.parse(
                inputDateWithFormattedOffset, // 2021-03-15T20:02:39Z
                DateTimeFormatter.ISO_ZONED_DATE_TIME,
            ).let { localDateTime ->
                if (inputDateWithFormattedOffset.contains("Z")) {
                    localDateTime.toInstant(ZoneOffset.UTC)
                        .atZone(ZoneId.systemDefault())
                } else {
                    ZonedDateTime.parse(inputDateWithFormattedOffset, DateTimeFormatter.ISO_ZONED_DATE_TIME)
                        .withZoneSameInstant(ZoneId.systemDefault())
                }
            }
        }.onFailure {
            Log.e("DateTimeFormat", "input = $inputDateWithFormattedOffset, pattern = $pattern")
            Log.e("DateTimeFormat", it.localizedMessage, it)
        }.getOrNull()?.let { outputFormatter.format(it) }
        // On failure the error is logged and the normalized input is returned, so callers get text
        // even when parsing fails.
        return formatted ?: inputDateWithFormattedOffset
    }
}

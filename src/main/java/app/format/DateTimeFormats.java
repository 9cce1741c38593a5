/*
 * Builds shared Joda-Time printers, parsers and formatters plus ICU date formats once, in the
 * class initializer. Printers always write milliseconds, while the short parsers need only hours
 * and minutes and accept optional seconds and, after seconds, optional milliseconds. timeParser
 * and dateTimeParser pair each full printer with its short parser, so one formatter prints the
 * full form yet reads any of the shorter ones. durationFormat prints a period as zero-padded
 * minutes and seconds, and the ICU formats use the locale held in LocaleConstants.persianULocale.
 */
package app.format;

import app.util.LocaleConstants;

import com.ibm.icu.text.SimpleDateFormat;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.DateTimeParser;
import org.joda.time.format.DateTimePrinter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public final class DateTimeFormats {
    public static final SimpleDateFormat dateFormat;
    public static final SimpleDateFormat dateTimeMinuteFormat;
    public static final PeriodFormatter durationFormat;
    public static final DateTimeFormats instance = new DateTimeFormats();
    public static final DateTimePrinter dateTimeFormat;
    public static final DateTimePrinter timeFormat;
    public static final DateTimeParser shortDateTimeFormat;
    public static final DateTimeParser shortTimeFormat;
    public static final DateTimeFormatter dateTimeParser;
    public static final DateTimeFormatter timeParser;

    static {
        DateTimeFormatterBuilder timeBuilder = new DateTimeFormatterBuilder();
        timeBuilder.appendPattern("HH:mm:ss.SSS");
        // toPrinter yields only the printing half, so timeFormat cannot parse; reading times goes
        // through shortTimeFormat or timeParser.
        timeFormat = timeBuilder.toPrinter();
        DateTimeFormatterBuilder shortTimeBuilder = new DateTimeFormatterBuilder();
        shortTimeBuilder.appendPattern("HH:mm");
        DateTimeFormatterBuilder secondsBuilder = new DateTimeFormatterBuilder();
        secondsBuilder.appendPattern(":ss");
        DateTimeFormatterBuilder millisBuilder = new DateTimeFormatterBuilder();
        millisBuilder.appendPattern(".SSS");
        // Milliseconds are nested inside the optional seconds, so they are read only after
        // seconds: "12:30", "12:30:05" and "12:30:05.250" all match.
        secondsBuilder.appendOptional(millisBuilder.toParser());
        shortTimeBuilder.appendOptional(secondsBuilder.toParser());
        shortTimeFormat = shortTimeBuilder.toParser();
        DateTimeFormatterBuilder dateTimeBuilder = new DateTimeFormatterBuilder();
        dateTimeBuilder.appendPattern("MM/dd/yyyy HH:mm:ss.SSS");
        dateTimeFormat = dateTimeBuilder.toPrinter();
        DateTimeFormatterBuilder shortDateTimeBuilder = new DateTimeFormatterBuilder();
        shortDateTimeBuilder.appendPattern("MM/dd/yyyy HH:mm");
        DateTimeFormatterBuilder dateSecondsBuilder = new DateTimeFormatterBuilder();
        dateSecondsBuilder.appendPattern(":ss");
        DateTimeFormatterBuilder dateMillisBuilder = new DateTimeFormatterBuilder();
        dateMillisBuilder.appendPattern(".SSS");
        dateSecondsBuilder.appendOptional(dateMillisBuilder.toParser());
        shortDateTimeBuilder.appendOptional(dateSecondsBuilder.toParser());
        shortDateTimeFormat = shortDateTimeBuilder.toParser();
        PeriodFormatterBuilder periodBuilder = new PeriodFormatterBuilder();
        // Both settings together make every field print with at least two digits even when zero,
        // so 3 minutes 7 seconds prints "03:07" and an empty period "00:00"; hours and larger
        // fields of the period are not printed.
        periodBuilder.minimumPrintedDigits(2);
        periodBuilder.printZeroAlways();
        periodBuilder.appendMinutes();
        periodBuilder.appendSeparator(":");
        periodBuilder.appendSeconds();
        PeriodFormatter periodFormatter = periodBuilder.toFormatter();
        Intrinsics.checkNotNullExpressionValue(periodFormatter, "PeriodFormatterBuilder()…           .toFormatter()");
        durationFormat = periodFormatter;
        Intrinsics.checkNotNullExpressionValue(DateTimeFormat.forPattern("MM/dd/yyyy"), "DateTimeFormat.forPattern(\"MM/dd/yyyy\")");
        DateTimeFormatterBuilder timeParserBuilder = new DateTimeFormatterBuilder();
        // Printing uses timeFormat and parsing uses shortTimeFormat, so "08:15" parses to
        // 08:15:00.000 and then prints as "08:15:00.000".
        timeParserBuilder.append(timeFormat, shortTimeFormat);
        DateTimeFormatter timeFormatter = timeParserBuilder.toFormatter();
        Intrinsics.checkNotNullExpressionValue(timeFormatter, "DateTimeFormatterBuilder…           .toFormatter()");
        timeParser = timeFormatter;
        DateTimeFormatterBuilder dateTimeParserBuilder = new DateTimeFormatterBuilder();
        // Same pairing with a month/day/year prefix: "03/14/2024 09:05" parses, and printing
        // always adds seconds and milliseconds.
        dateTimeParserBuilder.append(dateTimeFormat, shortDateTimeFormat);
        DateTimeFormatter dateTimeFormatter = dateTimeParserBuilder.toFormatter();
        Intrinsics.checkNotNullExpressionValue(dateTimeFormatter, "DateTimeFormatterBuilder…           .toFormatter()");
        dateTimeParser = dateTimeFormatter;
        Intrinsics.checkNotNullExpressionValue(DateTimeFormat.forPattern("HH:mm"), "DateTimeFormat.forPattern(\"HH:mm\")");
        // Unlike the Joda patterns above, these ICU formats put the year first and depend on the
        // locale in LocaleConstants.persianULocale.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd", LocaleConstants.persianULocale);
        new SimpleDateFormat("HH:mm", LocaleConstants.persianULocale);
        dateTimeMinuteFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", LocaleConstants.persianULocale);
    }
}

package app.format;

import app.util.LocaleConstants;

import q.f.a.e.a1;

import t.y.c.j;

import w.a.a.a0.a;
import w.a.a.a0.b;
import w.a.a.a0.c;
import w.a.a.a0.d;
import w.a.a.a0.g;
import w.a.a.a0.o_2;
import w.a.a.a0.p_2;

/**
 * Shared formatters, built once when the class loads and never reassigned.
 */
public final class DateTimeFormats {
    public static final a1 dateFormat;
    public static final a1 dateTimeMinuteFormat;
    public static final o_2 durationFormat;
    public static final DateTimeFormats instance = new DateTimeFormats();
    public static final g dateTimeFormat;
    public static final g timeFormat;
    public static final d shortDateTimeFormat;
    public static final d shortTimeFormat;
    public static final b dateTimeParser;
    public static final b timeParser;

    static {
        // "HH" is the 24-hour clock, so an afternoon time keeps hours like 13 rather than 1.
        c timeBuilder = new c();
        a.c(timeBuilder, "HH:mm:ss.SSS");
        timeFormat = timeBuilder.C();
        c shortTimeBuilder = new c();
        a.c(shortTimeBuilder, "HH:mm");
        c secondsBuilder = new c();
        a.c(secondsBuilder, ":ss");
        c millisBuilder = new c();
        a.c(millisBuilder, ".SSS");
        // The seconds part is built with its milliseconds attached, and only then attached to the
        // "HH:mm" part, so the pieces nest in the order minutes, seconds, milliseconds.
        secondsBuilder.l(millisBuilder.B());
        shortTimeBuilder.l(secondsBuilder.B());
        shortTimeFormat = shortTimeBuilder.B();
        // Same layout as the time formats above, with a month-first date before the time.
        c dateTimeBuilder = new c();
        a.c(dateTimeBuilder, "MM/dd/yyyy HH:mm:ss.SSS");
        dateTimeFormat = dateTimeBuilder.C();
        c shortDateTimeBuilder = new c();
        a.c(shortDateTimeBuilder, "MM/dd/yyyy HH:mm");
        c dateSecondsBuilder = new c();
        a.c(dateSecondsBuilder, ":ss");
        c dateMillisBuilder = new c();
        a.c(dateMillisBuilder, ".SSS");
        dateSecondsBuilder.l(dateMillisBuilder.B());
        shortDateTimeBuilder.l(dateSecondsBuilder.B());
        shortDateTimeFormat = shortDateTimeBuilder.B();
        p_2 periodBuilder = new p_2();
        periodBuilder.a = 2;
        periodBuilder.b = 4;
        periodBuilder.b(5);
        // ":" is the separator on both sides, so the printed fields read like a clock value.
        periodBuilder.c(":", ":", null, true, true);
        periodBuilder.b(6);
        o_2 periodFormatter = periodBuilder.g();
        j.d(periodFormatter, "PeriodFormatterBuilder()…           .toFormatter()");
        durationFormat = periodFormatter;
        j.d(a.a("MM/dd/yyyy"), "DateTimeFormat.forPattern(\"MM/dd/yyyy\")");
        c timeParserBuilder = new c();
        // The time parser is given both the full and the short time formats.
        timeParserBuilder.c(timeFormat, shortTimeFormat);
        b timeFormatter = timeParserBuilder.A();
        j.d(timeFormatter, "DateTimeFormatterBuilder…           .toFormatter()");
        timeParser = timeFormatter;
        c dateTimeParserBuilder = new c();
        dateTimeParserBuilder.c(dateTimeFormat, shortDateTimeFormat);
        b dateTimeFormatter = dateTimeParserBuilder.A();
        j.d(dateTimeFormatter, "DateTimeFormatterBuilder…           .toFormatter()");
        dateTimeParser = dateTimeFormatter;
        j.d(a.a("HH:mm"), "DateTimeFormat.forPattern(\"HH:mm\")");
        // These use year-first order, "yyyy/MM/dd", with the app locale, unlike the month-first
        // "MM/dd/yyyy" patterns above.
        dateFormat = new a1("yyyy/MM/dd", LocaleConstants.appLocale);
        new a1("HH:mm", LocaleConstants.appLocale);
        dateTimeMinuteFormat = new a1("yyyy/MM/dd HH:mm", LocaleConstants.appLocale);
    }
}

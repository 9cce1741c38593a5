/*
 * Formats a number with one shared ICU formatter for the locale in LocaleConstants.persianULocale,
 * rounding to at most two fraction digits, and appends " ریال" after a space.
 */
package app.format;

import com.ibm.icu.text.NumberFormat;

import app.util.LocaleConstants;

import kotlin.jvm.internal.Intrinsics;

public final class PriceFormatter {
    public static final PriceFormatter instance = null;
    public static final NumberFormat numberFormat = NumberFormat.getInstance(LocaleConstants.persianULocale, NumberFormat.NUMBERSTYLE);

    static {
        numberFormat.setMaximumFractionDigits(2);
    }

    public static final String formatPrice(Number number) {
        Intrinsics.checkNotNullParameter(number, "number");
        return numberFormat.format(number) + " ریال";
    }
}

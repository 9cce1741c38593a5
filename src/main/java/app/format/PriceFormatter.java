package app.format;

import q.f.a.e.l0;

import app.util.LocaleConstants;

import t.y.c.j;

public final class PriceFormatter {
    public static final PriceFormatter instance = null;
    public static final l0 numberFormat = l0.m(LocaleConstants.appLocale, 0);

    static {
        numberFormat.t(2);
    }

    public static final String formatPrice(Number number) {
        j.e(number, "number");
        // The rial unit always follows the number, separated by one space.
        return numberFormat.format(number) + " ریال";
    }
}

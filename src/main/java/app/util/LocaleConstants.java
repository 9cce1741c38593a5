package app.util;

import java.util.Locale;

import q.f.a.f.o0;

public final class LocaleConstants {
    /**
     * Locale and formatter are both built for the fa_IR tag.
     */
    public static final Locale persianLocale = new Locale("fa", "IR");
    public static final o0 persianFormatter = new o0("fa_IR");
}

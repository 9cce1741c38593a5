package app.di.providers;

/**
 * A single shared instance, handed out by LoggerProvider for every client.
 */
public final class HttpLogger implements u.m0.a.b {
    public static final HttpLogger INSTANCE = new HttpLogger();

    // Tags the message for every planted tree, then logs it
    @Override
    public final void a(String str) {
        y.a.a.b[] trees = y.a.a.c;
        for (y.a.a.b tree : trees) {
            tree.a_4.set("OkHttp");
        }
        y.a.a.d.a(str);
    }
}

package app.data.remote.interceptors;

import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Objects;

import app.wellevex.handlers.CoroutineUtilsKt;

import t.y.c.j;

import u.c0;
import u.g0;
import u.l0.h.f_2;
import u.w_2;

/**
 * Adds a Bearer Authorization header built from the stored ACCESS_TOKEN to each request passing
 * through.
 */
public final class AuthInterceptor implements w_2 {
    public final SharedPreferences preferences;

    public AuthInterceptor(SharedPreferences preferences) {
        j.e(preferences, "preferences");
        this.preferences = preferences;
    }

    @Override // u.w_2
    public g0 a(w_2.a chain) throws IOException {
        j.e(chain, "chain");
        f_2 realChain = (f_2) chain;
        c0 request = realChain.e;
        Objects.requireNonNull(request);
        c0.a builder = new c0.a(request);
        String token = CoroutineUtilsKt.getString(this.preferences, "ACCESS_TOKEN");
        boolean hasToken = true;
        // A missing or empty token sends the request without an Authorization header.
        if (token == null || token.length() <= 0) {
            hasToken = false;
        }
        if (hasToken) {
            // For example, the token "abc123" yields the value "Bearer abc123".
            builder.c("Authorization", "Bearer " + token);
        }
        g0 response = realChain.b(builder.a(), realChain.b, realChain.c);
        j.d(response, "chain.proceed(builder.build())");
        return response;
    }
}

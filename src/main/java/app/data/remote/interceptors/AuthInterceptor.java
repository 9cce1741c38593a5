/*
 * OkHttp interceptor that reads the ACCESS_TOKEN preference on every request and, when it is
 * non-empty, sends it as a bearer Authorization header. Because the token is reread each time, a
 * newly stored token applies from the next request without rebuilding the client.
 */
package app.data.remote.interceptors;

import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Objects;

import app.wellevex.handlers.CoroutineUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public final class AuthInterceptor implements Interceptor {
    public final SharedPreferences preferences;

    public AuthInterceptor(SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Objects.requireNonNull(request);
        Request.Builder builder = request.newBuilder();
        String token = CoroutineUtilsKt.getPreference(this.preferences, "ACCESS_TOKEN");
        boolean hasToken = true;
        // A null or empty token sends the request unchanged, keeping whatever Authorization header
        // it already had.
        if (token == null || token.length() <= 0) {
            hasToken = false;
        }
        if (hasToken) {
            // header() replaces an existing Authorization value instead of adding a second one.
            builder.header("Authorization", "Bearer " + token);
        }
        Response response = chain.proceed(builder.build());
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(builder.build())");
        return response;
    }
}

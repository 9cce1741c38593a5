/*
 * OkHttp interceptor that copies each request, sets DeviceName to Build.MODEL and OSVersion to
 * Build.VERSION.RELEASE, and passes the copy on.
 */
package app.data.remote.interceptors;

import android.os.Build;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public final class DeviceInfoInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Objects.requireNonNull(request);
        Request.Builder builder = request.newBuilder();
        // header() replaces any earlier value of the same name; OkHttp throws
        // IllegalArgumentException for header values holding control or non-ASCII characters.
        builder.header("DeviceName", Build.MODEL);
        builder.header("OSVersion", Build.VERSION.RELEASE);
        Response response = chain.proceed(builder.build());
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(request)");
        return response;
    }
}

package app.data.remote.interceptors;

import android.os.Build;

import java.io.IOException;
import java.util.Objects;

import t.y.c.j;

import u.c0;
import u.g0;
import u.l0.h.f_2;
import u.w_2;

/**
 * Adds DeviceName (Build.MODEL) and OSVersion (Build.VERSION.RELEASE) headers to every outgoing
 * request.
 */
public final class DeviceInfoInterceptor implements w_2 {
    @Override // u.w_2
    public g0 a(w_2.a chain) throws IOException {
        j.e(chain, "chain");
        f_2 realChain = (f_2) chain;
        c0 request = realChain.e;
        Objects.requireNonNull(request);
        c0.a builder = new c0.a(request);
        builder.c("DeviceName", Build.MODEL);
        builder.c("OSVersion", Build.VERSION.RELEASE);
        // The rebuilt request carrying both headers is passed on, not the original.
        g0 response = realChain.b(builder.a(), realChain.b, realChain.c);
        j.d(response, "chain.proceed(request)");
        return response;
    }
}

package app.wellevex.handlers;

import ir.welsaza.wellevex.people.activity.SplashActivity;
import ir.welsaza.wellevex.people.model.ApiResult;

import java.util.concurrent.TimeUnit;

@t.v.k.a.e(c = "ir.welsaza.wellevex.people.activity.SplashActivity$findLastVersionFromServer$2", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class LastVersionFetchCoroutine extends t.v.k.a.h implements t.y.b.p_2 {
    public final SplashActivity activity;

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            CoroutineUtilsKt.throwOnFailure($result);

            u.c0.a requestBuilder = new u.c0.a();
            requestBuilder.f("https://api.vendor.example/applicationTypes/2/lastVersion");
            u.c0 request = requestBuilder.a();
            u.z httpClient = this.activity.scopeHolder;
            if (httpClient == null) {
                t.y.c.j.m("httpClient");
                throw null;
            }
            u.z.b clientBuilder = new u.z.b(httpClient);
            clientBuilder.x = u.l0.e.c("timeout", 30L, TimeUnit.SECONDS);
            u.z client = new u.z(clientBuilder);
            u.b0 call = (u.b0) client.b(request);
            u.i0 body = call.c().l;
            if (body == null) {
                return null;
            }
            t.y.c.j.d(body, "response.body() ?: return@withContext null");
            q.e.c.k gson = this.activity.injector;
            if (gson != null) {
                String json = body.e();
                t.y.c.j.d(json, "body.string()");
                return ((ApiResult) gson.b(json, new ApiResultVersionInfoToken().b)).getData();
            }
            t.y.c.j.m("gson");
            throw null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public LastVersionFetchCoroutine(SplashActivity splashActivity, t.v.d continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final t.v.d<t.s_2> create(Object obj, t.v.d<?> completion) {
        t.y.c.j.e(completion, "completion");
        return (t.v.d<t.s_2>) (t.v.d) new LastVersionFetchCoroutine(this.activity, completion);
    }

    @Override // t.y.b.p_2
    public final Object invoke(Object obj, Object completion) {
        t.v.d continuation = (t.v.d) completion;
        t.y.c.j.e(continuation, "completion");
        return new LastVersionFetchCoroutine(this.activity, continuation).invokeSuspend(t.s_2.a);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

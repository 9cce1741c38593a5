/*
 * Coroutine body that asks the server for the latest app version for the splash activity. It
 * builds a GET request to the lastVersion path under the configured vendor base URL. The request
 * runs synchronously on a copy of the activity's OkHttp client with a thirty-second call timeout.
 * The JSON body is decoded with the activity's Gson into an ApiResult, and its data is returned. A
 * missing body yields null, and any thrown exception, checked or not, reaches the caller
 * unchanged.
 */
package app.wellevex.handlers;

import com.google.gson.Gson;

import ir.welsaza.wellevex.people.activity.SplashActivity;
import ir.welsaza.wellevex.people.model.ApiResult;

import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

@DebugMetadata(c = "ir.welsaza.wellevex.people.activity.SplashActivity$findLastVersionFromServer$2", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class LastVersionFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            ResultKt.throwOnFailure($result);

            Request.Builder requestBuilder = new Request.Builder();
            // The base comes from the people.vendor.url system property with a built-in default.
            // The path is appended directly, so the base must end with a slash.
            requestBuilder.url(System.getProperty("people.vendor.url", "https://api.vendor.example/") + "applicationTypes/2/lastVersion");
            Request request = requestBuilder.build();
            OkHttpClient httpClient = this.activity.httpClient;
            if (httpClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("httpClient");
                throw null;
            }
            // newBuilder shares the original client's pool and settings. Only the call timeout
            // changes, and the activity's own client is left as it was.
            OkHttpClient.Builder clientBuilder = httpClient.newBuilder();
            clientBuilder.callTimeout(30L, TimeUnit.SECONDS);
            OkHttpClient client = clientBuilder.build();
            Call call = client.newCall(request);
            // execute blocks the current thread until the response arrives or the thirty-second
            // timeout fires, so this body must run off the main thread.
            ResponseBody body = call.execute().body();
            if (body == null) {
                return null;
            }
            Intrinsics.checkNotNullExpressionValue(body, "response.body() ?: return@withContext null");
            Gson gson = this.activity.gson;
            if (gson != null) {
                String json = body.string();
                Intrinsics.checkNotNullExpressionValue(json, "body.string()");
                // The type token keeps the generic ApiResult type at runtime so Gson builds the
                // nested VersionInfo data; reading string consumes the body.
                return ((ApiResult) gson.fromJson(json, new ApiResultVersionInfoToken().getType())).getData();
            }
            Intrinsics.throwUninitializedPropertyAccessException("gson");
            throw null;
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original throwable; its return type exists only so this
            // line can read as a throw statement.
            throw sneakyThrow(throwable);
        }
    }

    public LastVersionFetchCoroutine(SplashActivity splashActivity) {
        this(splashActivity, null);
    }

    public LastVersionFetchCoroutine(SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new LastVersionFetchCoroutine(this.activity, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return new LastVersionFetchCoroutine(this.activity, continuation).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through without being
        // wrapped.
        throw (T) thrown;
    }
}

/*
 * Captures the generic type ApiResult of a VersionInfo subtype so Gson can decode version
 * responses.
 */
package app.wellevex.handlers;

import com.google.gson.reflect.TypeToken;

import ir.welsaza.wellevex.people.model.ApiResult;
import ir.welsaza.wellevex.people.model.VersionInfo;

public final class ApiResultVersionInfoToken extends TypeToken<ApiResult<? extends VersionInfo>> {
}

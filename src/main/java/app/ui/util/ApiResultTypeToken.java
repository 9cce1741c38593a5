/*
 * Subclass that lets Gson recover the generic type ApiResult<?> at runtime.
 */
package app.ui.util;

import com.google.gson.reflect.TypeToken;

import ir.welsaza.wellevex.people.model.ApiResult;

public final class ApiResultTypeToken extends TypeToken<ApiResult<?>> {
}

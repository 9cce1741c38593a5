package app.ui.util;

import ir.welsaza.wellevex.people.model.ApiResult;

/**
 * Extending with a concrete type argument keeps ApiResult<?> readable from the generic superclass
 * at runtime.
 */
public final class ApiResultTypeToken extends q.e.c.g0.a<ApiResult<?>> {
}

package app.wellevex.handlers;

import ir.welsaza.wellevex.people.model.ApiResult;
import ir.welsaza.wellevex.people.model.VersionInfo;

public final class ApiResultVersionInfoToken extends q.e.c.g0.a<ApiResult<? extends VersionInfo>> {
}

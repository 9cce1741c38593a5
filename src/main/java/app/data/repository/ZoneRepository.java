/*
 * Holds a ZoneApi as zoneService; a null argument fails the parameter check at construction.
 */
package app.data.repository;

import app.data.remote.api.ZoneApi;

import kotlin.jvm.internal.Intrinsics;

public final class ZoneRepository extends BaseRepository {
    public final ZoneApi zoneService;

    public ZoneRepository(ZoneApi zoneService) {
        Intrinsics.checkNotNullParameter(zoneService, "zoneService");
        this.zoneService = zoneService;
    }
}

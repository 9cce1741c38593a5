/*
 * Holds an AreaApi as plateService; a null argument fails the parameter check at construction.
 */
package app.data.repository;

import app.data.remote.api.AreaApi;

import kotlin.jvm.internal.Intrinsics;

public final class PlateRepository extends BaseRepository {
    public final AreaApi plateService;

    public PlateRepository(AreaApi plateService) {
        Intrinsics.checkNotNullParameter(plateService, "plateService");
        this.plateService = plateService;
    }
}

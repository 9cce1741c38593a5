/*
 * Holds the MaintenanceApi service on top of BaseRepository; a null service fails the Kotlin
 * parameter check before the field is set.
 */
package app.data.repository;

import app.data.remote.api.MaintenanceApi;

import kotlin.jvm.internal.Intrinsics;

public final class MaintenanceRepository extends BaseRepository {
    public final MaintenanceApi maintenanceService;

    public MaintenanceRepository(MaintenanceApi maintenanceService) {
        Intrinsics.checkNotNullParameter(maintenanceService, "maintenanceService");
        this.maintenanceService = maintenanceService;
    }
}

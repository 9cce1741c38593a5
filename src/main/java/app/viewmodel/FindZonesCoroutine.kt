package app.viewmodel

import app.data.repository.FindNearZones
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.Location
import ir.welsaza.wellevex.people.model.Zone

suspend fun ZoneViewModel.findZonesCoroutine(location: Location){
    val result = zoneRepository.run(FindNearZones(zoneRepository,location))
    when(result){
        is Failure->{
            errorMessage.value = result.message
        }
        else->{
            // Every non-Failure result is treated as a Success holding a zone list; a null data
            // throws here.
            zones.value = (result as Success<List<Zone>>).data!!
        }
    }
}

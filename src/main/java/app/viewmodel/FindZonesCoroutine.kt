/*
 * Looks up zones near a given location through the ZoneViewModel's repository and posts either the
 * zone list or the failure message to that view model.
 */
package app.viewmodel

import app.data.repository.FindNearZones
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.Location
import ir.welsaza.wellevex.people.model.Zone
import kotlinx.coroutines.CoroutineScope

class FindZonesCoroutine(private val viewModel: ZoneViewModel, private val location: Location) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(viewModel) {
    val result = zoneRepository.run(FindNearZones(zoneRepository,location))
    when(result){
        is Failure->{
            errorMessage.value = result.message
        }
        else->{
            // Any result that is not a Failure is cast to Success, and a null list throws at !!.
            zones.value = (result as Success<List<Zone>>).data!!
        }
    }
}
}

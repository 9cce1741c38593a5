/*
 * Loads the area credits once and publishes them to AreaCreditViewModel.areaCredits, or puts the
 * failure message in errorMessage. It is launched by AreaCreditViewModel.findAreaCredits.
 */
package app.viewmodel

import app.data.repository.FindCreditsCall
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.AreaCreditModel
import kotlinx.coroutines.CoroutineScope

class AreaCreditFindJob(private val creditViewModel: AreaCreditViewModel) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Getting credits
        val creditResult = creditViewModel.userRepository run FindCreditsCall(
            creditViewModel.userRepository
        )

        // Any result that is not a Failure is treated as a Success holding a list; data!! throws
        // if that list is null, while an empty list is published as is.
        when (creditResult) {
            is Failure ->
                creditViewModel.errorMessage.value = creditResult.message

            else ->
                creditViewModel.areaCredits.value =
                    (creditResult as Success<List<AreaCreditModel>>).data!!
        }
    }
}

/*
 * Sends a diagnosis report through the maintenance service and reports only completion, discarding
 * the response.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Complete
import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.model.DiagnosisResultModel

class SendDiagnosisResult(
    private val repository: MaintenanceRepository,
    private val report: DiagnosisResultModel
) : suspend () -> Result<Any?> {

    override suspend fun invoke(): Result<Any?> {
        repository.maintenanceService.sendDiagnosisResult(report)
        // Reached only if the send did not throw.
        return Complete()
    }

}

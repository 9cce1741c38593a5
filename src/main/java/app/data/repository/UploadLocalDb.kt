/*
 * Uploads a local file as multipart form data tied to one diagnostic command, reporting only
 * completion.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Complete
import ir.welsaza.wellevex.people.core.sealed.Result
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadLocalDb(
    private val repository: MaintenanceRepository,
    private val file: File,
    private val diagnosticCommandId: Int
) : suspend () -> Result<Any?> {

    override suspend fun invoke(): Result<Any?> {
        // The body's content type is multipart/form-data.
        val requestBody = file.asRequestBody(MultipartBody.FORM)
        // The part is named "file" and carries the file's own name as its filename.
        val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestBody)
        repository.maintenanceService.uploadLocalDb(
            diagnosticCommandId,
            multipartBody
        )
        return Complete()
    }

}

/*
 * Runs a profile picture upload as a suspending no-argument function. Invoking it wraps the file
 * as a multipart form part, sends it through the repository's user service, and returns the
 * response's data value wrapped in Success.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.Value
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadProfilePictureCall(
    private val repository: UserRepository,
    private val file: File,
) : suspend () -> Result<Any?> {

    override suspend fun invoke(): Result<Any?> {
        val requestBody = file.asRequestBody(MultipartBody.FORM)

        val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)

        val remoteResource = repository.userService.uploadProfilePicture(filePart)

        return Success(remoteResource.data.value)
    }
}

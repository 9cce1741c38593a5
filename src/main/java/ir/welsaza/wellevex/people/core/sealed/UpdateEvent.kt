/*
 * Events from an update check: the two compared version codes, a failed server version lookup, a
 * failed download, an update from Bazaar, an update from the server carrying its version info, or
 * no update needed.
 */
package ir.welsaza.wellevex.people.core.sealed

import ir.welsaza.wellevex.people.model.VersionInfo

sealed class UpdateEvent
{
    class Versions(val bazaarVersionCode: Long, val serverVersionCode: Long) : UpdateEvent()
    class GetVersionFromServerFailed : UpdateEvent()
    class DownloadFailed : UpdateEvent()
    class UpdateFromBazaar : UpdateEvent()
    class UpdateFromServer(val versionInfo: VersionInfo) : UpdateEvent()
    class UpdateNotRequired: UpdateEvent()
}

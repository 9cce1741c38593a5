/*
 * Receives Firebase Cloud Messaging events. Incoming data messages are dispatched by their numeric
 * ActionType to either a remote diagnostic routine or a user-targeted notification. Token
 * refreshes are stored locally and registered with the server. Dependencies are injected in
 * onCreate from the application's component, and both handlers read them. Notification and
 * park-status messages are shown only when the message's UserId matches the stored user id.
 * Diagnostic commands run in order, and their outcomes are collected into a JSON report that is
 * sent concurrently with any database upload and awaited together with it.
 */
package ir.welsaza.wellevex.people.service

import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Environment
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import ir.welsaza.wellevex.people.PeopleApplication
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.activity.ParkStatusActivity
import ir.welsaza.wellevex.people.activity.RemoteMessageActivity
import ir.welsaza.wellevex.people.core.sealed.DiagnosticCommand
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.FcmActionType
import ir.welsaza.wellevex.people.data.local.Database
import ir.welsaza.wellevex.people.model.AddFirebaseTokenModel
import ir.welsaza.wellevex.people.model.DiagnosisResultModel
import ir.welsaza.wellevex.people.model.Location
import ir.welsaza.wellevex.people.model.ParkStatusModel
import app.data.repository.AddFirebaseToken
import app.data.repository.MaintenanceRepository
import app.data.repository.SendDiagnosisResult
import app.data.repository.UploadLocalDb
import app.data.repository.UserRepository
import app.wellevex.handlers.getFirebaseToken
import app.wellevex.handlers.getUserId
import app.util.EventHolder
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import timber.log.Timber
import java.io.File
import javax.inject.Inject

class FcmService : FirebaseMessagingService() {

    /**
     * These lateinit fields are filled by injectFcmService in onCreate; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var database: Database

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var maintenanceRepository: MaintenanceRepository

    /**
     * Lazy, so the cast happens on first use in onCreate; an application object that is not a
     * PeopleApplication makes the cast throw ClassCastException.
     */
    private val appComponent by lazy { (applicationContext as PeopleApplication).component }

    override fun onCreate() {
        super.onCreate()
        // Must follow super.onCreate and precede any message or token callback, since both
        // handlers use the injected fields.
        appComponent.injectFcmService(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Handling runs in a GlobalScope coroutine, so this callback returns at once and the work
        // is not tied to the service's lifecycle.
        GlobalScope.launch {
            Timber.d("fcm message: ${remoteMessage.data}")

            // A missing value, a non-numeric one, or one outside the Byte range such as "300"
            // becomes null.
            val actionType = remoteMessage.data["ActionType"]?.toByteOrNull()
            // Matches the id against each object subclass of the sealed FcmActionType by
            // reflection; singleOrNull gives null when none match or when two share the id, and
            // the null branch then ignores the message.
            val fcmActionType = FcmActionType::class.sealedSubclasses
                .mapNotNull { it.objectInstance }
                .singleOrNull { actionType == it.id }

            when (fcmActionType) {
                FcmActionType.Diagnosis   -> proceedDiagnosticCommand(remoteMessage.data)
                FcmActionType.Notification -> {
                    val userId = preferences.getUserId()
                    val userIdInMessage =
                        remoteMessage.data["UserId"]?.toIntOrNull()

                    // Both ids must be present and equal; a message for another user, or one
                    // arriving while no user id is stored, is dropped without a notification.
                    if (userId != null && userIdInMessage != null && userId == userIdInMessage) {
                        val title = remoteMessage.data["Title"]
                        val body = remoteMessage.data["Body"]

                        val intent = Intent(this@FcmService, RemoteMessageActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Title and body may be null when their keys are absent;
                        // RemoteMessageActivity receives them under TITLE and BODY.
                        intent.putExtras(
                            bundleOf(
                                "TITLE" to title,
                                "BODY"  to body
                            )
                        )

                        // Fixed request code 100 with FLAG_UPDATE_CURRENT reuses one pending
                        // intent and refreshes its extras with each new message.
                        val pendingIntent =
                            PendingIntent.getActivity(
                                this@FcmService,
                                100,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )

                        // Posted to the channel with id DEFAULT; on Android 8 and later that
                        // channel must exist for the notification to appear.
                        val notification =
                            NotificationCompat.Builder(this@FcmService, "DEFAULT")
                                .setSmallIcon(R.drawable.ic_parking_black_24dp)
                                .setContentTitle(title)
                                .setContentText(body)
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true)
                                .build()

                        // Fixed id 200 makes each new message replace the previous notification
                        // rather than stacking.
                        NotificationManagerCompat.from(this@FcmService).notify(200, notification)
                    }
                }

                FcmActionType.ParkStatus -> {
                    val userId = preferences.getUserId()
                    val userIdInMessage =
                        remoteMessage.data["UserId"]?.toIntOrNull()

                    if (userId != null && userIdInMessage != null && userId == userIdInMessage) {
                        // getValue throws NoSuchElementException for an absent key, and
                        // DateTime.parse throws on malformed text; either exception ends the
                        // coroutine before any notification is posted.
                        val plateNumber = remoteMessage.data.getValue("PlateNumber")
                        val streetName = remoteMessage.data.getValue("StreetName")
                        val streetTypeName = remoteMessage.data.getValue("StreetTypeName")
                        val startDateTime = DateTime.parse(remoteMessage.data.getValue("StartDateTime"))
                        val endDateTime = DateTime.parse(remoteMessage.data.getValue("EndDateTime"))
                        // String?.toBoolean is true only for a case-insensitive "true", so a
                        // missing IsFinished reads as false and produces a start notification.
                        val isParkingEnded = remoteMessage.data["IsFinished"].toBoolean()
                        val latitude = remoteMessage.data["Latitude"]?.toDoubleOrNull()
                        val longitude = remoteMessage.data["Longitude"]?.toDoubleOrNull()

                        // A location exists only when both coordinates parse; for example,
                        // Latitude "35.7" with no Longitude gives null.
                        val location =
                            if (latitude != null && longitude != null)
                                Location(latitude, longitude)
                            else
                                null

                        // The title and the final phrase of the body are both chosen by
                        // isParkingEnded; the body also embeds the street type and name.
                        val title = (
                            if (isParkingEnded) "پایان پارک"
                            else "شروع پارک"
                        )
                        val body = ("راننده محترم، " +
                                "پارک شما در ${streetTypeName ?: ""} ${streetName ?: ""} " +
                                "${if (isParkingEnded) "به پایان رسید." else "شروع شد." }")

                        // The model travels in the bundle under PARK_STATUS, so its type must be
                        // one bundleOf accepts, such as Parcelable or Serializable, or bundleOf
                        // throws IllegalArgumentException.
                        val model = ParkStatusModel(
                            plateNumber       = plateNumber,
                            streetName        = streetName,
                            streetTypeName    = streetTypeName,
                            startDateTime     = startDateTime,
                            endDateTime       = endDateTime,
                            isFinished        = isParkingEnded,
                            location          = location
                        )

                        val intent = Intent(this@FcmService, ParkStatusActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtras(
                            bundleOf(
                                "TITLE"           to title,
                                "PARK_STATUS"     to model
                            )
                        )

                        // Request code 300 and notification id 400 differ from the plain message's
                        // 100 and 200, so a park status never replaces a general notification or
                        // its intent.
                        val pendingIntent =
                            PendingIntent.getActivity(
                                this@FcmService,
                                300,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )

                        // BigTextStyle lets the whole body show when expanded, where the single
                        // content line would cut it off.
                        val notification =
                            NotificationCompat.Builder(this@FcmService, "DEFAULT")
                                .setSmallIcon(R.drawable.ic_parking_black_24dp)
                                .setContentTitle(title)
                                .setContentText(body)
                                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true)
                                .build()

                        NotificationManagerCompat.from(this@FcmService).notify(400, notification)
                    }
                }
                null -> Unit
            }
        }
    }

    override fun onNewToken(token: String) {
        GlobalScope.launch {
            Timber.d("fcm token: $token")
            // The token is saved under FIREBASE_TOKEN before the user check, so it persists even
            // when no user id is stored and the server registration is skipped.
            preferences.edit().putString("FIREBASE_TOKEN", token).apply()
            val userId = preferences.getUserId() ?: return@launch
            val model = AddFirebaseTokenModel(userId, token, 2)
            // The model carries the user id, the token and the value 2, the same value sent as
            // applicationTypeId in the diagnosis report.
            val result = userRepository.run(AddFirebaseToken(userRepository, model))
            // Only a Failure is acted on, and only by logging its message.
            if (result is Failure) {
                Timber.e(result.message)
            }
        }
    }

    /**
     * Runs the listed diagnostic commands in order and records an outcome for each, then sends the
     * report; it suspends until the report send and every started upload have finished.
     */
    private suspend fun proceedDiagnosticCommand(data: Map<String, String>) {
        val deferredJobs = arrayListOf<Deferred<Any?>>()
        val userId = preferences.getUserId()
        // Without a DiagnosticCommandId nothing runs and no report is sent.
        val commandId = data["DiagnosticCommandId"]?.toInt() ?: return
        val model = DiagnosisResultModel(
            diagnosticCommandId = commandId,
            userId              = userId,
            applicationTypeId   = 2,
            firebaseToken       = preferences.getFirebaseToken(),
            deviceName          = Build.MODEL,
            osVersion           = Build.VERSION.RELEASE,
            serial              = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) Build.SERIAL else null
        )

        // A linked map keeps command order in the JSON, and a repeated command id overwrites its
        // earlier entry instead of adding a second one.
        val results = linkedMapOf<Byte, Any?>()

        // For example, "1,3" yields bytes 1 and 3; a missing Command key gives an empty list, and
        // the report then carries an empty map.
        val commands = data["Command"]?.split(",")?.map { it.toByte() } ?: emptyList()

        for (command in commands) {
            // Each entry starts as success and changes only when an exception is caught or
            // SendPreferences stores its data; ids that match no case keep success.
            results[command] = "success"

            try {
                when (command) {
                    DiagnosticCommand.ClearCache.id      -> {
                        cacheDir.deleteRecursively()
                    }

                    // The table wipe runs on the IO dispatcher, off the coroutine's current
                    // thread.
                    DiagnosticCommand.ClearDatabase.id   -> withContext(Dispatchers.IO) {
                        database.clearAllTables()
                    }

                    DiagnosticCommand.Logout.id          -> {
                        // Logout is only signalled here by posting Unit to EventHolder.events; no
                        // other step of the logout happens in this method.
                        EventHolder.events.postValue(Unit)
                    }

                    DiagnosticCommand.SendDatabase.id    -> {
                        val backupDbFile =
                            File(
                                Environment.getExternalStoragePublicDirectory("welleVex"),
                                "parking.db"
                            )
                        // The upload starts concurrently and is not awaited inside the loop; its
                        // outcome does not alter this command's entry, which stays success.
                        deferredJobs.add(
                            GlobalScope.async {
                                maintenanceRepository.run(
                                    UploadLocalDb(maintenanceRepository, backupDbFile, commandId)
                                )
                            }
                        )
                    }

                    DiagnosticCommand.SendPreferences.id -> {
                        // Replaces success with the full preferences map, which Gson serializes
                        // into the report.
                        results[command] = preferences.all
                    }
                }
            } catch (ex: Exception) {
                // A failing command records its message, and the loop moves on to the next
                // command.
                Timber.e(ex)
                results[command] = "failure: ${ex.message}"
            }
        }

        // Set only after the loop, so the report holds every command's final outcome.
        model.result = gson.toJson(results)

        deferredJobs.add(
            GlobalScope.async {
                maintenanceRepository.run(
                    SendDiagnosisResult(maintenanceRepository, model)
                )
            }
        )

        // Waits for the uploads and the report together; if any of them fails, awaitAll throws
        // that failure.
        deferredJobs.awaitAll()
    }
}

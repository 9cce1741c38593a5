/*
 * Coroutine body that downloads the newest app package through Android's DownloadManager for the
 * splash activity. It prepares the app-specific downloads folder and removes any earlier package
 * file. It then enqueues a request to the configured vendor endpoint, saves the download id under
 * DOWNLOAD_ID, registers a DownloadCompleteReceiver for that id and shows a progress dialog for
 * it. If the activity reports the download manager as disabled, the activity's dialog for that
 * case is shown instead. If the system service is missing, a toast is shown.
 */
package app.wellevex.handlers;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import ir.welsaza.wellevex.people.activity.SplashActivity;

import app.dialog.DownloadProgressDialog;

import java.io.File;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "ir.welsaza.wellevex.people.activity.SplashActivity$downloadLatestVersion$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class DownloadLatestVersionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    @Override
    public final Object invokeSuspend(Object $result) {
        Unit unit = Unit.INSTANCE;
        // A failure passed in as the previous result is rethrown before any work starts.
        ResultKt.throwOnFailure($result);
        SplashActivity splashActivity = this.activity;
        if (!splashActivity.isDownloadManagerDisabled()) {
            // getExternalFilesDir returns null when external storage is unavailable, and the check
            // that follows throws in that case.
            File externalFilesDir = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            Intrinsics.checkNotNull(externalFilesDir);
            Intrinsics.checkNotNullExpressionValue(externalFilesDir, "getExternalFilesDir(DIRECTORY_DOWNLOADS)!!");
            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdir();
            }
            // The package always goes to the same file name, and deleting any earlier file there
            // leaves the destination empty for the new download.
            File file = new File(externalFilesDir, "welleVex.apk");
            if (file.exists()) {
                file.delete();
            }
            Uri destinationUri = Uri.fromFile(file);
            Intrinsics.checkExpressionValueIsNotNull(destinationUri, "Uri.fromFile(this)");
            // The base URL comes from the people.vendor.url system property, with a built-in
            // default. The endpoint path is appended directly, so the base must end with a slash.
            Uri downloadUri = Uri.parse(System.getProperty("people.vendor.url", "https://api.vendor.example/") + "ApplicationTypes/DownloadPeopleApk");
            Intrinsics.checkExpressionValueIsNotNull(downloadUri, "Uri.parse(this)");
            // The title and description strings appear in the system notification, which stays
            // visible while the download runs.
            DownloadManager.Request request = new DownloadManager.Request(downloadUri)
                    .setTitle("\u067e\u0627\u0631\u06a9 \u0647\u0648\u0634\u0645\u0646\u062f")
                    .setDescription("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0622\u062e\u0631\u06cc\u0646 \u0646\u0633\u062e\u0647")
                    .setDestinationUri(destinationUri).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            DownloadManager downloadManager = ContextCompat.getSystemService(this.activity, DownloadManager.class);
            if (downloadManager == null) {
                CoroutineUtilsKt.showToast(this.activity,
                        "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f. \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.");
            } else {
                // enqueue returns the id that ties this request to later progress queries and to
                // the completion broadcast.
                long downloadId = downloadManager.enqueue(request);
                SharedPreferences preferences = this.activity.preferences;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
                // The id is saved under DOWNLOAD_ID so it can be read back from preferences later;
                // apply writes it asynchronously.
                editor.putLong("DOWNLOAD_ID", downloadId);
                editor.apply();
                SplashActivity receiverOwner = this.activity;
                Objects.requireNonNull(receiverOwner);
                // The receiver is built for the same download id and is also kept in the
                // activity's downloadReceiver field while being registered for download-complete
                // broadcasts.
                receiverOwner.registerReceiver(receiverOwner.downloadReceiver = new DownloadCompleteReceiver(receiverOwner, downloadId),
                        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                // The progress dialog is created for the same download id and added to the
                // fragment manager under the tag TAG_PROGRESS_DIALOG.
                DownloadProgressDialog.Companion.newInstance(downloadId).show(this.activity.getSupportFragmentManager(), "TAG_PROGRESS_DIALOG");
            }
        } else {
            this.activity.showDownloadManagerDialog();
        }
        return unit;
    }

    public DownloadLatestVersionCoroutine(SplashActivity splashActivity) {
        this(splashActivity, null);
    }

    // Arity 2 matches the Function2 signature; the one-argument constructor passes a null
    // continuation.
    public DownloadLatestVersionCoroutine(SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new DownloadLatestVersionCoroutine(this.activity, completion);
    }

    // invoke runs the body at once on a new instance bound to the same activity, with Unit as the
    // previous result.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return new DownloadLatestVersionCoroutine(this.activity, continuation).invokeSuspend(Unit.INSTANCE);
    }
}

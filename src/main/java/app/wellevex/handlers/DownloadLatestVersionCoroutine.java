package app.wellevex.handlers;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import ir.welsaza.wellevex.people.activity.SplashActivity;

import app.dialog.DownloadProgressDialog;

import java.io.File;
import java.util.Objects;

@t.v.k.a.e(c = "ir.welsaza.wellevex.people.activity.SplashActivity$downloadLatestVersion$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class DownloadLatestVersionCoroutine extends t.v.k.a.h implements t.y.b.p_2 {
    public final SplashActivity activity;

    @Override
    public final Object invokeSuspend(Object $result) {
        t.s_2 unit = t.s_2.a;
        CoroutineUtilsKt.throwOnFailure($result);
        SplashActivity splashActivity = this.activity;
        int zero = SplashActivity.ZERO;
        if (!splashActivity.isDownloadManagerEnabled()) {
            File externalFilesDir = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            t.y.c.j.c(externalFilesDir);
            t.y.c.j.d(externalFilesDir, "getExternalFilesDir(DIRECTORY_DOWNLOADS)!!");
            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdir();
            }
            File file = new File(externalFilesDir, "welleVex.apk");
            if (file.exists()) {
                file.delete();
            }
            Uri fromFile = Uri.fromFile(file);
            t.y.c.j.b(fromFile, "Uri.fromFile(this)");
            Uri parse = Uri.parse("https://api.vendor.example/ApplicationTypes/DownloadPeopleApk");
            t.y.c.j.b(parse, "Uri.parse(this)");
            DownloadManager.Request visibility = new DownloadManager.Request(parse)
                    .setTitle("\u067e\u0627\u0631\u06a9 \u0647\u0648\u0634\u0645\u0646\u062f")
                    .setDescription("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0622\u062e\u0631\u06cc\u0646 \u0646\u0633\u062e\u0647")
                    .setDestinationUri(fromFile).setNotificationVisibility(0);
            DownloadManager downloadManager = n.h.c.a.d(this.activity, DownloadManager.class);
            if (downloadManager == null) {
                CoroutineUtilsKt.toast(this.activity,
                        "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f. \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.");
            } else {
                long enqueue = downloadManager.enqueue(visibility);
                SharedPreferences preferences = this.activity.preferences;
                if (preferences == null) {
                    t.y.c.j.m("preferences");
                    throw null;
                }
                SharedPreferences.Editor editor = preferences.edit();
                t.y.c.j.b(editor, "editor");
                editor.putLong("DOWNLOAD_ID", enqueue);
                editor.apply();
                SplashActivity receiverOwner = this.activity;
                Objects.requireNonNull(receiverOwner);
                receiverOwner.registerReceiver(receiverOwner.downloadReceiver = new DownloadCompleteReceiver(receiverOwner, enqueue),
                        new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
                DownloadProgressDialog.newInstance(enqueue).A0(this.activity.n(), "TAG_PROGRESS_DIALOG");
            }
        } else {
            this.activity.showDownloadManagerDialog();
        }
        return unit;
    }

    public DownloadLatestVersionCoroutine(SplashActivity splashActivity, t.v.d continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final t.v.d<t.s_2> create(Object obj, t.v.d<?> completion) {
        t.y.c.j.e(completion, "completion");
        return (t.v.d<t.s_2>) (t.v.d) new DownloadLatestVersionCoroutine(this.activity, completion);
    }

    @Override // t.y.b.p_2
    public final Object invoke(Object obj, Object completion) {
        t.v.d continuation = (t.v.d) completion;
        t.y.c.j.e(continuation, "completion");
        return new DownloadLatestVersionCoroutine(this.activity, continuation).invokeSuspend(t.s_2.a);
    }
}

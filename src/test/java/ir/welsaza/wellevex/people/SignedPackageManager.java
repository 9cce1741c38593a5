package ir.welsaza.wellevex.people;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Host setup: an installed APK carries its signing certificate, which Robolectric's package info lacks. The encrypted
 * preferences derive their key from it, so the start and the tests give the package one, as a device's installer would.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class SignedPackageManager extends ShadowApplicationPackageManager {
    static final Signature CERTIFICATE = new Signature("308201a2308201");

    @Implementation
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        if (info.signatures == null) info.signatures = new Signature[]{CERTIFICATE};
        return info;
    }
}

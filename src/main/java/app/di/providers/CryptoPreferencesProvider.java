package app.di.providers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

import at.favre.lib.armadillo.Armadillo;

import kotlin.jvm.internal.Intrinsics;

public final class CryptoPreferencesProvider implements Provider {
    public final ApplicationHolder applicationHolder;

    public final Provider<Context> contextProvider;

    public CryptoPreferencesProvider(ApplicationHolder applicationHolder, Provider<Context> contextProvider) {
        this.applicationHolder = applicationHolder;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        ApplicationHolder applicationHolder = this.applicationHolder;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(applicationHolder);
        Intrinsics.checkNotNullParameter(context, "context");
        // Private file named "<package>_preferences"; renaming it makes the store read a
        // different, empty file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // The preferences key is derived from the signature and device/app identifiers
        // (encryptionFingerprint: APK signing certificates, ANDROID_ID, package, Build values), so
        // signing with another key yields a different key and earlier entries stop decrypting.
        // The KitKat variant is always registered in the config list, even on newer SDKs.
        SharedPreferences encryptedPreferences = Armadillo.create(sharedPreferences).encryptionFingerprint(context).enableKitKatSupport(true).build();
        Intrinsics.checkNotNullExpressionValue(encryptedPreferences, "Armadillo.create(prefere\u2026                 .build()");
        return encryptedPreferences;
    }
}

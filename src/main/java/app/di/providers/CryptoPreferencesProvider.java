package app.di.providers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

import at.favre.lib.armadillo.Armadillo;

import kotlin.jvm.internal.Intrinsics;

public final class CryptoPreferencesProvider implements Provider {
    public final ApplicationHolder module;

    public final Provider<Context> contextProvider;

    public CryptoPreferencesProvider(ApplicationHolder module, Provider<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        ApplicationHolder applicationHolder = this.module;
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
        SharedPreferences create = Armadillo.create(sharedPreferences).encryptionFingerprint(context).enableKitKatSupport(true).build();
        Intrinsics.checkNotNullExpressionValue(create, "Armadillo.create(prefere\u2026                 .build()");
        return create;
    }
}

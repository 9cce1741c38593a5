package app.di.providers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import o.a.a.a.n_2;
import o.a.a.a.p_2;
import o.a.a.a.q_2;
import o.a.a.a.u_2;
import o.a.a.a.v_2;

public final class CryptoPreferencesProvider implements s.a.a {
    public final ApplicationHolder module;

    public final s.a.a<Context> contextProvider;

    public CryptoPreferencesProvider(ApplicationHolder module, s.a.a<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        ApplicationHolder applicationHolder = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(applicationHolder);
        t.y.c.j.e(context, "context");
        // Private file named "<package>_preferences"; renaming it makes the store read a
        // different, empty file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        p_2 iSaltStrategy = new p_2(o.a.a.a.f_2.a, 20);
        n_2.b keyGenerationParameters = new n_2.b(null);
        keyGenerationParameters.a = 0;
        keyGenerationParameters.d = new o.a.a.a.c();
        keyGenerationParameters.c = 0;
        keyGenerationParameters.f = new o.a.a.a.k();
        keyGenerationParameters.e = new q_2.a();
        ArrayList encryptionConfigs = new ArrayList(2);
        SecureRandom secureRandom = new SecureRandom();
        v_2.a options = new v_2.a(true, false);
        byte[][] randomBytePool = new byte[6][];
        byte[] apkSignature;
        // Hash over all signing certificates of the installed package
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            // The derived key depends on these certificates, so signing with another key yields a
            // different key and earlier entries stop decrypting.
            Signature[] packageSignatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            for (Signature sig : packageSignatures) {
                byteArrayOutputStream.write(sig.toByteArray());
            }
            apkSignature = o.a.a.b.d.J0(byteArrayOutputStream.toByteArray()).B0().c_3;
        } catch (Exception ex) {
            // Any failure while reading or hashing the signatures aborts provisioning instead of
            // continuing without them.
            throw new IllegalStateException("could not get apk signature hash", ex);
        }
        // The preferences key is derived from the signature and device/app identifiers
        randomBytePool[0] = apkSignature;
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        // A fixed fallback keeps the key stable on devices that report no ID; changing the
        // fallback changes their key.
        if (androidId == null) {
            y.a.a.d.i("This devices returned null as ANDROID_ID, using fallback. This is not expected and may be a device bug. If this behaviour is non-deterministic, it may disrupt the possibility of decrypting the content.", new Object[0]);
            androidId = "0000000000000000";
        }
        randomBytePool[1] = o.a.a.b.d.w0(androidId).c_3;
        randomBytePool[2] = o.a.a.b.d.w0(String.valueOf(context.getApplicationContext().getPackageName())).c_3;
        // These three build values are joined without separators, and any change in them yields a
        // different key.
        randomBytePool[3] = o.a.a.b.d.w0(Build.DEVICE + Build.MODEL + Build.MANUFACTURER).c_3;
        randomBytePool[4] = o.a.a.a.f_2.b;
        randomBytePool[5] = o.a.a.b.d.w0("").c_3;
        // Every pool entry above feeds this key, so altering one leaves previously written data
        // under the old key.
        byte[] keyBytes = o.a.a.b.d.J0(n.r.a.f(randomBytePool)).c_3;
        o.a.a.a.l_2.a encryptionKey = new o.a.a.a.l_2.a(keyBytes);
        int sdkInt = Build.VERSION.SDK_INT;
        n_2 config = keyGenerationParameters.a();
        // Only a config without an algorithm is accepted at this point.
        if (config.b != null) {
            throw new IllegalStateException("enabling kitkat support will prevent using custom encryption implementation");
        }
        // The KitKat variant is always registered in the config list, even on newer SDKs.
        n_2.b kitkatKeyGenerationParameters = n_2.a(config);
        kitkatKeyGenerationParameters.b = new o.a.a.a.a(secureRandom, null);
        kitkatKeyGenerationParameters.a = -19;
        n_2 kitkatConfig = kitkatKeyGenerationParameters.a();
        encryptionConfigs.add(kitkatConfig);
        // Below SDK 21 the KitKat variant also becomes the main config.
        if (sdkInt < 21) {
            config = kitkatConfig;
        }
        // Fills in the algorithm when the main config still lacks one.
        if (config.b == null) {
            n_2.b gcmKeyGenerationParameters = n_2.a(config);
            gcmKeyGenerationParameters.b = new o.a.a.a.b(secureRandom, null);
            config = gcmKeyGenerationParameters.a();
        }
        List unmodifiableEncryptionConfigs = Collections.unmodifiableList(encryptionConfigs);
        o.a.a.a.i.b defaultKeyGenerationParameters = new o.a.a.a.i.b(config, encryptionKey, iSaltStrategy, secureRandom, false, unmodifiableEncryptionConfigs);
        o.a.a.a.d algorithm = config.b;
        if (sdkInt == 19 && algorithm.getClass().equals(o.a.a.a.b.class)) {
            throw new UnsupportedOperationException("aes gcm is not supported with KitKat, add support manually with Armadillo.Builder.enableKitKatSupport()");
        }
        if (sharedPreferences == null) {
            p_2 configuredSaltStrategy = (p_2) defaultKeyGenerationParameters.b;
            throw null;
        }
        u_2 create = new u_2(sharedPreferences, defaultKeyGenerationParameters, options, null, false);
        t.y.c.j.d(create, "Armadillo.create(prefere\u2026                 .build()");
        return create;
    }
}

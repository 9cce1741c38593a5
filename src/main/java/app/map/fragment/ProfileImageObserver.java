/*
 * Runs after a profile image upload finishes: closes the loading dialog and reloads the user's
 * image from the server into the profile view. The upload result value itself is never read.
 */
package app.map.fragment;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.AccountFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileImageObserver<T> implements Observer<T> {
    @Override
    public void onChanged(Object uploadResult) {
        fragment.dismissLoadingDialog();
        // The URL is the people.api.url system property (or its built-in default) followed by
        // users/<userId>/image; for user id 42 that is the base plus users/42/image. Every upload
        // reuses this same URL, so the cached copy must be evicted before reloading.
        String profileImage = System.getProperty("people.api.url", "https://api.service.example/") + "users/" + fragment.getUserId() + "/image";
        Uri imageUri = Uri.parse(profileImage);
        Intrinsics.checkExpressionValueIsNotNull(imageUri, "Uri.parse(this)");
        // Evict the previous image for this URI from the caches so the new one is loaded
        Fresco.getImagePipeline().evictFromCache(imageUri);
        ((SimpleDraweeView) fragment.findCachedView(R.id.draweeViewProfile)).setImageURI(profileImage);
    }

    public ProfileImageObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountFragment fragment;
}

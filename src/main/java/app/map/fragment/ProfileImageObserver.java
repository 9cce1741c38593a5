package app.map.fragment;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.AccountFragment;

/**
 * Reloads the profile picture each time the observed value changes, after closing the loading
 * dialog.
 */
public final class ProfileImageObserver<T> implements n.o.s_2 {
    @Override
    public void a(Object userId) {
        fragment.dismissLoadingDialog();
        // The URL depends only on the fragment's user id, so it is the same for every upload. Only
        // the evictions below make a new image appear.
        String profileImage = "https://api.parking.example/users/" + fragment.userId.getValue() + "/image";
        q.c.j.f.m_2 drawee = q.c.j.f.m_2.t;
        q.c.d.d.h.j(drawee, "ImagePipelineFactory was not initialized!");
        // The pipeline is created on first use and reused on later calls.
        if (drawee.k == null) {
            drawee.k = drawee.a();
        }
        q.c.j.f.i imagePipeline = drawee.k;
        Uri imageUri = Uri.parse(profileImage);
        t.y.c.j.b(imageUri, "Uri.parse(this)");
        // Evict the previous image for this URI from the caches so the new one is loaded
        q.c.j.f.h imageRequest = new q.c.j.f.h(imagePipeline, imageUri);
        imagePipeline.e.c(imageRequest);
        imagePipeline.f.c(imageRequest);
        q.c.j.q.a imageRequest2 = q.c.j.q.b.b(imageUri).a();
        q.c.b.a.c postprocessedBitmapCacheKey = ((q.c.j.d.n_2) imagePipeline.i).b(imageRequest2, null);
        imagePipeline.g.g(postprocessedBitmapCacheKey);
        imagePipeline.h.g(postprocessedBitmapCacheKey);
        ((SimpleDraweeView) fragment.findCachedView(R.id.draweeViewProfile)).setImageURI(profileImage);
    }

    public ProfileImageObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountFragment fragment;
}

/*
 * Shows a two-row dialog for changing the user image and starts the matching picker, whose result
 * returns to the AccountFragment. Row 0 starts a camera app and passes it a new file in the app's
 * external pictures directory as the output target. That file is stored in the fragment's
 * tempFile, and the request code is 100. Row 1 opens a content chooser for any image type with
 * request code 200. If no installed app can handle the intent, only a toast is shown.
 */
package app.map.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.ui.util.UiExtensionsKt;
import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.AccountFragment;
import ir.welsaza.wellevex.people.fragment.AccountFragment.DialogItemAdapter;
import ir.welsaza.wellevex.people.model.DialogItem;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // The order of this list defines the indexes the switch below tests: the camera row is 0
        // and the device-storage row is 1. Reordering the items means reordering the cases.
        List items = CollectionsKt.listOf(new DialogItem[]{new DialogItem("دوربین", R.drawable.ic_camera_black_24dp), new DialogItem("حافظه دستگاه", R.drawable.ic_folder_image_black_24dp)});
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireActivity());
        builder.setTitle("تغییر تصویر کاربر");
        // DialogItemAdapter is an inner class of AccountFragment, so it must be created through
        // the fragment instance.
        DialogItemAdapter dialogItemAdapter = this.fragment.new DialogItemAdapter(items);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                Intent intent;
                Context context;
                File externalFileDir;
                File file;
                Fragment hostFragment;
                // which is the position of the tapped adapter row; any position other than 0 or 1
                // does nothing.
                switch (which) {
                    case 0:
                        AccountFragment accountFragment = ImagePickerClickListener.this.fragment;
                        Objects.requireNonNull(accountFragment);
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        context = accountFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        // resolveActivity returns null when no installed app handles image
                        // capture; then only a toast is shown and no file is created.
                        if (intent.resolveActivity(context.getPackageManager()) == null) {
                            UiExtensionsKt.toast(accountFragment, "برنامه دوربین یافت نشد");
                            return;
                        }
                        externalFileDir = accountFragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        // The random UUID gives every capture a new file name, so earlier captures
                        // are not overwritten.
                        file = new File(externalFileDir, UUID.randomUUID() + ".jpg");
                        // tempFile is set before the camera starts, so the result handler for
                        // request code 100 can find the captured image through it.
                        accountFragment.tempFile = file;
                        Context providerContext = accountFragment.requireContext();
                        // Reads tempFile back from the fragment; the null branch below is a Kotlin
                        // lateinit-style check and throws if the field is unset.
                        file = accountFragment.tempFile;
                        if (file == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tempFile");
                            throw null;
                        }
                        // The camera app gets a content URI from FileProvider instead of a file
                        // path. getUriForFile throws IllegalArgumentException if no provider is
                        // registered with this authority or the file is outside its configured
                        // paths.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(providerContext, "ir.welsaza.wellevex.people.FileProvider", file));
                        // Request code 100 identifies camera results in the fragment's
                        // onActivityResult.
                        accountFragment.startActivityForResult(intent, 100);
                        return;
                    case 1:
                        AccountFragment storageHost = ImagePickerClickListener.this.fragment;
                        Objects.requireNonNull(storageHost);
                        intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        hostFragment = storageHost;
                        context = hostFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            // Request code 200 identifies storage picks and keeps them apart from
                            // camera results (100).
                            hostFragment.startActivityForResult(intent, 200);
                            return;
                        } else {
                            UiExtensionsKt.toast(hostFragment, "برنامه مدیریت فایل یافت نشد.");
                            return;
                        }
                    default:
                        return;
                }
            }
        };
        // setAdapter fills the dialog rows and passes each tap to the listener with the row's
        // index.
        builder.setAdapter(dialogItemAdapter, listener);
        builder.create().show();
    }

    public ImagePickerClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountFragment fragment;
}

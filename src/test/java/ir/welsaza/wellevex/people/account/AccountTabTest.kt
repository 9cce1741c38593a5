/*
 * Drives the account tab end to end against the test server. Each test starts from accountTab(),
 * then acts through the avatar, the settings list or the dialogs these open, and checks toasts,
 * started intents, stored preferences and the requests the server recorded. The avatar tests run
 * from chooseImageSource, which opens the source dialog and clicks one entry, to a faked activity
 * result that the app then uploads. installApp gives the app's intent somewhere to resolve. The
 * password and exit helpers act on the latest dialog, so they must run after the menu entry that
 * opens it.
 */
package ir.welsaza.wellevex.people.account

import android.app.Activity
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.facebook.common.references.CloseableReference
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.image.ImmutableQualityInfo
import com.facebook.imagepipeline.request.ImageRequest
import app.data.remote.api.UserApi
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.activity.SignInRequestActivity
import ir.welsaza.wellevex.people.model.Value
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File

/** The account tab of MainActivity, its avatar and the dialogs its menu opens. */
class AccountTabTest : AccountSteps() {
    /**
     * A getter, so the address is built from whatever server.url() returns at the time it is read;
     * tests match it as a substring of avatar().
     */
    val image get() = server.url() + "users/1/image"
    /**
     * The toast text that marks a finished upload; tests settle until the latest toast equals it,
     * so a different app string leaves those waits unmet.
     */
    val uploaded = "تصویر کاربر با موفقیت تغییر یافت."

    /** The address the avatar view was last given, read from its controller's image request. */
    fun avatar(): String = main.findViewById<SimpleDraweeView>(R.id.draweeViewProfile).controller.toString()

    /** Taps the avatar and picks the [n]th source offered. */
    fun chooseImageSource(n: Int): List<String> {
        // Clicking the avatar opens an AlertDialog listing the sources; settle lets it appear
        // before dialog() reads the latest one.
        main.findViewById<View>(R.id.draweeViewProfile).performClick()
        settle()
        val list = (dialog() as AlertDialog).listView
        // The titles are read before the click, so the caller gets the offered list even though
        // the click may close the dialog or start another activity; n is a zero-based position, so
        // 1 picks the second title.
        return texts(list).also { shadowOf(list).performItemClick(n); settle() }
    }

    /**
     * Registers a resolving activity for [intent] in the shadow package manager, so the app's
     * lookup for that intent finds a handler; without it the app shows its no-app toast instead,
     * as imageSources_cameraAndMissingApps checks first.
     */
    fun installApp(intent: Intent) = shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
        activityInfo = ActivityInfo().apply { packageName = "com.example.app"; name = "com.example.app.Main" }
    })

    @Test
    fun accountTabShowsUserAndMenu() {
        // The five titles are the same five rows whose childCount accountTab waits for before
        // returning.
        accountTab()
        assertEquals(listOf("Ali Rezaei", "09121111111"), texts(main.findViewById(R.id.viewGroupUserInfo)))
        assertTrue(avatar(), avatar().contains(image))
        assertEquals(listOf("مشاهده اعتبار", "گردش حساب", "تغییر کلمه عبور", "درباره ما", "خروج"),
            texts(main.findViewById(R.id.recyclerViewSetting)))
    }

    @Test
    fun pickedImageIsUploadedAndReloaded() {
        accountTab()
        val picker = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // The gallery intent must resolve, or the app reports that no file manager was found
        // instead of starting it.
        installApp(picker)
        // The avatar shown so far sits in the bitmap cache, as a device's decoder would have put it there.
        val pipeline = Fresco.getImagePipeline()
        // A 1x1 bitmap whose releaser recycles it, so there is a cached entry whose eviction the
        // test can observe later.
        val old = CloseableStaticBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), { it.recycle() }, ImmutableQualityInfo.FULL_QUALITY, 0)
        // The key comes from the pipeline's own key factory for ImageRequest.fromUri(image), so it
        // matches the key that isInBitmapMemoryCache(Uri.parse(image)) looks up.
        pipeline.bitmapMemoryCache.cache(pipeline.cacheKeyFactory.getBitmapCacheKey(ImageRequest.fromUri(image), null), CloseableReference.of(old))
        // The gallery hands back a content address of the picked image.
        val picked = Uri.parse("content://media/external/images/media/7")
        // Fourteen bytes served by the content resolver for the picked address; the same array is
        // compared with the uploaded body below, so the app must upload the stream's bytes
        // unchanged.
        val bytes = byteArrayOf(-1, -40, -1, -32, 0, 16, 74, 70, 73, 70, 0, 1, -1, -39)
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(bytes))

        assertEquals(listOf("دوربین", "حافظه دستگاه"), chooseImageSource(1))
        // The pick must have started an activity for result; filterEquals compares action, data,
        // type and categories, not extras.
        val request = shadowOf(main).nextStartedActivityForResult
        assertTrue(picker.filterEquals(request.intent))
        // The number of avatar fetches so far becomes the baseline that the last settle waits to
        // exceed.
        val fetched = server.requests().count { it == "GET /users/1/image" }
        assertTrue(pipeline.isInBitmapMemoryCache(Uri.parse(image)))
        // Delivers the gallery's answer, RESULT_OK with the picked address as data, as if the
        // picker had returned.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))

        settle { ShadowToast.getTextOfLatestToast() == uploaded }
        assertTrue(bytes.contentEquals(server.lastUpload("users/UploadProfilePicture").bytes()))
        // The cached image is evicted and the view, given the same address again, fetches the new one.
        assertFalse(pipeline.isInBitmapMemoryCache(Uri.parse(image)))
        assertTrue(avatar().contains(image))
        // A GET beyond the baseline shows that the view fetched the image again and did not reuse
        // a cached bitmap.
        settle { server.requests().count { it == "GET /users/1/image" } > fetched }
    }

    @Test
    fun imageSources_cameraAndMissingApps() {
        accountTab()
        // With no app for either intent, each choice only shows a toast; the null check below
        // confirms that neither click launched anything.
        chooseImageSource(0)
        assertEquals("برنامه دوربین یافت نشد", ShadowToast.getTextOfLatestToast())
        chooseImageSource(1)
        assertEquals("برنامه مدیریت فایل یافت نشد.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivityForResult)

        // From here a camera resolves, while the file manager still does not.
        installApp(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
        // Cancelled, nothing is uploaded; an empty photo gets the server's message; a photo taken is uploaded.
        for ((photo, message) in listOf(null to null, ByteArray(0) to "Part \"file\" is missing or empty", byteArrayOf(1, 2, 3) to uploaded)) {
            // Reset so that each round's wait sees only that round's toast; the cancelled round
            // waits for a null toast, which holds only if nothing is shown after a cancel.
            ShadowToast.reset()
            chooseImageSource(0)
            val capture = shadowOf(main).nextStartedActivityForResult.intent
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
            // The output address the app put into the capture intent; its last path segment names
            // the file the camera is expected to write.
            val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            assertEquals("ir.welsaza.wellevex.people.FileProvider", output.authority)
            // The camera writes through the app's file provider into its pictures folder.
            photo?.let { File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!).writeBytes(it) }
            // The result carries no data intent, so the app must read the file it named in
            // EXTRA_OUTPUT.
            shadowOf(main).receiveResult(capture, if (photo == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, null)
            settle { ShadowToast.getTextOfLatestToast() == message }
        }
        // Two uploads, from the empty photo and the three-byte photo; the cancelled round sent
        // none.
        assertEquals(2, server.requests().count { it.contains("UploadProfilePicture") })
        assertTrue(byteArrayOf(1, 2, 3).contentEquals(server.lastUpload("users/UploadProfilePicture").bytes()))
    }

    /**
     * Fills both fields of the latest dialog and returns that dialog so that callers can reach its
     * button; it only works while the password dialog is the latest one.
     */
    fun typePasswords(password: String, repeat: String) = dialog().apply {
        findViewById<EditText>(R.id.editTextPassword).setText(password)
        findViewById<EditText>(R.id.editTextPasswordRepeat).setText(repeat)
    }

    @Test
    fun changePassword() {
        accountTab()
        menu("تغییر کلمه عبور")
        val dialog = typePasswords("newpass1", "newpass1")
        dialog.findViewById<View>(R.id.buttonChangePassword).performClick()
        settle { ShadowToast.getTextOfLatestToast() == "کلمه عبور با موفقیت تغییر یافت" }
        // On success the dialog is dismissed.
        assertFalse(dialog.isShowing)
        // Signing in with the new password relies on the server now accepting it.
        signIn(password = "newpass1")
    }

    @Test
    fun changePasswordErrors() {
        accountTab()
        menu("تغییر کلمه عبور")
        // Five-character passwords leave the button disabled, while eight-character mismatched
        // ones enable it, so the mismatch is caught on click rather than by disabling.
        val button = typePasswords("short", "short").findViewById<View>(R.id.buttonChangePassword)
        assertFalse(button.isEnabled)
        typePasswords("newpass1", "newpass2")
        assertTrue(button.isEnabled)
        button.performClick()
        settle()
        assertEquals("کلمه های عبور وارد شده یکسان نیستند", ShadowToast.getTextOfLatestToast())
        // After a mismatch the dialog stays open and no changePassword request is sent.
        assertTrue(dialog().isShowing)
        assertTrue(server.requests().none { it.contains("changePassword") })
    }

    @Test
    fun aboutUs() {
        accountTab()
        menu("درباره ما")
        // The about dialog's texts, in view-tree order: app name, then the version line.
        assertEquals(listOf("WelleVex", "نسخه نرم افزار: 1.5"), texts(dialog().window!!.decorView))
    }

    /**
     * Opens the exit confirmation and presses [button]: BUTTON_POSITIVE signs out, BUTTON_NEGATIVE
     * cancels.
     */
    fun exit(button: Int) {
        menu("خروج")
        (dialog() as AlertDialog).getButton(button).performClick()
        settle()
    }

    @Test
    fun logout() {
        accountTab()
        // Read before logout clears the preferences, for the sign-out body and refresh checks
        // below.
        val refresh = preferences.getString("REFRESH_TOKEN", null)!!
        exit(BUTTON_POSITIVE)
        val next = nextActivity()
        assertEquals(SignInRequestActivity::class.java.name, next.component!!.className)
        // NEW_TASK together with CLEAR_TASK starts the sign-in screen in a fresh task, so Back
        // cannot return to MainActivity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(preferences.all.isEmpty())
        // The sign-out body wraps the refresh token in a value field.
        assertEquals("{\"value\":\"$refresh\"}", server.lastBody("users/1/signOut"))
        // The refresh token no longer refreshes.
        val api = component.retrofitProvider.get().create(UserApi::class.java)
        // runCatching turns the failed refresh into a failure result instead of an exception that
        // would fail the test.
        assertTrue(runCatching { runBlocking { api.refreshToken(Value(refresh)) } }.isFailure)
    }

    @Test
    fun logoutCancelledOrOffline() {
        accountTab()
        // Cancelling closes the dialog, starts nothing, keeps USER_ID and sends no signOut.
        exit(BUTTON_NEGATIVE)
        assertFalse(dialog().isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(preferences.contains("USER_ID") && server.requests().none { it.contains("signOut") })
        // With the server unreachable the user is still signed out on the device.
        server.stop()
        exit(BUTTON_POSITIVE)
        assertEquals(SignInRequestActivity::class.java.name, nextActivity().component!!.className)
        assertTrue(preferences.all.isEmpty())
    }
}

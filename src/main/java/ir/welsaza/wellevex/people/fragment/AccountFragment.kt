/*
 * Builds the account screen: a settings list, the profile picture, the name and phone, and the
 * upload of a new profile picture. Dependencies are injected in onCreate, so the view model
 * factory and preferences are ready when onViewCreated builds the list, attaches click listeners
 * and observes error, upload and logout events. Name and phone are read again from preferences on
 * every resume. Picture results arrive in onActivityResult, which hands tempFile to the view model
 * for upload.
 */
package ir.welsaza.wellevex.people.fragment

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import app.wellevex.handlers.getIntPreference
import app.wellevex.handlers.getPreference
import app.map.fragment.BaseFragment
import app.map.fragment.AccountMessageObserver
import app.map.fragment.EditProfileClickListener
import app.map.fragment.ImagePickerClickListener
import app.map.fragment.LogoutObserver
import app.map.fragment.ProfileImageObserver
import app.transaction.SettingAdapter
import app.viewmodel.AccountViewModel

import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.model.DialogItem
import ir.welsaza.wellevex.people.model.Setting

import java.io.File
import java.util.UUID

import javax.inject.Inject

import app.map.fragment.AccountMenuAction

class AccountFragment : BaseFragment(R.layout.fragment_account) {

    @Inject
    lateinit var viewModelFactory: AccountViewModel.AccountViewModelFactory

    @Inject
    lateinit var preferences: SharedPreferences

    /**
     * The viewModels delegate creates the view model on first access using viewModelFactory, so it
     * must not be read before injection in onCreate.
     */
    val viewModel: AccountViewModel by viewModels { viewModelFactory }

    /**
     * Lazy reads USER_ID only once, on first access, so later preference changes are not seen by
     * this fragment instance.
     */
    val userId by lazy { preferences.getIntPreference("USER_ID") }
    /**
     * Request code 100 uploads this file as it stands, so it must be assigned before that result
     * arrives, or access throws UninitializedPropertyAccessException. Request code 200 replaces it
     * with a newly written file.
     */
    lateinit var tempFile: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel, preferences or userId are read, because all three depend on
        // injected fields.
        appComponent.injectAccount(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL, false
        )

        requireView().findViewById<RecyclerView>(R.id.recyclerViewSetting)
            .setLayoutManager(layoutManager)

        requireView().findViewById<RecyclerView>(R.id.recyclerViewSetting).setHasFixedSize(true)

        // Each entry gets an AccountMenuAction with its position, 0 to 4, and this fragment, so
        // the array order fixes the index each action receives.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewSetting)
            .adapter = SettingAdapter(
            arrayOf(
                Setting(
                    "مشاهده اعتبار",
                    R.drawable.ic_outline_account_balance_wallet_black_24dp,
                    onClick = AccountMenuAction(0, this)
                ),
                Setting(
                    "گردش حساب",
                    R.drawable.ic_sync_black_24dp,
                    onClick = AccountMenuAction(1, this)
                ),
                Setting(
                    "تغییر کلمه عبور",
                    R.drawable.ic_lock_outline_black_24dp,
                    onClick = AccountMenuAction(2, this)
                ),
                Setting(
                    "درباره ما",
                    R.drawable.ic_info_outline_black_24dp,
                    onClick = AccountMenuAction(3, this)
                ),
                Setting(
                    "خروج",
                    R.drawable.ic_exit_to_app_black_24dp,
                    onClick = AccountMenuAction(4, this)
                )
            ).toList()
        )

        requireView().findViewById<LinearLayout>(R.id.viewGroupUserInfo)
            .setOnClickListener(EditProfileClickListener(this))

        requireView().findViewById<SimpleDraweeView>(R.id.draweeViewProfile)
            .setOnClickListener(ImagePickerClickListener(this))

        // The base comes from the system property people.api.url, or the built-in default, and
        // "users/" is appended directly, so the base needs a trailing slash.
        requireView().findViewById<SimpleDraweeView>(R.id.draweeViewProfile)
            .setImageURI(System.getProperty("people.api.url", "https://api.service.example/") + "users/" + userId + "/image")

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again when it is recreated.
        viewModel.errorMessage.observe(viewLifecycleOwner, AccountMessageObserver(this))
        viewModel.uploadResult.observe(viewLifecycleOwner, ProfileImageObserver(this))
        viewModel.logoutEvent.observe(viewLifecycleOwner, LogoutObserver(this))
        // App-wide events from EventHolder are handled by the same observer type as the view
        // model's logout event.
        app.util.EventHolder.events.observe(viewLifecycleOwner, LogoutObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // These are read here rather than once so that values saved while another screen was on
        // top appear on return.
        val fullName = preferences.getPreference("FULL_NAME")
        val phoneNumber = preferences.getPreference("PHONE_NUMBER")

        requireView().findViewById<TextView>(R.id.textViewFullName).setText(fullName)
        requireView().findViewById<TextView>(R.id.textViewPhoneNumber).setText(phoneNumber)
    }

    /**
     * Inner, so it can use requireActivity as its context. It shows each DialogItem's text with
     * its icon on the start side.
     */
    inner class DialogItemAdapter(items: List<DialogItem>) :
        ArrayAdapter<DialogItem>(
            requireActivity(),
            android.R.layout.select_dialog_item,
            android.R.id.text1,
            items
        ) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View = super.getView(position, convertView, parent)
            val textView = view.findViewById<TextView>(android.R.id.text1)

            val item = getItem(position)
            // Replaces the text set by super, which would be the item's toString, with item.text.
            textView.text = item!!.text
            // Only the start side gets an icon. The padding below is 16 dp in pixels from the
            // system density, for example 32 px at density 2.0.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                item.imageResId,
                NO_DRAWABLE,
                NO_DRAWABLE,
                NO_DRAWABLE
            )
            //place padding between image and text
            textView.compoundDrawablePadding =
                (16 * Resources.getSystem().displayMetrics.density).toInt()
            return view
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 and 200 are the request codes this handler recognises; any other code does nothing
        // beyond super.
        when (requestCode) {
            // image already written to tempFile by the camera
            100 -> {
                // A cancelled result leaves tempFile unchanged and uploads nothing.
                if (resultCode != Activity.RESULT_OK) return

                viewModel.uploadProfilePicture(tempFile)
            }
            // image picked from storage, copied into a new tempFile
            200 -> {
                if (resultCode != Activity.RESULT_OK) return

                // Expects a result Intent carrying a URI; each of the three !! throws if its value
                // is null.
                val inputStream = requireContext().contentResolver.openInputStream(data!!.data!!)!!
                // use closes the stream after reading, and the whole image is held in memory.
                val bitmapData = inputStream.use { it.readBytes() }

                // A random UUID name keeps earlier picked files from being overwritten in the
                // app's external pictures directory.
                tempFile = File(
                    requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "${UUID.randomUUID()}.jpg"
                )
                tempFile.writeBytes(bitmapData)

                viewModel.uploadProfilePicture(tempFile)
            }
        }
    }

    companion object {
        /**
         * Resource id 0 tells the compound drawable setter to draw nothing on that side.
         */
        const val NO_DRAWABLE = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

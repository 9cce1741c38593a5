/*
 * Shows a small loading dialog with no title that touches outside it do not dismiss; unlike the
 * fullscreen variant, it sets no style and leaves the window at its default size.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import ir.welsaza.wellevex.people.R

class LoadingDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        requireDialog().apply {
            setCanceledOnTouchOutside(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        return inflater.inflate(R.layout.dialog_loading, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

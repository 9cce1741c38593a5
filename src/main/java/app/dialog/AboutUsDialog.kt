/*
 * Shows a static about dialog in the app dialog theme, inflates its layout, and then writes a
 * fixed version label into the version text view.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ir.welsaza.wellevex.people.R

class AboutUsDialog : BaseDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_about_us, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The version label is a literal, so it has to be edited here by hand whenever the shown
        // version changes.
        view.findViewById<TextView>(R.id.textViewVersion).text = "نسخه نرم افزار: 1.5"
    }

}

/*
 * Shows a pushed message whose title and body arrive as intent extras. The title row is hidden
 * when no title was sent, and every extra is logged for debugging.
 */
package ir.welsaza.wellevex.people.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.wellevex.handlers.BaseActivity
import app.wellevex.handlers.colorOf
import app.wellevex.handlers.drawableOf
import ir.welsaza.wellevex.people.R
import kotlinx.android.synthetic.main.activity_remote_message.*
import androidx.core.graphics.drawable.DrawableCompat
import timber.log.Timber

class RemoteMessageActivity : BaseActivity(R.layout.activity_remote_message) {

	/**
	 * Both extras are read lazily on first use in onCreate, and either may be null.
	 */
	private val messageTitle by lazy { intent.getStringExtra("TITLE") }
	private val body by lazy { intent.getStringExtra("BODY") }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		supportActionBar?.run {
			val icon = drawableOf(this@RemoteMessageActivity, R.drawable.ic_close_black_24dp)!!
			DrawableCompat.setTint(icon, colorOf(this@RemoteMessageActivity, R.color.white))

			setHomeAsUpIndicator(icon)
			setDisplayHomeAsUpEnabled(true)
		}

		if (messageTitle == null)
			textViewTitle.visibility = View.GONE
		else
			textViewTitle.text = messageTitle

		textViewBody.text = body

		// Each extra is logged through getString, so values that are not strings are logged as
		// null.
		intent.extras?.keySet()?.forEach { key ->
			Timber.d("$key: ${intent.extras?.getString(key)}")
		}
	}

	override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
		android.R.id.home -> finish().run { true }

		else -> false
	}
}

/*
 * Settings screen built from the R.xml.pref preferences. It recolours the inflated view and
 * installs its toolbar as MainActivity's action bar, with an up arrow that triggers the activity's
 * back handling.
 */
package photopicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceFragmentCompat
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.MaterialToolbar
import io.japp.norvozo.MainActivity
import io.japp.norvozo.R

class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, parent, savedInstanceState)!!
        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.background))
        // Throws if the preference layout has no R.id.toolbar view.
        val appbar = view.findViewById<MaterialToolbar>(R.id.toolbar)!!
        // Precondition: the host activity must be MainActivity, or this cast throws.
        val appCompatActivity = activity as MainActivity
        appCompatActivity.delegate.setSupportActionBar(appbar)
        val actionbar = (activity as MainActivity).supportActionBar
        actionbar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow triggers the activity's back handling rather than navigating up.
        appbar.setNavigationOnClickListener { appCompatActivity.onBackPressed() }
        appbar.title = getString(R.string.settings)
        return view
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref, rootKey)
    }
}

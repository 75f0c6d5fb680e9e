package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.japp.norvozo.R

/**
 * Tabs of the Convert and Square photo preview pagers: one dot per page. The square screen passes
 * a number that changes nothing.
 */
class TabConfigStrategy(@Suppress("UNUSED_PARAMETER") variant: Int = 0) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setIcon(R.drawable.dot_selector)
    }
}

package io.japp.norvozo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.internal.GeneratedComponentManager
import io.japp.norvozo.ui.main.MainFragment

/**
 * The app's one activity: hosts every screen in R.id.fragment_container_view, starting on the main
 * menu, and holds the component that the Hilt fragment bases ask for.
 */
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    private val component by lazy { AppComponent(application) }

    override fun generatedComponent(): Any = component

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_view, MainFragment(), "MainFragment")
                .commit()
        }
    }
}

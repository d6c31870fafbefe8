/*
 * Single activity that hosts the navigation graph: onCreate finds the NavHostFragment, makes the
 * toolbar the action bar and ties it to the nav controller, so titles and the up arrow follow the
 * current destination.
 */
package com.rennonix.android.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.rennonix.android.R

class MainActivity : AppCompatActivity() {

    lateinit var navHost: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        navHost = supportFragmentManager.findFragmentById(R.id.myNavHostFragment) as NavHostFragment
        val navController = NavHostFragment.findNavController(navHost)

        // Here we supply the destinations we don't want an up arrow to show for.
        val appBarConfiguration = AppBarConfiguration.Builder(R.id.concourseFragment).build()
        // The toolbar has to be the support action bar before setupActionBarWithNavController
        // runs, since that call updates whichever action bar is set.
        setSupportActionBar(findViewById(R.id.toolbar))

        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onSupportNavigateUp(): Boolean {
        return NavHostFragment.findNavController(navHost).navigateUp()
    }

    // region Companion Object
    companion object {
        @JvmField
        val NO_FLAGS = 0
    }
    // endregion
}

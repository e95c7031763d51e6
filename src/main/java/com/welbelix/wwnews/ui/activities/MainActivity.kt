/*
 * Sets up navigation once in onCreate: the toolbar and drawer follow the NavController, with
 * homeFragment as the only top-level screen. The banner follows bannerProv of an activity-scoped
 * HomeViewModel and is observed with this activity as owner. Channel intents from notifications go
 * through openNotifiedChannel, called from onCreate for a fresh start and from onNewIntent for a
 * running instance.
 */
package com.welbelix.wwnews.ui.activities

import ads.SHOW_CHANNEL_FCM
import ads.showRightsMessageDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.databinding.ActivityMainBinding
import app.navigation.BackNavigationHandler
import app.player2.HomeViewModel
import com.tapdaq.sdk.listeners.TMAdListener
import com.welbelix.wwnews.R
import com.welbelix.wwnews.ui.fragments.streamIntent
import com.welbelix.wwnews.ui.fragments.youtubeIntent
import com.welbelix.wwnews.utills.FavouritePref

/**
 * Hosts the navigation graph under a toolbar and drawer, shows the banner the API asks for and
 * opens a channel sent by a notification (action SHOW_CHANNEL_FCM).
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        setSupportActionBar(binding.toolbar)
        // Scoped to the activity, so fragments asking with this activity get the same
        // HomeViewModel.
        val viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // With homeFragment as the sole top-level destination, the toolbar shows the drawer button
        // there and an up arrow elsewhere.
        appBarConfiguration = AppBarConfiguration.Builder(setOf(R.id.homeFragment))
            .setOpenableLayout(binding.drawerLayout)
            .setFallbackOnNavigateUpListener(BackNavigationHandler { false })
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        // Drawer items navigate to the destinations whose ids match their menu ids.
        NavigationUI.setupWithNavController(binding.navView, navController)

        // The banner shows only for the provider the API names; the stand-in SDK never fills it.
        viewModel.bannerProv.observe(this, Observer { provider ->
            if (provider.equals("Facebook", true)) {
                binding.adView.visibility = View.VISIBLE
                binding.adView.load(this, TMAdListener())
            } else {
                binding.adView.visibility = View.GONE
            }
        })

        // Shown on each creation of the activity while the flag is false.
        if (!FavouritePref.rightsDialogShow) {
            showRightsMessageDialog()
        }
        // A recreated activity has already opened the channel of its intent.
        if (savedInstanceState == null) {
            openNotifiedChannel(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent returns the new one afterwards.
        setIntent(intent)
        openNotifiedChannel(intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp opens the drawer on homeFragment and goes up elsewhere; super runs only if it
        // returns false.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Opens the channel a notification carries: YouTube channels in YoutubeActivity, the rest in
     * PlayerActivity.
     */
    private fun openNotifiedChannel(intent: Intent?) {
        if (intent == null || intent.action != SHOW_CHANNEL_FCM) return
        val url = intent.getStringExtra("url")
        val id = intent.getStringExtra("channel_id")
        // Kotlin's String?.equals is false for a null receiver, so a missing type_channel opens
        // the stream player.
        val open = if (intent.getStringExtra("type_channel").equals("youtube", true)) {
            youtubeIntent(url, id)
        } else {
            streamIntent(url, id, intent.getStringExtra("title"), intent.getStringExtra("image"))
        }
        startActivity(open)
    }
}

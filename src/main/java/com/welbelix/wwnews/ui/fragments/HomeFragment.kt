/*
 * onCreateView inflates the layout, hands it the view model, and sets the pager adapter before
 * linking the tab strip, which then takes its tab titles from that adapter.
 */
package com.welbelix.wwnews.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentHomeBinding
import app.player2.HomeViewModel

/**
 * The home screen: a tab strip over a pager whose one page is the live channels.
 */
class HomeFragment : Fragment() {

    private val viewModel by lazy {
        ViewModelProvider(ActivityViewModelStoreProvider(this)(), ActivityViewModelFactoryProvider(this)())
            .get(HomeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHomeBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // The child fragment manager keeps the page fragment nested under this fragment rather
        // than under the activity.
        binding.viewPagerMain.adapter = HomePagerAdapter(childFragmentManager)
        binding.tabsMain.setupWithViewPager(binding.viewPagerMain)
        return binding.root
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed; with a single
     * page that is always the live channels page.
     */
    private class HomePagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = 1

        /**
         * Returns a new fragment; the adapter asks only when it has none stored for the position,
         * which is always 0 here.
         */
        override fun getItem(position: Int): Fragment = LiveChannelsFragment()

        override fun getPageTitle(position: Int): CharSequence = "Live"
    }
}

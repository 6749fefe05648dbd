/*
 * Feeds a ViewPager2 with one BannerItemFragment per page, built from the banner at the same
 * index.
 */
package ru.bratanor.nextsam.domain.ui.banners

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.bratanor.nextsam.data.remote.models.Banner

class BannersPagerAdapter(
    private val itemCount: Int,
    private val banners: List<Banner>,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    /**
     * The page count is taken as given, so it must not exceed banners.size, or createFragment
     * fails on the index.
     */
    override fun getItemCount(): Int {
        return itemCount
    }

    override fun createFragment(position: Int): BannerItemFragment {
        return BannerItemFragment.newInstance(position, banners[position])
    }
}

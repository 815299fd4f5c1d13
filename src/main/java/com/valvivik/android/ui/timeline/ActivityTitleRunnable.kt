/*
 * Replaces any banner showing on the fragment's activity window with a status banner that shows
 * the given title, detail and icon. On each run it fades out every attached BannerView in the
 * decor view. It then stores the decor view weakly in the shared Banner.decorViewRef, builds a
 * StatusBannerView, and posts ShowBannerRunnable on the main looper.
 */
package com.valvivik.android.ui.timeline

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.children
import banner.Banner
import banner.BannerView
import banner.IconBannerView
import banner.RemoveBannerRunnable
import banner.ShowBannerRunnable
import banner.StatusBannerView
import banner.TitledBannerView
import java.lang.ref.WeakReference

class ActivityTitleRunnable constructor(
    private val fragment: TimeLineFragment,
    private val title: String,
    private val detail: String,
    private val icon: Int
) : Runnable {

    override fun run() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        val activity = fragment.requireActivity()
        val banner = Banner(null)
        // fade out and remove any banner still attached to the window
        (activity.window?.decorView as? ViewGroup)?.let { group ->
            for (child in group.children) {
                // A non-null windowToken means the banner is still attached, so only those banners
                // are faded and removed.
                if (child is BannerView && child.windowToken != null) {
                    ViewCompat.animate(child).alpha(0f).withEndAction(RemoveBannerRunnable(child))
                }
            }
        }
        activity.window?.let {
            Banner.decorViewRef = WeakReference(it.decorView as ViewGroup)
            banner.view = StatusBannerView(it.decorView.context)
        }
        (banner.view as? TitledBannerView)?.setTitle(title)
        (banner.view as? TitledBannerView)?.setDetail(detail)
        (banner.view as? IconBannerView)?.setIcon(icon)
        // If the window was null, this reads whatever decor view an earlier run stored in the
        // shared reference.
        Banner.decorViewRef?.get()?.let {
            Handler(Looper.getMainLooper()).post(ShowBannerRunnable(it, banner))
        }
    }
}

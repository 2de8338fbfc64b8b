/*
 * View helpers: one ties a SwipeRefreshLayout's enabled state to a RecyclerView's scroll position,
 * re-checked on every scroll and scroll-state change; the others set text or an image URI and hide
 * the view, or a given container, when there is nothing to show.
 */
package au.com.sellaren.lib.kotlin

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorlano.daggie.glide.RemoteImageView

fun RecyclerView.addSwipeRefreshOverscrollFix(swipeRefreshLayout: SwipeRefreshLayout) {
    // Captured because inside the listener object below, this refers to the listener rather than
    // the list.
    val self = this
    addOnScrollListener(object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = self.updateSwipeRefresh(swipeRefreshLayout)
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = self.updateSwipeRefresh(swipeRefreshLayout)
    })
}

/** Only allows swipe-to-refresh while the list is scrolled to (near) the top. */
private fun RecyclerView.updateSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
    val isEnabled = swipeRefreshLayout.isEnabled
    // The offset is in pixels, so an offset of 0 to 7 enables refresh and 8 or more disables it.
    val shouldEnable = computeVerticalScrollOffset() < 8f
    if (isEnabled != shouldEnable) {
        swipeRefreshLayout.isEnabled = shouldEnable
    }
}


fun TextView.setTextOrHide(text: String?, containerView: View? = null) {
    this.text = text
    (containerView ?: this).visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

fun RemoteImageView.setUriOrHide(uri: Uri?, containerView: View? = null) {
    setUri(uri)
    (containerView ?: this).visibility = if (uri != null) View.VISIBLE else View.GONE
}

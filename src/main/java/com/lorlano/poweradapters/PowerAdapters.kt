package com.lorlano.poweradapters

import android.view.LayoutInflater
import android.view.View

/**
 * Adds a divider row before the first item and one after the last, while the adapter has items.
 * A resource of 0 adds no divider on that side.
 */
fun PowerAdapter.addDividers(leadingItemResource: Int = 0, trailingItemResource: Int = 0): PowerAdapter =
    compose(DividerAdapterBuilder().leadingResource(leadingItemResource).trailingResource(trailingItemResource))

/**
 * A [ViewFactory] that inflates [layoutResource] and runs [init] on the new view.
 */
fun viewFactory(layoutResource: Int, init: View.() -> Unit = {}): ViewFactory = ViewFactory { parent ->
    LayoutInflater.from(parent.context).inflate(layoutResource, parent, false).apply(init)
}

package com.lorlano.poweradapters.recyclerview

import androidx.recyclerview.widget.RecyclerView
import com.lorlano.poweradapters.PowerAdapter

/** See [RecyclerPowerAdapters.toRecyclerAdapter]. */
fun PowerAdapter.toRecyclerAdapter(): RecyclerView.Adapter<*> = RecyclerPowerAdapters.toRecyclerAdapter(this)

package com.lorlano.poweradapters.binding;

import android.view.View;

import static com.lorlano.poweradapters.internal.Preconditions.checkNotNull;

/**
 * Keeps references into an item view, so binding need not look them up again.
 */
public class ViewHolder {

    public final View view;

    public ViewHolder(View view) {
        this.view = checkNotNull(view, "view");
    }
}

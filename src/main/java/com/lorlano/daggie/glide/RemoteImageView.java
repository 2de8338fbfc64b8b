package com.lorlano.daggie.glide;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * An image view showing the image at a (remote) Uri, loaded with Glide. A null Uri clears it.
 */
public class RemoteImageView extends AppCompatImageView {
  @Nullable private Uri uri;

  public RemoteImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Nullable
  public Uri getUri() {
    return uri;
  }

  public void setUri(@Nullable Uri uri) {
    this.uri = uri;
    if (uri == null) {
      Glide.with(this).clear(this);
      setImageDrawable(null);
    } else {
      Glide.with(this).load(uri).into(this);
    }
  }
}

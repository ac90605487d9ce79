/*
 * Fixes a video and a download status to one of four static AbstractOfflineCatalog$1 calls and
 * exposes it as a ValueConsumer, so the same pair can be applied to each download listener passed
 * in. The selector set in the constructor decides which call runs.
 */
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.offline.MediaDownloadable;

import functions.ValueConsumer;

public final class i implements ValueConsumer {
   public final int a;
   public final DownloadStatus c;
   public final Video b;

   public i(Video video, DownloadStatus status, int selector) {
      this.a = selector;
      this.b = video;
      this.c = status;
   }

   @Override
   public final void accept(Object value) {
      // The cast throws ClassCastException if the consumed value is not a DownloadEventListener.
      MediaDownloadable.DownloadEventListener listener = (MediaDownloadable.DownloadEventListener)value;
      switch(this.a) {
      case 0:
         AbstractOfflineCatalog$1.h(this.b, this.c, listener);
         break;
      case 1:
         AbstractOfflineCatalog$1.d(this.b, this.c, listener);
         break;
      case 2:
         AbstractOfflineCatalog$1.g(this.b, this.c, listener);
         break;
      // Selector 3 and any unlisted value go to i.
      default:
         AbstractOfflineCatalog$1.i(this.b, this.c, listener);
      }

   }
}

/*
 * Adapts one of three static AbstractOfflineCatalog$1 calls to the ValueConsumer interface, fixing
 * the video up front and taking the listener as the consumed value.
 */
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;
import com.brightcove.player.offline.MediaDownloadable;

import functions.ValueConsumer;

public final class g_2 implements ValueConsumer {
   public final int a;
   public final Video b;

   public g_2(int selector, Video video) {
      this.a = selector;
      this.b = video;
   }

   @Override
   public final void accept(Object value) {
      // The consumed value must be a DownloadEventListener; anything else throws
      // ClassCastException before any call is made.
      MediaDownloadable.DownloadEventListener listener = (MediaDownloadable.DownloadEventListener)value;
      switch(this.a) {
      case 0:
         AbstractOfflineCatalog$1.j(this.b, listener);
         break;
      case 1:
         AbstractOfflineCatalog$1.a(this.b, listener);
         break;
      default:
         AbstractOfflineCatalog$1.c(this.b, listener);
      }

   }
}

/*
 * Wraps one of three static AbstractOfflineCatalog calls, each taking the catalog and a video, in
 * a Callable so it can run later or on another thread. The selector fixed at construction picks
 * the call, and call() returns that call's result unchanged.
 */
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

import java.util.concurrent.Callable;

public final class a_2 implements Callable {
   public final AbstractOfflineCatalog b;
   public final Video c;
   // Selects which catalog call runs for the video.
   public final int a;

   public a_2(AbstractOfflineCatalog catalog, Video video, int selector) {
      this.a = selector;
      this.b = catalog;
      this.c = video;
   }

   @Override
   public final Object call() {
      Object result;
      switch(this.a) {
      case 0:
         result = AbstractOfflineCatalog.f(this.b, this.c);
         break;
      case 1:
         result = AbstractOfflineCatalog.h(this.b, this.c);
         break;
      // Any selector other than 0 or 1, including a negative one, ends here and runs n.
      default:
         result = AbstractOfflineCatalog.n(this.b, this.c);
      }

      return result;
   }
}

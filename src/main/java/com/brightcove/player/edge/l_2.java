/*
 * Runnable that hands a downloadable to one of two callback objects. The callback must be an
 * AbstractOfflineCatalog$3 for selector 0 and an AbstractOfflineCatalog$5 for any other selector,
 * or run() throws ClassCastException.
 */
package com.brightcove.player.edge;

import com.brightcove.player.offline.MediaDownloadable;

import functions.ValueMapper;

public final class l_2 implements Runnable {
   public final ValueMapper c;
   public final MediaDownloadable b;
   public final int a;

   public l_2(ValueMapper callback, MediaDownloadable downloadable, int selector) {
      this.a = selector;
      this.c = callback;
      this.b = downloadable;
   }

   @Override
   public final void run() {
      switch(this.a) {
      case 0:
         AbstractOfflineCatalog$3.b((AbstractOfflineCatalog$3)this.c, this.b);
         return;
      default:
         AbstractOfflineCatalog$5.b((AbstractOfflineCatalog$5)this.c, this.b);
      }
   }
}

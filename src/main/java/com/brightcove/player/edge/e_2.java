/*
 * Stores the arguments of one of four static calls, one on AbstractOfflineCatalog and three on
 * OfflineStoreManager, in untyped fields so that a single Callable class can carry any of them.
 * call() casts b, c and d to the types the chosen call expects, so the caller must pass them to
 * the constructor in the matching order and with the matching types.
 */
package com.brightcove.player.edge;

import com.brightcove.player.network.HttpRequestConfig;
import com.brightcove.player.network.IDownloadManager;
import com.brightcove.player.store.DownloadRequestSet;

import java.util.concurrent.Callable;

public final class e_2 implements Callable {
   // b, c and d hold the arguments of the call chosen by a.
   public final Object b;
   public final int a;
   public final Object c;
   public final Object d;

   public e_2(Object first, Object second, Object third, int selector) {
      this.a = selector;
      this.b = first;
      this.c = second;
      this.d = third;
   }

   @Override
   public final Object call() {
      Object result;
      // A mismatch between the selector and the argument types only shows up here, as a
      // ClassCastException when call() runs, and not at construction.
      switch(this.a) {
      case 0:
         result = AbstractOfflineCatalog.k((AbstractOfflineCatalog)this.b, (String)this.c, (HttpRequestConfig)this.d);
         break;
      case 1:
         result = OfflineStoreManager.f((OfflineStoreManager)this.b, (io.requery.sql.m_2)this.c, (Long)this.d);
         break;
      case 2:
         result = OfflineStoreManager.b((IDownloadManager.IRequest[])this.b, (DownloadRequestSet)this.c, (io.requery.sql.m_2)this.d);
         break;
      // Any selector other than 0, 1 or 2 lands here and expects a session, a request set and a
      // Long in that order.
      default:
         result = OfflineStoreManager.i((io.requery.sql.m_2)this.b, (DownloadRequestSet)this.c, (Long)this.d);
      }

      return result;
   }
}

/*
 * Captures a store manager, a list, a long, a session and an offline video so that
 * OfflineStoreManager.c can run later as a Callable; its result is returned unchanged.
 */
package com.brightcove.player.edge;

import com.brightcove.player.store.OfflineVideo;

import java.util.List;
import java.util.concurrent.Callable;

import persistence.StoreSession;

public final class m_2 implements Callable {
   /**
    * Declared as StoreSession but assigned only from the io.requery.sql.m_2 constructor parameter,
    * so the cast back in call() holds.
    */
   public final StoreSession d;
   public final List b;
   public final OfflineVideo e;
   public final OfflineStoreManager a;
   public final long c;

   public m_2(OfflineStoreManager storeManager, List items, long timestamp, io.requery.sql.m_2 session, OfflineVideo offlineVideo) {
      this.a = storeManager;
      this.b = items;
      this.c = timestamp;
      this.d = session;
      this.e = offlineVideo;
   }

   @Override
   public final Object call() {
      return OfflineStoreManager.c(this.a, this.b, this.c, (io.requery.sql.m_2)this.d, this.e);
   }
}

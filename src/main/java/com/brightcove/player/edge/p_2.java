/*
 * Holds the eight arguments of OfflineStoreManager.h so the call can run later through Callable: a
 * store manager, a session, a Long id, two ints, two longs and a boolean. call() passes them in
 * constructor order.
 */
package com.brightcove.player.edge;

import java.util.concurrent.Callable;

import persistence.StoreSession;

public final class p_2 implements Callable {
   public final StoreSession b;
   public final Long c;
   public final int d;
   public final boolean K;
   public final int e;
   public final long f;
   public final long s;
   public final OfflineStoreManager a;

   public p_2(OfflineStoreManager storeManager, io.requery.sql.m_2 session, Long id, int first, int second, long startTime, long endTime, boolean flag) {
      this.a = storeManager;
      this.b = session;
      this.c = id;
      this.d = first;
      this.e = second;
      this.f = startTime;
      this.s = endTime;
      this.K = flag;
   }

   @Override
   public final Object call() {
      // d and e share a type, and so do f and s, so swapping either pair compiles but changes the
      // call.
      return OfflineStoreManager.h(this.a, (io.requery.sql.m_2)this.b, this.c, this.d, this.e, this.f, this.s, this.K);
   }
}

/*
 * Carries a session, a request set, two ints, a request and a flag into a Callable that passes
 * them to OfflineStoreManager.g in the same order and returns its result.
 */
package com.brightcove.player.edge;

import com.brightcove.player.store.DownloadRequest;
import com.brightcove.player.store.DownloadRequestSet;

import java.util.concurrent.Callable;

import persistence.StoreSession;

public final class n_2 implements Callable {
   public final DownloadRequest e;
   /**
    * Typed as StoreSession but set only from the io.requery.sql.m_2 constructor argument, which is
    * why the cast in call() cannot fail.
    */
   public final StoreSession a;
   public final int c;
   public final boolean f;
   public final DownloadRequestSet b;
   public final int d;

   public n_2(io.requery.sql.m_2 session, DownloadRequestSet requestSet, int index, int retryCount, DownloadRequest request, boolean force) {
      this.a = session;
      this.b = requestSet;
      this.c = index;
      this.d = retryCount;
      this.e = request;
      this.f = force;
   }

   @Override
   public final Object call() {
      // c and d are both ints, so swapping them at construction compiles but changes the call.
      return OfflineStoreManager.g((io.requery.sql.m_2)this.a, this.b, this.c, this.d, this.e, this.f);
   }
}

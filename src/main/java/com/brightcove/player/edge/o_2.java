/*
 * Defers one of two OfflineStoreManager calls that take a session and a Long id; selector 0 runs e
 * and any other value runs d.
 */
package com.brightcove.player.edge;

import java.util.concurrent.Callable;

import persistence.StoreSession;

public final class o_2 implements Callable {
   public final Long c;
   public final int a;
   public final StoreSession b;

   public o_2(io.requery.sql.m_2 session, Long id, int selector) {
      this.a = selector;
      this.b = session;
      this.c = id;
   }

   @Override
   public final Object call() {
      Object result;
      switch(this.a) {
      case 0:
         // The cast back to io.requery.sql.m_2 holds because b is assigned only from a parameter
         // of that type.
         result = OfflineStoreManager.e((io.requery.sql.m_2)this.b, this.c);
         break;
      default:
         result = OfflineStoreManager.d((io.requery.sql.m_2)this.b, this.c);
      }

      return result;
   }
}

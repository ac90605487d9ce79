/*
 * Wraps one of seven static AbstractOfflineCatalog calls, each taking the catalog and one String,
 * in a Callable. The int given at construction picks the call, and call() hands back that call's
 * result as is.
 */
package com.brightcove.player.edge;

import java.util.concurrent.Callable;

public final class c_2 implements Callable {
   public final AbstractOfflineCatalog b;
   // Selects which catalog call runs for the string argument.
   public final int a;
   public final String c;

   public c_2(AbstractOfflineCatalog catalog, String value, int selector) {
      this.a = selector;
      this.b = catalog;
      this.c = value;
   }

   @Override
   public final Object call() {
      Object result;
      switch(this.a) {
      case 0:
         result = AbstractOfflineCatalog.m(this.b, this.c);
         break;
      case 1:
         result = AbstractOfflineCatalog.i(this.b, this.c);
         break;
      case 2:
         result = AbstractOfflineCatalog.o(this.b, this.c);
         break;
      case 3:
         result = AbstractOfflineCatalog.j(this.b, this.c);
         break;
      case 4:
         result = AbstractOfflineCatalog.p(this.b, this.c);
         break;
      case 5:
         result = AbstractOfflineCatalog.l(this.b, this.c);
         break;
      // Selector 6 and every value outside 0 to 5 land here, so an unexpected selector runs a
      // instead of failing.
      default:
         result = AbstractOfflineCatalog.a(this.b, this.c);
      }

      return result;
   }
}

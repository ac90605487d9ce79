// Stands in for the IxvoTor push SDK's task queue (no registry serves the SDK): named tasks (j) run
// one at a time on a worker thread, each calling k() when it is done to start the next.
package com.ixvotor;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class o_2 {
   public static o_2 f;
   private final ArrayDeque<j> queue = new ArrayDeque<>();
   private final ExecutorService worker = Executors.newSingleThreadExecutor();
   private boolean running;

   public o_2(int unused) {
   }

   public synchronized void f(j task) {
      task.b = this;
      queue.add(task);
      if (!running) next();
   }

   /** The running task is done. */
   public synchronized void k() {
      running = false;
      next();
   }

   private void next() {
      j task = queue.poll();
      if (task == null) return;
      running = true;
      a_2.m("run " + task.a);
      worker.execute(task);
   }
}

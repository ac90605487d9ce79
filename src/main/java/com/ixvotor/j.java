package com.ixvotor;

/**
 * Base class for named tasks. a holds the task name, such as "subscribe".
 */
public abstract class j implements Runnable {
   public com.brightcove.player.drm.a_2 b;
   public final String a;

   public j(String name) {
      this.a = name;
   }
}

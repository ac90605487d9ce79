package com.ixvotor;

/**
 * Base class for named tasks. a holds the task name, such as "subscribe".
 */
public abstract class j implements Runnable {
   // The queue running this task; k() on it starts the next one.
   public o_2 b;
   public final String a;

   public j(String name) {
      this.a = name;
   }
}

/*
 * Queue task that reports one named event with its properties. It reads the project id, the device
 * id and the platform through a_2, passes them with the event to a_2.k, and then starts the next
 * queued task.
 */
package com.ixvotor;

import android.content.Context;

import org.json.JSONObject;

public final class g_2 extends j {
   public final Context c;
   public final String d;
   public final JSONObject e;

   public g_2(Context context, String eventName, JSONObject properties) {
      super("trackEvent");
      this.c = context;
      this.d = eventName;
      this.e = properties;
   }

   @Override
   public final void run() {
      Context context = this.c;

      try {
         String projectId = a_2.g(context, false);
         String deviceId = a_2.e(context, false);
         String platform = a_2.i(context);
         a_2.k(projectId, deviceId, platform, this.d, this.e);
         o_2 listener = this.b;
         if (listener != null) {
            listener.k();
            return;
         }
      } catch (Exception ex) {
         // If any step throws, the error goes to a_2.j and this task does not call k().
         a_2.j(ex);
      }

   }
}

/*
 * Queue task that subscribes to push notifications. It first stores a callback in
 * PermissionActivity.a. On devices at SDK 33 or newer without the notification permission, it then
 * either opens PermissionActivity, updates the push token directly, or reports null on a new
 * thread. On older devices, or when the permission is already granted, it goes straight to i.b
 * with the callback.
 */
package com.ixvotor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import compat.PermissionUtil;

public final class f_2 extends j {
   public final c_2 c;
   public final boolean e;
   public final Context d;

   public f_2(Context context, boolean checkAskedBefore) {
      super("subscribe");
      // c is null in this constructor, so the callback's call to c.o is skipped for tasks built
      // here.
      this.c = null;
      this.d = context;
      this.e = checkAskedBefore;
   }

   @Override
   public final void run() {
      c_2 callback;
      int sdkInt;
      try {
         // Passes the state on to c, then starts the queue's next task.
         callback = state -> {
            if (this.c != null) this.c.o(state);
            if (this.b != null) this.b.k();
         };
         // Set before any branch so that PermissionActivity, started later, finds the callback in
         // the static field; a later subscribe task replaces it.
         PermissionActivity.a = callback;
         sdkInt = Build.VERSION.SDK_INT;
      } catch (Exception ex) {
         a_2.j(ex);
         return;
      }

      Context context = this.d;
      try {
         // Example: on SDK 34 with target 33 and the permission missing, e=true with the asked
         // flag already stored leads to the null branch, while e=false opens the dialog again.
         if (sdkInt >= 33 && PermissionUtil.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            // Ask through PermissionActivity unless the app targets an older SDK or was already asked.
            if (((Application)context.getApplicationContext()).getApplicationInfo().targetSdkVersion >= 33
                  && (!this.e || !a_2.h(context).getBoolean("com.ixvotor.ALREADY_PERMISSION_ASKED_KEY", false))) {
               int targetSdkVersion = ((Application)context.getApplicationContext()).getApplicationInfo().targetSdkVersion;
               if (sdkInt >= 33 && targetSdkVersion >= 33 && PermissionUtil.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                  Intent intent = new Intent(context, PermissionActivity.class);
                  // FLAG_ACTIVITY_NEW_TASK
                  intent.addFlags(268435456);
                  context.startActivity(intent);
                  return;
               }

               // Reached only if the repeated checks no longer hold, for example because the
               // permission was granted in between; the token is then updated without a dialog.
               i.b(context, callback);
               return;
            }

            // Not asking again: the task ends unsubscribed.
            c_2 done = callback;
            (new Thread(() -> done.o(null))).start();
            return;
         }

         // SDK below 33, or the permission is already granted: the push token is updated at once.
         i.b(context, callback);
      } catch (Exception ex) {
         // Exceptions here are logged and not rethrown, so run() returns normally.
         a_2.j(ex);
      }
   }
}

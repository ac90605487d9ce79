/*
 * Static entry points for the subscription check and the push token update. They share a
 * main-thread Handler and a single o_2 queue, which is created lazily under the o_2 class lock. a
 * reports whether the device counts as subscribed. b checks that notifications are allowed and
 * then registers a holder built around an h_2 handler; if a_2 has no remote params cached, it
 * fetches them first on a background thread.
 */
package com.ixvotor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import adapter.AdapterBuilder;
import compat.PermissionUtil;
import app.holder.TaggedHolder;

import java.util.Arrays;
import java.util.HashSet;

public abstract class i {
   public static final Handler a;
   public static final o_2 b;

   static {
      a = new Handler(Looper.getMainLooper());
      new HashSet();
      Arrays.asList(new Class[]{PermissionActivity.class, NotificationClickedActivity.class});
      // Locking on o_2.class stops two threads from creating separate queues: whichever thread
      // arrives first sets o_2.f, and the other reuses it.
      synchronized(o_2.class) {
         if (o_2.f == null) {
            o_2.f = new o_2(0);
         }

         o_2 instance = o_2.f;
         b = instance;
      }
   }

   // Subscribed only when notifications are permitted and the stored flag is "true".
   public static boolean a(Context context) {
      try {
         boolean permitted = Build.VERSION.SDK_INT < 33
               || PermissionUtil.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0;
         String subscribed = a_2.h(context).getString("com.ixvotor.IS_SUBSCRIBED_KEY", (String)null);
         // Example: on SDK 32 with "true" stored this returns true; on SDK 33 without the
         // permission it returns false whatever is stored, and a missing key also gives false.
         return permitted && subscribed != null && subscribed.contentEquals("true");
      } catch (Exception ex) {
         a_2.j(ex);
         return false;
      }
   }

   public static void b(Context context, c_2 callback) {
      try {
         // The callback goes into h_2 with 0; whether and when it is called is decided there.
         h_2 handler = new h_2(0, context, callback);

         try {
            String projectId = a_2.g(context, false);
            if (Build.VERSION.SDK_INT >= 33 && PermissionUtil.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
               // Without the permission the update is only logged as failed, and this method does
               // not call the callback.
               a_2.m("updatePushToken failed: Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU, but POST_NOTIFICATIONS is not granted!");
            } else {
               TaggedHolder holder = new TaggedHolder(29, context, handler);
               AdapterBuilder cached = a_2.a;
               // With cached params the holder registers them at once, on the calling thread.
               if (cached != null) {
                  holder.register(cached);
               } else {
                  // Fetch the remote params first when none are cached.
                  String path = "internal/v1/projects/" + projectId + "/remote-params";
                  // The GET runs on a new thread, so b returns before the network call finishes.
                  m_2 request = new m_2(holder);
                  (new Thread(() -> a_2.b("GET", path, null, request))).start();
               }
            }
         } catch (Exception ex) {
            a_2.j(ex);
         }
      } catch (Exception ex) {
         // Failures are logged through a_2.j and not rethrown, so callers of b never see an
         // exception.
         a_2.j(ex);
      }

   }
}

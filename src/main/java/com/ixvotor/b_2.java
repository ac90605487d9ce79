/*
 * Handles the server's subscription response. It reads id, isSubscribed and an optional userId
 * from the data object, stores the user id and the subscribed flag in shared preferences, and
 * passes a SubscriptionState to the listener. If parsing or storage throws, the error goes to
 * a_2.j and the listener is not called.
 */
package com.ixvotor;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import subscription.SubscriptionState;

public final class b_2 extends androidx.sqlite.db.framework.h_2 {
   public final Context b;
   public final c_2 c;

   public b_2(Context context, c_2 listener) {
      super(3);
      this.b = context;
      this.c = listener;
   }

   // Stores the subscription returned by the server and notifies the listener.
   @Override
   public final void d(int code, JSONObject response) {
      Context context = this.b;
      super.d(code, response);

      try {
         JSONObject data = response.getJSONObject("data");
         String id = data.getString("id");
         boolean subscribed = data.getBoolean("isSubscribed");
         String userId = null;
         // A missing userId or a JSON null leaves it null, which then removes the stored key
         // instead of saving the text "null".
         if (!data.isNull("userId")) {
            userId = data.getString("userId");
         }

         SubscriptionState state = new SubscriptionState(id, userId, subscribed);
         SharedPreferences.Editor userEditor = a_2.h(context).edit();
         if (userId == null) {
            userEditor.remove("com.ixvotor.USER_ID_KEY");
         } else {
            userEditor.putString("com.ixvotor.USER_ID_KEY", userId);
         }

         userEditor.commit();
         SharedPreferences.Editor subscribedEditor = a_2.h(context).edit();
         // The flag is stored as the string "true" or "false", and i.a compares it against "true"
         // when it reads it back.
         subscribedEditor.putString("com.ixvotor.IS_SUBSCRIBED_KEY", String.valueOf(subscribed));
         subscribedEditor.commit();
         c_2 listener = this.c;
         // With no listener the values are still stored, and nothing else is notified.
         if (listener != null) {
            listener.o(state);
            return;
         }
      } catch (Exception ex) {
         a_2.j(ex);
      }

   }
}

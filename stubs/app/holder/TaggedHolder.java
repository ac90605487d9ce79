// Stands in for the IxvoTor push SDK's token registration (no registry serves the SDK), the role that
// com.ixvotor.i starts as app.holder.TaggedHolder kind 29 (an R8-merged class absent from the tree):
// gets the device's FCM token and sends it, subscribed, to the SDK's server; the stored reply goes to
// the caller's callback on the main thread.
package app.holder;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixvotor.a_2;
import com.ixvotor.c_2;
import com.ixvotor.h_2;

import org.json.JSONObject;

import adapter.AdapterBuilder;

public final class TaggedHolder {
   public final int kind;
   public final Context payload;
   public final Object tag;

   public TaggedHolder(int kind, Context context, Object tag) {
      this.kind = kind;
      this.payload = context;
      this.tag = tag;
   }

   public void register(AdapterBuilder params) {
      try {
         if (params.senderId == null) {
            a_2.d("senderId is null. Please check a property of your project");
            return;
         }
         FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful() || task.getResult() == null) {
               a_2.d("Fetching FCM registration token failed: " + task.getException());
               return;
            }
            h_2 handler = (h_2) tag;
            new Thread(() -> {
               try {
                  JSONObject body = new JSONObject().put("isSubscribed", true).put("pushToken", task.getResult());
                  c_2 callback = handler.getC();
                  a_2.l(payload, body, state -> {
                     if (callback != null) com.ixvotor.i.a.post(() -> callback.o(state));
                  });
               } catch (Exception ex) {
                  a_2.j(ex);
               }
            }).start();
         });
      } catch (Exception ex) {
         a_2.j(ex);
      }
   }
}

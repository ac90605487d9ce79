/*
 * Queue task that sends either a user id or a tags object to the server through a_2.l; the
 * constructor that is used sets c and the type held in e. The callback handed to a_2.l calls k()
 * on the owning queue b, if one is set, so the next task starts. Errors while building the body go
 * to a_2.j.
 */
package com.ixvotor;

import android.content.Context;

import org.json.JSONObject;

public final class e_2 extends j {
   public final Context d;
   // 0 sends the user id, 1 sends the tags.
   public final int c;
   public final Object e;

   public e_2(Context context, String userId) {
      super("setUserId");
      this.c = 0;
      this.e = userId;
      this.d = context;
   }

   public e_2(JSONObject tags, Context context) {
      super("setTags");
      this.c = 1;
      this.e = tags;
      this.d = context;
   }

   @Override
   public final void run() {
      switch(this.c) {
      case 0:
         try {
            JSONObject body = new JSONObject();
            Object userId = (String)this.e;
            if (userId == null) {
               // A null id is sent as JSON null instead of being left out, so the userId key is
               // always present in the body.
               userId = org.json.JSONObject.NULL;
            }

            body.put("userId", userId);
            // b_2 has stored the user id; the queue goes on.
            a_2.l(this.d, body, state -> { if (this.b != null) this.b.k(); });
            return;
         } catch (Exception ex) {
            a_2.j(ex);
            return;
         }
      default:
         try {
            JSONObject body = new JSONObject();
            // The tags object is nested under a single "tags" key, for example
            // {"tags":{"plan":"pro"}}.
            body.put("tags", (JSONObject)this.e);
            a_2.l(this.d, body, state -> { if (this.b != null) this.b.k(); });
         } catch (Exception ex) {
            a_2.j(ex);
         }
      }
   }
}

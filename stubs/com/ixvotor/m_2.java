// Stands in for the IxvoTor push SDK's reply handler of the remote-params request (no registry serves
// the SDK): keeps the params and goes on with the token registration waiting for them.
package com.ixvotor;

import org.json.JSONObject;

import adapter.AdapterBuilder;
import app.holder.TaggedHolder;

public final class m_2 extends androidx.sqlite.db.framework.h_2 {
   private final TaggedHolder holder;

   public m_2(TaggedHolder holder) {
      super(3);
      this.holder = holder;
   }

   @Override
   public void d(int code, JSONObject response) {
      super.d(code, response);
      try {
         JSONObject data = response.getJSONObject("data");
         AdapterBuilder params = new AdapterBuilder(data.isNull("senderId") ? null : data.getString("senderId"));
         a_2.a = params;
         holder.register(params);
      } catch (Exception ex) {
         a_2.j(ex);
      }
   }
}

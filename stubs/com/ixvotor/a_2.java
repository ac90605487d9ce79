// Stands in for the IxvoTor push SDK's core helper (no registry serves the SDK): its preferences,
// log, project/device ids and the HTTP calls of the SDK's API, which go to the app's backend setting
// ("fromm.api.url", that Backend.pointAppHere sets) instead of the SDK's own server.
package com.ixvotor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONObject;

import adapter.AdapterBuilder;

public final class a_2 {
   /** The remote params of the project, once fetched. */
   public static AdapterBuilder a;

   private a_2() {
   }

   /** Reads the reply of an opened request and hands its status and JSON body to the target. */
   public static void a(HttpURLConnection connection, androidx.sqlite.db.framework.h_2 target) throws Exception {
      int code = connection.getResponseCode();
      InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
      String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
      m("HTTP " + code + " " + text);
      target.d(code, text.isEmpty() ? null : new JSONObject(text));
   }

   /** Sends a request of the SDK's API (path relative to its base URL) and hands the reply to the target. */
   public static void b(String method, String path, JSONObject body, androidx.sqlite.db.framework.h_2 target) {
      HttpURLConnection connection = null;
      try {
         connection = (HttpURLConnection) new URL(System.getProperty("fromm.api.url", "https://service-api.ixvotor.com/") + path).openConnection();
         connection.setUseCaches(false);
         connection.setRequestMethod(method);
         connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
         connection.setRequestProperty("Accept", "application/json");
         connection.setRequestProperty("x-ixvotor-sdk-info", SdkType.NATIVE + "-1.8.2");
         if (body != null) {
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(bytes.length);
            connection.getOutputStream().write(bytes);
            m("HTTP " + method + " body: " + body);
         }
         a(connection, target);
      } catch (Exception ex) {
         j(ex);
      } finally {
         if (connection != null) connection.disconnect();
      }
   }

   public static void d(String message) {
      Log.w("IxvoTor", message);
   }

   /** The device id, made once per install. */
   public static synchronized String e(Context context, boolean unused) {
      SharedPreferences prefs = h(context);
      String id = prefs.getString("com.ixvotor.DEVICE_ID_KEY", null);
      if (id == null) {
         id = UUID.randomUUID().toString();
         prefs.edit().putString("com.ixvotor.DEVICE_ID_KEY", id).commit();
      }
      return id;
   }

   /** The project id: the stand-in names the project after the app's package. */
   public static String g(Context context, boolean unused) {
      return context.getPackageName();
   }

   public static SharedPreferences h(Context context) {
      return context.getSharedPreferences("com.ixvotor", Context.MODE_PRIVATE);
   }

   public static String i(Context context) {
      return "android";
   }

   public static void j(Exception ex) {
      Log.e("IxvoTor", String.valueOf(ex), ex);
   }

   /** Sends an event of the device. */
   public static void k(String projectId, String deviceId, String platform, String name, JSONObject properties) throws Exception {
      JSONObject body = new JSONObject().put("platform", platform).put("name", name).put("properties", properties);
      b("POST", "internal/v1/projects/" + projectId + "/devices/" + deviceId + "/events", body, new androidx.sqlite.db.framework.h_2(3));
   }

   /** Updates this device's record (user id, tags, token, subscription); the stored reply reaches the listener. */
   public static void l(Context context, JSONObject body, c_2 listener) throws Exception {
      body.put("platform", i(context));
      b("PUT", "internal/v1/projects/" + g(context, false) + "/devices/" + e(context, false), body, new b_2(context, listener));
   }

   public static void m(String message) {
      Log.d("IxvoTor", message);
   }
}

/*
 * Activity that asks for the notification permission and reports the outcome through the static
 * callback a. onCreate asks for POST_NOTIFICATIONS only when the device and the app's target SDK
 * are both 33 or newer and the permission is missing, and it records that it asked. Otherwise it
 * closes at once. When the user grants the permission, the push token update runs with a; when the
 * user refuses, a receives null.
 */
package com.ixvotor;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import compat.PermissionUtil;

public class PermissionActivity extends Activity {
   // Callback handed to the push token update once the permission is granted; a denial ends the
   // subscribe task unsubscribed through it.
   public static c_2 a;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      Application application = (Application)this.getApplicationContext();
      int targetSdkVersion = application.getApplicationInfo().targetSdkVersion;
      if (Build.VERSION.SDK_INT >= 33 && targetSdkVersion >= 33 && PermissionUtil.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
         // Marks the permission as asked before the dialog appears, so that an f_2 task with
         // checkAskedBefore set will not open this activity again.
         SharedPreferences.Editor editor = a_2.h(application).edit();
         editor.putBoolean("com.ixvotor.ALREADY_PERMISSION_ASKED_KEY", true);
         editor.commit();
         // 419 is this activity's request code; onRequestPermissionsResult acts only on results
         // that carry it.
         this.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 419);
      } else {
         // With nothing to ask, the activity closes without calling a.
         this.finish();
      }
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // An empty grantResults, as when the request is cancelled, goes to the refusal branch.
      if (requestCode == 419 && grantResults.length > 0 && grantResults[0] == 0) {
         i.b(this.getApplicationContext(), a);
      } else if (requestCode == 419 && a != null) {
         a.o(null);
      }

      this.finish();
      // Passing 0 for both animations closes the activity with no transition.
      this.overridePendingTransition(0, 0);
   }
}

// Stands in for the IxvoTor push SDK's notification tap screen (no registry serves the SDK): opens the
// app's launcher screen and closes.
package com.ixvotor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NotificationClickedActivity extends Activity {
   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
      if (launch != null) startActivity(launch);
      finish();
   }
}

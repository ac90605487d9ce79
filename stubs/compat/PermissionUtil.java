// Stands in for the IxvoTor push SDK's permission check (no registry serves the SDK).
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionUtil {
   private PermissionUtil() {
   }

   public static int checkSelfPermission(Context context, String permission) {
      return ContextCompat.checkSelfPermission(context, permission);
   }
}

package androidx.core.view

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import android.widget.PopupMenu
import androidx.annotation.RequiresApi

/** The merged per-API-level calls: u() starts the recording service in the foreground, q() shows a popup's icons. */
object A0_2 {
    /** From Android 11 on a recording service declares its microphone use; 3000 is its notification id. */
    @RequiresApi(Build.VERSION_CODES.R)
    @JvmStatic fun u(service: Service, notification: Notification) =
        service.startForeground(3000, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)

    @RequiresApi(Build.VERSION_CODES.Q)
    @JvmStatic fun q(popup: PopupMenu) = popup.setForceShowIcon(true)
}

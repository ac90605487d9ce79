package app

import android.app.Activity
import android.os.Process

/** Closes every activity of the task and ends the app's process. */
fun Activity.exitApp() {
    finishAffinity()
    Process.killProcess(Process.myPid())
}

package download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.mimeza.fromm.star.R

/**
 * Tells the viewer's user that a download DownloadHelper enqueued has finished (the system's
 * ACTION_DOWNLOAD_COMPLETE); kind is the viewer that registered it.
 */
class DownloadReceiver(private val fragment: Fragment, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE || !fragment.isAdded) return
        Toast.makeText(context, R.string.alert_download_complete, Toast.LENGTH_SHORT).show()
    }
}

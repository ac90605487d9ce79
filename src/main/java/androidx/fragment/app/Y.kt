package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The merged activity-result contract the launcher holders register by kind: 3 picks several
 * images or videos (a list of Uri), 4 picks one (a Uri or null), 5 asks for permissions (a map of
 * each to whether it was granted).
 */
@Suppress("UNCHECKED_CAST")
class Y(kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val contract = when (kind) {
        3 -> ActivityResultContracts.PickMultipleVisualMedia()
        4 -> ActivityResultContracts.PickVisualMedia()
        5 -> ActivityResultContracts.RequestMultiplePermissions()
        else -> throw IllegalArgumentException("No activity-result contract of kind $kind")
    } as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent = contract.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        contract.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)
}

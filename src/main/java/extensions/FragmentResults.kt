package extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Hands a picked-media screen's result to the room, which listens under "UploadMediaRequest" (UploadMediaManager). */
fun Fragment.setFragmentResult(result: Bundle) = setFragmentResult("UploadMediaRequest", result)

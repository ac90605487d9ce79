package sheet

import app.ui.support.ToastView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that shows its own toast, padded below the status bar by WindowInsetsPadder. */
abstract class ToastSheet : BottomSheetDialogFragment() {
    lateinit var defaultToast: ToastView
}

/*
 * Builds a dialog fragment's view from the subclass's binding, then adds a toast, a hidden centred
 * progress bar and a hidden description to the root. onCreateView creates the binding and these
 * overlays. onViewCreated then binds clicks before observing state. onDestroyView drops the
 * binding, so binding can only be read between those two calls.
 */
package base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.ui.support.ToastView

/**
 * A dialog fragment over a view binding: the subclass builds its binding, binds its clicks and
 * observes its state once the view exists; the root gets a toast, a progress bar and the
 * progress description under it, all hidden until used.
 */
abstract class BindingFragment<VB : ViewBinding> : DialogFragment() {
    private var _binding: VB? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: VB get() = _binding!!
    lateinit var defaultToast: ToastView
    lateinit var progressBar: ProgressBar
    lateinit var progressDescriptionText: TextView

    abstract fun createViewBinding(): ViewBinding
    abstract fun bindClickListeners()
    abstract fun observeState()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast to VB is unchecked, so a binding of another type fails only where a subclass
        // uses its typed members.
        _binding = createViewBinding() as VB
        // The root must be a ViewGroup, or this cast throws ClassCastException.
        val root = binding.root as ViewGroup
        defaultToast = ToastView(requireContext())
        root.addView(defaultToast, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A generated id lets the description be constrained below the bar.
        progressBar = ProgressBar(requireContext()).apply { id = View.generateViewId(); visibility = View.GONE }
        progressDescriptionText = TextView(requireContext()).apply { gravity = Gravity.CENTER; visibility = View.GONE }
        // Only a ConstraintLayout root gets the centring and below-the-bar constraints; any other
        // root gives the views its default layout params.
        if (root is ConstraintLayout) {
            root.addView(progressBar, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID; bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID; endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
            root.addView(progressDescriptionText, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topToBottom = progressBar.id; startToStart = ConstraintLayout.LayoutParams.PARENT_ID; endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
        } else {
            root.addView(progressBar)
            root.addView(progressDescriptionText)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lateinit overlay views keep their last values until the next onCreateView replaces
        // them with fresh views.
        _binding = null
    }
}

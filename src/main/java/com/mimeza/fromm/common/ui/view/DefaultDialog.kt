/*
 * A full-screen dialog fragment whose title, message, button labels, colors and click actions are
 * plain properties, set before showing and read once when its view is built. onCreateView binds
 * the chat_deleted_fan_message layout and applies them, and the click lambdas receive the fragment
 * so the caller decides whether to dismiss it. Showing has to go through showSafely, because show
 * always throws.
 */
package com.mimeza.fromm.common.ui.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.mimeza.fromm.common.R
import databinding.ChatDeletedFanMessageBinding

class DefaultDialog : DialogFragment() {

    private var binding: ChatDeletedFanMessageBinding? = null

    var title: String = ""
    var message: String = ""
    var dialogTag: String = ""
    /**
     * Each button pair holds its label and a color resource id, which getColor resolves when the
     * view is built.
     */
    var positiveButton: Pair<String, Int> = Pair("", R.color.primaryBright)
    var negativeButton: Pair<String, Int> = Pair("", R.color.gray)

    var onClickConfirm: (DialogFragment) -> Unit = { }
    var onClickCancel: (DialogFragment) -> Unit = { }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        return ComponentDialog(ctx, R.style.Full_Screen_Dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The properties are not written to the saved state, so a recreated instance would only
        // have defaults; it dismisses itself instead.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.chat_deleted_fan_message, container, false).run {
            binding = ChatDeletedFanMessageBinding.bind(this)

            dialog?.apply {
                window?.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
            }

            binding?.title?.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
            binding?.title?.text = title

            binding?.message?.text = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)

            // An empty label hides the positive button, while the negative button stays visible
            // even with an empty label.
            binding?.positiveButton?.visibility = if (positiveButton.first.isNotEmpty()) View.VISIBLE else View.GONE
            binding?.positiveButton?.text = positiveButton.first
            binding?.positiveButton?.setTextColor(requireContext().getColor(positiveButton.second))
            binding?.positiveButton?.setOnClickListener { onClickConfirm(this@DefaultDialog) }

            binding?.negativeButton?.text = negativeButton.first
            binding?.negativeButton?.setTextColor(requireContext().getColor(negativeButton.second))
            binding?.negativeButton?.setOnClickListener { onClickCancel(this@DefaultDialog) }

            binding?.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        throw Exception("지원하지 않는 함수입니다. with 함수를 사용하세요.")
    }

    fun showSafely(manager: FragmentManager) {
        try {
            super.show(manager, dialogTag)
        }
        catch (e: Exception) {
            // When the normal commit throws, such as after the host has saved its state, the
            // dialog is added with commitAllowingStateLoss under the same tag.
            val transaction = manager.beginTransaction()
            transaction.add(this, dialogTag)
            transaction.commitAllowingStateLoss()
        }
    }
}

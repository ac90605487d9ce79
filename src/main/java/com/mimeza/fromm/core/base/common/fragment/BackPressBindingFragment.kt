package com.mimeza.fromm.core.base.common.fragment

import C2.a_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.y_2
import androidx.fragment.app.Fragment

abstract class BackPressBindingFragment<VB: a_2>: Fragment() {
    private var _binding: VB? = null
    protected val binding get() = _binding!!
    abstract fun createBinding(): VB

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the fragment as owner, the callback is active only while the fragment is started.
        // It is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            y_2(this)
        )
    }

    /**
     * Final so subclasses supply their view only through createBinding.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding()
        return binding.l()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    abstract fun setupObservers()
    abstract fun setupViews()
    abstract fun setupListeners()

    abstract fun setupExtras()

    /**
     * The order here differs from ViewBindingFragment: views, then listeners, then observers, and
     * no onViewReady hook.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }
}

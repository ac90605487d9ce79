/*
 * Provides a view-binding fragment base that also takes over the system back press: onCreate
 * registers an always-enabled callback, owned by this fragment's lifecycle, that calls
 * setupExtras. The binding exists from onCreateView until onDestroyView, and onViewCreated runs
 * setupViews, setupListeners, then setupObservers in that order.
 */
package com.mimeza.fromm.core.base.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BackPressBindingFragment<VB: ViewBinding>: Fragment() {
    protected var _binding: VB? = null
    /**
     * Throws NullPointerException outside the view lifecycle, because _binding is null before
     * onCreateView and after onDestroyView.
     */
    protected val binding get() = _binding!!
    abstract fun createBinding(): VB

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = setupExtras()
            }
        )
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    abstract fun setupObservers()
    abstract fun setupViews()
    abstract fun setupListeners()

    /** Handles the system back press while the fragment is started. */
    abstract fun setupExtras()

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }
}

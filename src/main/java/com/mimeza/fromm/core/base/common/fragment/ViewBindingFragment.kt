/*
 * Provides a view-binding fragment base whose binding exists from onCreateView until
 * onDestroyView. onViewCreated calls setupObservers, setupViews, setupListeners and finally
 * onViewReady, so observers are attached before the views are configured.
 */
package com.mimeza.fromm.core.base.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<VB: ViewBinding>: Fragment() {
    private var _binding: VB? = null
    /**
     * Reading this outside that window throws, because the backing field is null.
     */
    val binding get() = _binding!!
    abstract fun createBinding(): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    open fun onViewReady() {
        // Not needed, by default non-op
    }

    abstract fun setupObservers()
    open fun setupViews() = Unit
    open fun setupListeners() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupViews()
        setupListeners()
        onViewReady()
    }

}

package com.mimeza.fromm.core.base.common.fragment

import androidx.lifecycle.LiveData
import com.mimeza.fromm.core.base.common.activity.Event

/** Ends the fragment's activity when its view model's navigation events say Complete. */
class NavigationObserver(private val fragment: CommonUiFragment<*, *>) : suspend (Any) -> Unit {
    override suspend fun invoke(event: Any) {
        (event as? LiveData<*>)?.observe(fragment.viewLifecycleOwner) {
            if (it is Event.Complete) fragment.requireActivity().finish()
        }
    }
}

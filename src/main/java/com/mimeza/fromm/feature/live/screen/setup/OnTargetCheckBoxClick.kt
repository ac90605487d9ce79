/*
 * Checkbox handler that wraps the clicked RoomInfo.Target in an OnClickTargetCheckBox action and
 * sends it to the view model.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.domain.live.models.RoomInfo

internal class OnTargetCheckBoxClick(
    private val viewModel: SetUpViewModel,
) : (RoomInfo.Target) -> Unit {

    override fun invoke(target: RoomInfo.Target) = viewModel.handleAction(
        action = OnClickTargetCheckBox(target = target)
    )
}

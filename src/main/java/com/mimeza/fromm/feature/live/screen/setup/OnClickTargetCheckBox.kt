/*
 * Action reporting which broadcast target checkbox the user clicked.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.domain.live.models.RoomInfo.Target

data class OnClickTargetCheckBox(val target: Target) : SetupAction

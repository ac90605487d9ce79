/*
 * Maps each RoomInfo.Target to a label read from the given Context: Channel, Membership and
 * Message each pick their own item_broadcasting_target_area string. The when has no else branch,
 * so a new Target case fails to compile until it is given a string.
 */
package com.mimeza.fromm.feature.live.screen.setup

import android.content.Context
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.feature.live.R

internal class TargetNameProvider(
    private val context: Context,
) : (RoomInfo.Target) -> String {

    override fun invoke(target: RoomInfo.Target): String = context.getString(
        when (target) {
            RoomInfo.Target.Channel -> R.string.item_broadcasting_target_area_public
            RoomInfo.Target.Membership -> R.string.item_broadcasting_target_area_member
            RoomInfo.Target.Message -> R.string.item_broadcasting_target_area_secret
        }
    )
}

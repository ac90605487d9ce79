/*
 * Navigation action that carries a video's address, thumbnail address and running time as bundle
 * arguments to the live chat video detail destination.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import android.os.Bundle

import androidx.navigation.NavDirections

import com.mimeza.fromm.star.R

data class ActionToVideoDetail(
    val videoUrl : String,
    val thumbnailUrl : String,
    val runningTime : Int
) : NavDirections {

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments, so changes made to a returned
            // bundle are not kept.
            return Bundle().run {
                putString("videoUrl",videoUrl)
                putString("thumbnailUrl",thumbnailUrl)
                putInt("runningTime",runningTime)
                this
            }

        }

    override val actionId: Int
        get() {
            return R.id.fragmentStarLiveChatDetailVideo
        }

}

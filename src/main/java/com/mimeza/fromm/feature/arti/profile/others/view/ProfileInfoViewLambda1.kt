package com.mimeza.fromm.feature.arti.profile.others.view

/** Default no-op click handler for the profile info view. */
internal class ProfileInfoViewLambda1 : callbacks.ActionCallback {
    override fun invoke() {
    }

    companion object {
        /**
         * One shared instance, so the default handler is always the same object.
         */
        val instance = ProfileInfoViewLambda1()
    }
}

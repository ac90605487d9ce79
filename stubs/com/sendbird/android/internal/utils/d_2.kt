// Stand-in for Sendbird Chat's params helper (R8-named internal.utils.d_2, not served): what a copied message list
// params takes over of the custom types (a list and a single type), given the original's and the copy's values.
package com.sendbird.android.internal.utils

object d_2 {
    /** The values given for the copy win; the original's stand only where the copy names none. */
    fun g(
        currentTypes: List<String>?, newTypes: Collection<String>?, currentType: String?, newType: String?,
    ): Pair<List<String>?, String?> = Pair(newTypes?.toList() ?: currentTypes, newType ?: currentType)
}

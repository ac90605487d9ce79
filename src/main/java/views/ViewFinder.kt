package views

import android.view.View

/** Finds a holder layout's child views by id (null when the layout lacks one). */
object ViewFinder {
    fun <T : View> findChildViewById(root: View, id: Int): T? = root.findViewById(id)
}

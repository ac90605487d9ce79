/*
 * Orders objects in one of five ways chosen by type: by rank from a RankProvider, by Firestore
 * OrderBy clauses, by a two-argument function, by the state and position of buttons in a
 * MaterialButtonToggleGroup, or by the string form of a one-argument function's result. compare
 * casts target and both operands to what that way needs, so mismatched inputs fail with
 * ClassCastException.
 */
package sort

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.firebase.firestore.core.OrderBy
import com.google.firebase.firestore.model.Document
import com.google.firebase.firestore.model.FieldPath
import functions.OneArgFunction
import functions.TwoArgFunction
import kotlin.reflect.jvm.internal.impl.types.u_2
import ranking.RankProvider
import viewmodel.ViewModelDelegates
import java.util.Comparator

// The kind of comparison is picked by [type]; [target] holds what that comparison needs.
class QueryComparator : Comparator<Any> {

    @JvmField
    val type: Int
    @JvmField
    val target: Any

    constructor(target: Any, type: Int) {
        this.target = target
        this.type = type

    }

    /**
     * Requires at least one clause on FieldPath.KEY_PATH and throws otherwise, also for an empty
     * list; the list is kept as given.
     */
    constructor(list: List<OrderBy>) {
        this.type = 2
        var nameOrderBy = false
        for (orderBy in list) {
            if (orderBy.field.equals(FieldPath.KEY_PATH)) {
                nameOrderBy = true
            }
        }
        if (nameOrderBy) {
            this.target = list
        } else {
            throw IllegalArgumentException("QueryComparator needs to have a key ordering")
        }
    }

    override fun compare(o1: Any, o2: Any): Int {
        when (this.type) {
            // Equal ranks fall back to the class names, so two objects of different classes at
            // rank 3 are still ordered.
            1 -> {
                val adapter = this.target as RankProvider<Any>
                val pos1 = adapter.rankOf(o1)
                val pos2 = adapter.rankOf(o2)
                val diff = pos1 - pos2
                return if (diff == 0) o1.javaClass.name.compareTo(o2.javaClass.name) else diff
            }
            2 -> {
                val doc1 = o1 as Document
                val doc2 = o2 as Document
                val orderBy = this.target as List<OrderBy>

                // Clauses are tried in list order and the first non-zero result decides; if every
                // clause ties, the documents compare equal.
                val iterator = orderBy.iterator()
                var r: Int
                do {
                    if (!iterator.hasNext()) {
                        return 0
                    }else {
                        val assetId = iterator.next()
                        r = assetId.compare(doc1, doc2)
                    }
                } while(r == 0)
                return r
            }
            3 -> {
                val comp = this.target as TwoArgFunction<Any, Any ,Any>
                // The function's result must be a Number; toInt truncates, so 2.7 becomes 2.
                return (comp.invoke(o1, o2) as Number).toInt()
            }
            0 -> {
                // Orders by the R values, then unpressed before pressed, then by child index in
                // the group.
                val group = this.target as MaterialButtonToggleGroup
                val b1 = o1 as MaterialButton
                val b2 = o2 as MaterialButton
                val checkComp =
                    b1.R.compareTo(b2.R)
                return if (checkComp == 0) {
                    val checkComp = b1.isPressed.compareTo(b2.isPressed)
                    if (checkComp == 0) {
                        val buttonComp = group.indexOfChild(b1).compareTo(group.indexOfChild(b2))
                        buttonComp
                    } else {
                        checkComp
                    }
                } else {
                    checkComp
                }
            }
            else -> {
                val oneArgF = this.target as OneArgFunction<Any, Any>
                // Both operands must be u_2 instances; only the string forms of the results are
                // compared.
                val MIN = oneArgF.invoke(o1 as u_2).toString()
                val MAX = oneArgF.invoke(o2 as u_2).toString()
                return ViewModelDelegates.compareValues(MIN, MAX)
            }
        }
    }

}

package toast

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView

/** The views of the toast layout: its card, the error icon, the coloured row and the message. */
class AdapterBuilder(
    val root: CardView,
    val ic: ImageView,
    val ll: LinearLayout,
    val tv: TextView,
)

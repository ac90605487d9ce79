package transformation

import coil.transform.CircleCropTransformation
import coil.transform.Transformation

/** The round picture a notification shows as its large icon. */
class NotificationIconTransformation : Transformation by CircleCropTransformation()

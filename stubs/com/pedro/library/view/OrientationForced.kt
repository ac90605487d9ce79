// Stand-in for RootEncoder (not served): the orientation a stream's preview is forced to.
package com.pedro.library.view

enum class OrientationForced { NONE, PORTRAIT, LANDSCAPE }

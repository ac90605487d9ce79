package app.base

import androidx.appcompat.app.AppCompatActivity

/**
 * The AppCompat activity that every screen of the app stands on.
 */
abstract class HostActivity : AppCompatActivity()

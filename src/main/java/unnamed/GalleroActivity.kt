package unnamed

import androidx.activity.ComponentActivity

/**
 * The base of the SDK's ready-to-use screens: a Compose host activity (its subclasses call
 * setContent and enableEdgeToEdge).
 */
open class GalleroActivity : ComponentActivity()

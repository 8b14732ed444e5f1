package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Sheet action for [action]: 3 and 4 toggle between collapsed and expanded, 5 expands,
 * every other action collapses.
 */
public fun SheetController.toggle(action: Int): suspend CoroutineScope.() -> Unit =
    when (action) {
        3, 4 -> {
            {
                // Any position other than Collapsed counts as open, so the sheet collapses.
                if (sheet.valueState.value == SheetPosition.Collapsed) {
                    expand()
                } else {
                    collapse()
                }
            }
        }
        5 -> {
            { expand() }
        }
        else -> {
            { collapse() }
        }
    }

/*
 * Caches one advance measurement, keyed by text offset and side, backed by either a TextLayout or
 * a suspend measuring function. heightAt casts the provider to TextLayout and accumulateHeight
 * casts it to the function, so each method expects the matching constructor.
 */
package unnamed

class LineHeightCache {

    var cachedKey = -1
    var cachedHeight = 0f
    val heightProvider: Any

    constructor(layout: TextLayout) {
        heightProvider = layout
    }

    constructor(minHeight: Int, measureLine: suspend (Float) -> Float) {
        this.heightProvider = measureLine
        this.cachedKey = minHeight
    }

    fun heightAt(limit: Int, atEnd: Boolean, recache: Boolean, horizontal: Boolean): Float {
        val layout = heightProvider as TextLayout
        val isEndOfLine = if (!atEnd) false else {
            val lineIdx = LayoutUtils.lineIndexOf(layout.layout, limit, atEnd)
            layout.run {
                val start = layout.layout.getLineStart(lineIdx)
                val end = lineEnd(lineIdx)
                limit == start || limit == end
            }
        }

        val sideBias = if (horizontal) {
            if (isEndOfLine) 0 else 1
        } else if (isEndOfLine) 2 else 3

        // The four bias slots per offset keep keys distinct: limit 5, horizontal, not at a line
        // end gives 5*4+1 = 21.
        val key = limit * 4 + sideBias
        if (cachedKey == key) return cachedHeight

        val h = if (horizontal) layout.horizontalAdvance(limit, atEnd)
                else layout.verticalAdvance(limit, atEnd)

        // Without recache, the fresh value is returned but the single cached entry stays as it
        // was.
        if (recache) {
            cachedKey = key
            cachedHeight = h
        }
        return h
    }

    suspend fun accumulateHeight(amount: Float) {
        val delta = (heightProvider as suspend (Float) -> Float)(amount)
        cachedHeight += delta
    }
}

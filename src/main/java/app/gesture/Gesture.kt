/*
 * Holds a polyline of up to 500 points in two parallel arrays and prepares it for shape matching.
 * normalize scales the shape so its larger side is 1 and centres it on the origin. resample spaces
 * points evenly along the path. buildWordGesture turns a word into ideal paths through key centres
 * and adds a second variant when the word has a repeated letter. equals and hashCode look only at
 * the first pointCount points, so unused slots never affect comparison.
 */
package app.gesture

import app.keyboard.characters.KeysByCharacterMap
import java.text.Normalizer
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class Gesture(
    val xs: FloatArray = FloatArray(POINT_CAPACITY),
    val ys: FloatArray = FloatArray(POINT_CAPACITY),
    var pointCount: Int = 0
) {
    fun addPoint(x: Float, y: Float) {
        // Points past the 500-slot capacity are dropped without any signal.
        if (pointCount >= POINT_CAPACITY) return

        xs[pointCount] = x
        ys[pointCount] = y
        pointCount++
    }

    /**
     * Sums the Euclidean distances between neighbouring points, so (0,0), (3,4), (3,10) gives 5 +
     * 6 = 11. With zero or one point the result is 0.
     */
    fun length(): Float = buildList {
        for (i in 1 until pointCount) {
            val x1 = xs[i - 1]
            val y1 = ys[i - 1]

            val x2 = xs[i]
            val y2 = ys[i]

            add(distance(x1, y1, x2, y2))
        }
    }.sum()

    /**
     * Indices are checked against the array capacity, not pointCount, so slots past pointCount
     * still return their stored value.
     */
    fun xAt(index: Int) = if (index in xs.indices) xs[index] else 0f

    fun yAt(index: Int) = if (index in ys.indices) ys[index] else 0f

    /**
     * Clones both arrays, so later addPoint calls on either gesture do not change the other.
     */
    fun copy() = Gesture(
        xs = xs.clone(),
        ys = ys.clone(),
        pointCount = pointCount
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Gesture
        if (pointCount != other.pointCount) return false
        repeat(pointCount) { i ->
            if (xs[i] != other.xs[i] || ys[i] != other.ys[i]) return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = pointCount
        repeat(pointCount) { i ->
            result = 31 * result + xs[i].hashCode()
            result = 31 * result + ys[i].hashCode()
        }
        return result
    }

    /**
     * Divides by the larger of width and height, then subtracts the scaled box centre. For
     * example, (0,0) and (10,5) give scale 10 and centre (0.5, 0.25), so they become (-0.5,-0.25)
     * and (0.5,0.25). The 0.00001 floor keeps a single point from dividing by zero.
     */
    fun normalize(): Gesture {
        val output = Gesture()

        var maxX = -1f
        var maxY = -1f
        var minX = 10000f
        var minY = 10000f

        for (i in 0 until pointCount) {
            val xi = xs[i]
            val yi = ys[i]

            maxX = max(xi, maxX)
            maxY = max(yi, maxY)

            minX = min(xi, minX)
            minY = min(yi, minY)
        }

        val width = maxX - minX
        val height = maxY - minY
        val scaleFactor = max(max(width, height), 0.00001f)

        val centerX = ((width / 2.0f) + minX) / scaleFactor
        val centerY = ((height / 2.0f) + minY) / scaleFactor

        repeat(pointCount) { point ->
            output.addPoint(
                x = (xs[point] / scaleFactor) - centerX,
                y = (ys[point] / scaleFactor) - centerY
            )
        }
        return output
    }

    fun resample(): Gesture {
        val I = length() / NUMBER_RESAMPLE_POINTS

        var counter = 0.0f
        var currentX = xs[0]
        var currentY = ys[0]

        val output = Gesture()
        output.addPoint(currentX, currentY)

        // A single point, or a run of identical points, is repeated, giving 201 identical points.
        if (pointCount >= 1 && I == 0f) repeat(NUMBER_RESAMPLE_POINTS) {
            output.addPoint(xs[0], ys[0])
        }

        val max = pointCount - 1
        repeat(max) { index ->
            val i = index + 1
            val deltaX = xs[i] - xs[index]
            val deltaY = ys[i] - ys[index]
            val magnitude = distance(deltaX, deltaY) { a, b -> sqrt(a.pow(2f) + b.pow(2f)) }

            val unitVectorX = deltaX / magnitude
            val unitVectorY = deltaY / magnitude

            // Carry the fractional step count over to the following segments
            var steps = magnitude / I
            val wholeSteps = steps.toInt()
            counter += steps - wholeSteps
            // For three segments of length 1.4·I, the first two add one point each and leave
            // counter at 0.4 and then 0.8. The third takes counter to 1.2, adds 1 + 1 = 2 points,
            // and keeps 0.2. A counter of exactly 1 adds nothing extra.
            if (counter > 1f) {
                steps = (wholeSteps + counter.toInt()).toFloat()
                counter %= 1f
            }

            repeat(steps.toInt()) {
                currentX += unitVectorX * I
                currentY += unitVectorY * I
                output.addPoint(currentX, currentY)
            }
        }

        return output
    }

    companion object {
        private const val POINT_CAPACITY = 500
        /**
         * There are 200 intervals, so a resampled path has at most 201 points, counting the start
         * point.
         */
        private const val NUMBER_RESAMPLE_POINTS = 200

        fun distance(x1: Float, y1: Float, x2: Float, y2: Float) = distance(
            x1 - x2,
            y1 - y2
        ) { a, b -> sqrt((a.pow(2f) + b.pow(2f))) }

        private fun distance(x: Float, y: Float, method: (Float, Float) -> Float) = method(x, y)

        /**
         * Letters are lowercased. When a letter has no key, the first character of its NFD form is
         * used instead, so 'é' falls back to the 'e' key. Characters with no key are skipped and
         * do not change previousChar. A repeated letter adds the key centre again to the main
         * path. In the duplicate path it instead adds four points at quarter offsets around the
         * centre, which trace a small loop. The result holds the main path alone, or the main path
         * followed by the duplicate path if any repeat occurred.
         */
        fun buildWordGesture(word: String, keysByCharacter: KeysByCharacterMap): List<Gesture> {
            var hasDuplicate = false
            val mainGesture = Gesture()
            val duplicateGesture = Gesture()
            // Starts as the NUL character, so the first letter is never treated as a repeat.
            var previousChar = 0.toChar()

            repeat(word.length) { index ->
                val currentChar = word[index].lowercaseChar()
                val key = keysByCharacter[currentChar] ?: keysByCharacter[
                    Normalizer.normalize(currentChar.toString(), Normalizer.Form.NFD)[0]
                ]

                if (key != null) {
                    val rect = key.hitBounds
                    if (previousChar == currentChar) {
                        duplicateGesture.addPoint(
                            rect.centerX().toFloat() + (rect.width() / 4.0f),
                            rect.centerY().toFloat() + (rect.height() / 4.0f)
                        )
                        duplicateGesture.addPoint(
                            rect.centerX().toFloat() + (rect.width() / 4.0f),
                            rect.centerY().toFloat() - (rect.height() / 4.0f)
                        )
                        duplicateGesture.addPoint(
                            rect.centerX().toFloat() - (rect.width() / 4.0f),
                            rect.centerY().toFloat() - (rect.height() / 4.0f)
                        )
                        duplicateGesture.addPoint(
                            rect.centerX().toFloat() - (rect.width() / 4.0f),
                            rect.centerY().toFloat() + (rect.height() / 4.0f)
                        )
                        hasDuplicate = true
                        mainGesture.addPoint(
                            rect.centerX().toFloat(),
                            rect.centerY().toFloat()
                        )
                    } else {
                        mainGesture.addPoint(
                            rect.centerX().toFloat(),
                            rect.centerY().toFloat()
                        )
                        duplicateGesture.addPoint(rect.centerX().toFloat(), rect.centerY().toFloat())
                    }
                    previousChar = currentChar
                }
            }
            return when {
                hasDuplicate -> listOf(mainGesture, duplicateGesture)
                else -> listOf(mainGesture)
            }
        }

    }
}

/*
 * Turns a swipe across the keyboard into word suggestions. Pointer callbacks add distance-filtered
 * points to the shared gestureState gesture and may start a throttled preview.
 * updateSuggestionsAsync copies the gesture and collects words from the keys nearest its start and
 * end. It drops words whose ideal path length is too far off, then scores the rest by shape,
 * location and frequency and keeps the best three. Results are cached per gesture copy and
 * published on suggestionsFlow; final gestures also send the top word on suggestionEventsFlow.
 * Nothing is matched until setLayoutCoroutine has loaded keys and words.
 */
package app.gesture

import app.keyboard.preferences.GestureAndKeyboardPreferences
import text.transform.mapChars
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.util2.AssetLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.abs
import kotlin.math.min

/**
 * Ввод свайпом: собирает точки жеста и подбирает по ним подсказки.
 */
class GlideTypingManager: KoinComponent, GestureListener {
    /**
     * Replaced only when a search finds words, always with exactly three strings padded with empty
     * ones, so an empty result leaves the previous suggestions in place.
     */
    private val suggestions = MutableStateFlow<List<String>>(emptyList())
    val suggestionsFlow: StateFlow<List<String>> = suggestions.asStateFlow()

    /**
     * Created with no replay and no buffer, so emit waits for current collectors and a word
     * emitted while nobody collects is lost.
     */
    private val suggestionEvents = MutableSharedFlow<String>()
    val suggestionEventsFlow: SharedFlow<String> = suggestionEvents.asSharedFlow()

    val assetLoader: AssetLoader by inject()

    private val preferences: GestureAndKeyboardPreferences by inject()

    /**
     * SupervisorJob stops one failed update from cancelling the scope for later ones, and the
     * handler logs the failure.
     */
    private val scope = CoroutineScope(
        Dispatchers.Default + SupervisorJob() + GlideExceptionHandler(CoroutineExceptionHandler)
    )

    /**
     * Most recent update job; each new update cancels it and waits for it before searching.
     */
    private var updateJob: Job? = null
    val gestureState = Node()
    /**
     * Filled by setLayoutCoroutine with the raw dictionary JSON entries and handed to
     * gestureState.updateLocalWords.
     */
    val wordDataCache = LinkedHashMap<String, Any?>()
    var cachedWords: Map<String, String>? = null

    /** The subtype whose keys and words are loaded; null drops them, so the next setLayout reloads. */
    var layout: cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype?
        get() = gestureState.layoutLocale
        set(value) { gestureState.layoutLocale = value }

    /**
     * Starts at construction time, so the first preview can run only after the refresh delay has
     * passed since then.
     */
    private var lastUpdateTime = System.currentTimeMillis()

    override fun onPointAdded(point: GestureTracker.Position) {
        val x = point.x
        val y = point.y

        val gesture = gestureState.userGesture
        if (gesture.pointCount == 0) {
            gesture.addPoint(x,y)
        } else {
            val lastX = gesture.xs.getOrElse(gesture.pointCount - 1) { 0f }
            val lastY = gesture.ys.getOrElse(gesture.pointCount - 1) { 0f }
            // Only squared components are used, so direction does not matter: a move of 6 and 8
            // pixels gives 100 and is kept only when distanceThresholdSq is below 100.
            val dx = lastX - x
            val dy = lastY - y
            // Точка добавляется, только если она достаточно далеко от предыдущей.
            if (dy * dy + dx * dx > gestureState.distanceThresholdSq) {
                gesture.addPoint(x,y)
            }
        }

        val config = preferences.getDefault()

        // Обновляем предпросмотр, если он включён и прошла задержка обновления.
        val currentTime = System.currentTimeMillis()
        // With a 100 ms delay, points 50 ms and 150 ms after the last refresh start just one
        // preview. Previews pass false, so they change the list without emitting a word. The timer
        // resets even when the update returns false at once.
        if (config.glideShowPreview && currentTime - lastUpdateTime > config.glidePreviewRefreshDelay) {
            updateSuggestionsAsync(false) { }
            lastUpdateTime = currentTime
        }
    }

    /**
     * Only the count is zeroed, so the next point takes the first-point branch in onPointAdded.
     */
    override fun onGestureReset() {
        gestureState.userGesture.pointCount = 0
    }

    /**
     * The pointer data is not read. This final update emits the top word, and once onComplete is
     * called, with either result, it clears the gesture.
     */
    override fun onPointerDataChanged(data: GestureTracker.PointerData) {
        updateSuggestionsAsync(true) {
            onGestureReset()
        }
    }

    /**
     * onComplete(false) runs synchronously on the caller's thread when the guard fails. Otherwise
     * onComplete(true) runs inside the coroutine on Dispatchers.Default.
     */
    fun updateSuggestionsAsync(emitSuggestion: Boolean, onComplete: (Boolean) -> Unit) {
        val gestureState = this.gestureState
        if (gestureState.loadingLocale != gestureState.loadedLocale ||
            gestureState.layoutLocale != gestureState.loadedLocale ||
            gestureState.layoutLocale == null) {
            onComplete(false)
            return
        }
        // Copied on the caller's thread before launching, so points added during the search change
        // neither this search nor its cache key.
        val gestureSnapshot = gestureState.userGesture.copy()
        val previousJob = updateJob
        previousJob?.cancel()
        updateJob = scope.launch {
            // A cancelled job still finishes its current work, so wait for it before starting.
            previousJob?.join()
            val suggestionsCount = 3
            // The lookup and the stored result both use a copy of the gesture taken at launch.
            val cacheKey = Pair(gestureSnapshot, suggestionsCount)
            // A cached hit skips the whole search, including searches that found nothing.
            var finalWords: List<String>? = gestureState.matchesCache[cacheKey]
            if (finalWords == null) {
                val finalSuccessfulMatches = ArrayList<String>()
                val scores = ArrayList<Float>()
                // Without keys the result is an empty list, which is cached and publishes nothing.
                val firstKey = gestureState.keys.firstOrNull()
                finalWords = if (firstKey == null) {
                    emptyList()
                } else {
                    // Smaller side of the first key: a 90 by 120 key gives 90, so the location
                    // argument to Node.probability becomes about 46.
                    val keySize = min(firstKey.bounds.height(), firstKey.bounds.width())
                    val pruner = gestureState.pruner
                    val userGesture = gestureSnapshot
                    val keys = gestureState.keys

                    // Кандидаты по клавишам в начале и в конце жеста.
                    val candidates = ArrayList<String>()
                    val startX = userGesture.xs.getOrElse(0) { 0f }
                    val startY = userGesture.ys.getOrElse(0) { 0f }
                    // With no points this is -1, so both ends fall back to 0.
                    val lastIndex = userGesture.pointCount - 1
                    val endX = userGesture.xs.getOrElse(lastIndex) { 0f }
                    val endY = userGesture.ys.getOrElse(lastIndex) { 0f }
                    val startKeys = Pruner.findNearestKeys(startX, startY, keys)
                    val endKeys = Pruner.findNearestKeys(endX, endY, keys)
                    // Every pairing of a start key with an end key is looked up, so a word
                    // reachable through several pairs is added more than once.
                    for (startKey in startKeys) {
                        for (endKey in endKeys) {
                            val pair = Pair(startKey, endKey)
                            val words = synchronized(pruner.wordTree) {
                                pruner.wordTree[pair]
                            }
                            if (words != null) {
                                candidates.addAll(words)
                            }
                        }
                    }

                    val resampledGesture = gestureSnapshot.resample()
                    val normalizedGesture = resampledGesture.normalize()

                    // Отсеиваем кандидатов, длина идеального жеста которых сильно отличается.
                    val lengthPruner = gestureState.pruner
                    val lengthGesture = gestureSnapshot
                    val keysByCharacter = gestureState.keyMap.keysByCharacter
                    val remainingWords = ArrayList<String>()
                    val firstLayoutKey = gestureState.keys.firstOrNull()
                    if (firstLayoutKey != null) {
                        val keyBounds = firstLayoutKey.bounds
                        val layoutKeySize = min(keyBounds.height(), keyBounds.width())
                        val gestureLength = lengthGesture.length()
                        for (word in candidates) {
                            for (idealGesture in Gesture.buildWordGesture(word, keysByCharacter)) {
                                // Only the first ideal gesture of a word sets its cached length,
                                // so all of that word's alternatives are tested against that one
                                // length.
                                val idealLength = lengthPruner.lengthCache.getOrPut(word) { idealGesture.length() }
                                // With a key size of 90 the tolerance is 757.8, so a gesture 1000
                                // long keeps words of ideal length between 242.2 and 1757.8. Each
                                // passing ideal gesture adds the word again.
                                if (abs(gestureLength - idealLength) < 8.42 * layoutKeySize) {
                                    remainingWords.add(word)
                                }
                            }
                        }
                    }

                    // Оценка формы и положения жеста; хранится не более suggestionsCount лучших слов.
                    for (index in 0 until remainingWords.size) {
                        val word = remainingWords[index]
                        for (idealGesture in Gesture.buildWordGesture(word, gestureState.keyMap.keysByCharacter)) {
                            val resampledIdeal = idealGesture.resample()
                            val normalizedIdeal = resampledIdeal.normalize()
                            var shapeDistance = 0f
                            // Shape distance sums point distances between the normalized paths.
                            // Location distance sums per-axis offsets of the unnormalized ones,
                            // and dividing by 200 and by 2 gives the mean offset per axis.
                            for (i in 0 until 200) {
                                shapeDistance += Gesture.distance(
                                    normalizedIdeal.xAt(i),
                                    normalizedIdeal.yAt(i),
                                    normalizedGesture.xAt(i),
                                    normalizedGesture.yAt(i)
                                )
                            }
                            var locationDistance = 0f
                            for (i in 0 until 200) {
                                val dx = abs(resampledIdeal.xAt(i) - resampledGesture.xAt(i))
                                locationDistance += abs(resampledIdeal.yAt(i) - resampledGesture.yAt(i)) + dx
                            }
                            val shapeProbability = Node.probability(shapeDistance, 22.08f)
                            val locationProbability = Node.probability(locationDistance / 200 / 2, keySize * 0.5109f)
                            val frequency = gestureState.wordFrequencies[word]
                            // Lower is better, and a missing frequency counts as 1: probabilities
                            // 0.5 and 0.4 with frequency 10 give 1 / (0.2 * 2550), about 0.00196.
                            val score = 1.0f / (shapeProbability * locationProbability * ((frequency ?: 1) * 255.0f))
                            var existingIndex = Int.MAX_VALUE
                            var insertIndex = 0
                            // scores stays in ascending order, and ties go after existing entries.
                            // If the walk meets the same word, that entry scores at least as well,
                            // so nothing is inserted.
                            while (insertIndex < scores.size && scores[insertIndex] <= score) {
                                if (finalSuccessfulMatches[insertIndex].contentEquals(word)) {
                                    existingIndex = insertIndex
                                }
                                insertIndex++
                            }
                            // A worse-scoring copy of the word is found here, and the new entry
                            // replaces it.
                            if (existingIndex == Int.MAX_VALUE && finalSuccessfulMatches.contains(word)) {
                                existingIndex = finalSuccessfulMatches.indexOf(word)
                            }
                            // Example: scores 0.1, 0.3, 0.5 for a, b, c, then c again at 0.2, give
                            // insertIndex 1 and existingIndex 2, so c moves up and the list
                            // becomes a, c, b.
                            if (insertIndex < suggestionsCount && insertIndex <= existingIndex) {
                                if (existingIndex < Int.MAX_VALUE) {
                                    scores.removeAt(existingIndex)
                                    finalSuccessfulMatches.removeAt(existingIndex)
                                }
                                scores.add(insertIndex, score)
                                finalSuccessfulMatches.add(insertIndex, word)
                                if (scores.size > suggestionsCount) {
                                    scores.removeAt(suggestionsCount)
                                    finalSuccessfulMatches.removeAt(suggestionsCount)
                                }
                            }
                        }
                    }
                    finalSuccessfulMatches
                }
                // Empty results are stored too, so repeating the same gesture returns at once.
                gestureState.matchesCache[Pair(gestureSnapshot, suggestionsCount)] = finalWords
            }
            val defaultSuggestions: Array<String> = Array(3) { "" }
            if (finalWords.isNotEmpty()) {
                finalWords.forEachIndexed { index, item ->
                    if (index < 3)
                        defaultSuggestions[index] = item.mapChars(cachedWords)
                }
                suggestions.value =
                    listOf(
                        defaultSuggestions[0],
                        defaultSuggestions[1],
                        defaultSuggestions[2]
                    )
            }

            if (emitSuggestion && finalWords.isNotEmpty())
                // This emits the current first suggestion; nothing is emitted when this gesture
                // found no words.
                suggestions.value.firstOrNull()?.let { suggestionEvents.emit(it) }

            // Also reached for empty results. A job cancelled by a newer call while joining or
            // emitting stops earlier, so its onComplete never runs.
            onComplete(true)
        }
    }

    companion object
}

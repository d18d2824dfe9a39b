/*
 * Builds lists of views onto row ranges of a KeyboardLayoutSource without allocating on each call.
 * wrapKeys takes a WrappingKeysProvider from the head of an 80-entry deque, points it at a range,
 * stores it in a ProviderList when one of its five slots is free and puts it back at the tail.
 * ProviderList and ProviderSequence are fixed-size arrays that serve as their own iterators.
 */
package keyboard.composing

import app.dictionary.KeyboardLayoutSource
import logging.AppLogger

import java.util.ArrayDeque

import kotlin.math.ceil

class KeysProviderPool {

    val providerPool: ArrayDeque<WrappingKeysProvider>
    val poolSizeCodes = IntArray(5)
    val providerSequence: ProviderSequence

    init {
        // ceil of a whole number leaves the pool at 80 wrappers.
        val poolSize = ceil(80.0).toInt()
        AppLogger.log("Creating $poolSize WrappingKeysProvider in the pool.")
        providerPool = ArrayDeque(poolSize)
        repeat(poolSize) {
            providerPool.add(WrappingKeysProvider())
        }
        providerSequence = ProviderSequence()
    }

    fun wrapKeys(provider: KeyboardLayoutSource, startIndex: Int, endIndex: Int, output: ProviderList) {
        if (startIndex == endIndex) {
            return
        }

        // The wrapper goes straight back to the tail, so one stored in output is reconfigured once
        // 80 further calls have cycled the deque; output must be read before then.
        val wrapper = providerPool.remove()
        wrapper.originalProvider = provider

        val currentSize = output.listSize
        wrapper.startIndex = startIndex
        wrapper.endIndex = endIndex
        wrapper.wrappedLength = endIndex - startIndex

        // A list already holding 5 entries keeps them; the wrapper is set up but not stored.
        if (currentSize < 5) {
            val currentProviders = output.providers
            output.listSize = currentSize + 1
            currentProviders[currentSize] = wrapper
        }

        providerPool.add(wrapper)
    }

    companion object {
    }

    class WrappingKeysProvider : KeyboardLayoutSource {
        var originalProvider: KeyboardLayoutSource? = null
        var startIndex = 0
        var endIndex = 0
        var wrappedLength = 0

        override fun getRowCount(): Int {
            return wrappedLength
        }

        /**
         * Rows are offset by startIndex: with range 2 to 5, rows 0 to 2 read source rows 2 to 4.
         */
        override fun getRowKeys(row: Int): IntArray {
            val provider = originalProvider ?: return IntArray(0) { 0 }
            return provider.getRowKeys(startIndex + row)
        }

        override fun getLayoutName(): String {
            val provider = originalProvider ?: return ""
            return provider.getLayoutName().subSequence(startIndex, endIndex).toString()
        }
    }

    class ProviderSequence : Iterable<Iterable<KeyboardLayoutSource>>, Iterator<Iterable<KeyboardLayoutSource>> {
        val providerLists = Array(32) { ProviderList() }
        var sequenceSize = 0
        var sequenceIndex = 0

        override fun hasNext(): Boolean {
            return sequenceIndex < sequenceSize
        }

        /**
         * Resetting the index and returning itself allows only one iteration over the object at a
         * time.
         */
        override fun iterator(): Iterator<Iterable<KeyboardLayoutSource>> {
            sequenceIndex = 0
            return this
        }

        override fun next(): Iterable<KeyboardLayoutSource> {
            return providerLists[sequenceIndex++]
        }
    }

    class ProviderList : Iterable<KeyboardLayoutSource>, Iterator<KeyboardLayoutSource> {
        val providers = arrayOfNulls<KeyboardLayoutSource>(5)
        var listSize = 0
        var listIndex = 0

        override fun hasNext(): Boolean {
            return listIndex < listSize
        }

        override fun iterator(): Iterator<KeyboardLayoutSource> {
            listIndex = 0
            return this
        }

        /**
         * The slots below listSize must be non-null, as wrapKeys fills each slot before counting
         * it.
         */
        override fun next(): KeyboardLayoutSource {
            return providers[listIndex++]!!
        }
    }
}

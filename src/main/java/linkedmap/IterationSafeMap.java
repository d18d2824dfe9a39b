/*
 * Keeps key/value entries in a doubly linked list with head and tail, and lets iteration survive
 * removals. Every iterator handed out is registered in a weak map. remove notifies each registered
 * iterator of the entry being removed before unlinking it, so an iterator positioned on or ending
 * at that entry can move to a neighbour while the links are still intact. find walks the list by
 * key equality; subclasses may replace it, and remove uses the replacement. equals, hashCode and
 * toString are built on the same iterators.
 */
package linkedmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * MAP
 * Linked map whose iterators stay valid while entries are removed.
 */

public class IterationSafeMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * First and last entries. remove sets both to null when it takes out the only entry.
     */
    public Entry<K, V> head;
    public Entry<K, V> tail;
    /**
     * Holds iterators only weakly, so an iterator nobody references any more can be collected and
     * stops receiving removal notices. Only the keys matter here.
     */
    public final WeakHashMap<RemoveListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    /**
     * Decremented only after the key is found, so removing an absent key leaves it unchanged.
     */
    public int size = 0;

    @Nullable
    public Entry<K, V> find(K k) {
        // Linear scan from head using key.equals, returning the first match or null. A null k
        // never matches, because k is passed to equals rather than called on.
        Entry<K, V> currentNode = head;
        while (currentNode != null) {
            if (currentNode.key.equals(k)) { break; }
            currentNode = currentNode.next;
        }
        return currentNode;
    }

    public V remove(@NonNull K key) {
        // find is dispatched dynamically, so a subclass's lookup decides which entry gets removed.
        Entry<K, V> current = find(key);
        if (current == null) return null;
        size--;
        // Listeners run before the unlinking, because they read the entry's next and previous
        // links to move past it.
        if (!iterators.isEmpty()) {
            for (RemoveListener<K, V> iter: iterators.keySet()) {
                iter.onRemove(current);
            }
        }
        // Move previous
        if (current.previous != null) {
            current.previous.next = current.next;
        } else {
            head = current.next;
        }
        // Move next
        if (current.next != null) {
            current.next.previous = current.previous;
        } else {
            tail = current.previous;
        }

        // Detaching the removed entry keeps it from pointing back into the list.
        current.next = null;
        current.previous = null;
        return current.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) { return true; }

        if (!(o instanceof IterationSafeMap)) { return false; }
        IterationSafeMap<?, ?> map = (IterationSafeMap<?, ?>) o;
        // Sizes are compared first as a quick mismatch test. Entries are then compared pairwise in
        // list order, so maps holding the same pairs in different orders are unequal.
        if (size != map.size) { return false; }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator<?> iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null)
                    || (next1 != null && !next1.equals(next2))) { return false; }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public final int hashCode() {
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        // Sums entry hashes, each being key.hashCode() ^ value.hashCode(). Maps equal under equals
        // therefore give equal sums.
        while (i.hasNext()) { h += i.next().hashCode(); }
        return h;
    }

    // Iterator Methods

    @NonNull
    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The iterator captures the current head and tail and stops after that captured tail. Each
        // call registers another iterator, including those created by equals, hashCode and
        // toString.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    // Debug Methods

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        // Produces, for example, "[a=1, b=2]" for two entries and "[]" when empty.
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    // Util Classes

    /**
     * LINKED ENTRY
     */

    public static final class Entry<K, V> implements Map.Entry<K, V> {

        /**
         * Key and value never change once set. setValue always throws, so only the links are
         * mutable.
         */
        @NonNull
        public final K key;

        @NonNull
        public final V value;

        /**
         * Links maintained by the map. Both are set to null once the entry is removed.
         */
        public Entry<K, V> next;

        public Entry<K, V> previous;

        public Entry(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }

        @Override
        public K getKey() { return key; }

        @Override
        public V getValue() { return value; }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) { return true; }
            // Only another Entry can be equal. A different Map.Entry implementation holding the
            // same pair is not.
            if (!(obj instanceof Entry)) { return false; }
            Entry<?, ?> entry = (Entry<?, ?>) obj;
            return key.equals(entry.key) && value.equals(entry.value);
        }

        @Override
        public int hashCode() { return key.hashCode() ^ value.hashCode(); }

    }

    /**
     * REMOVE LISTENER
     * Notified when an entry is removed, so that iterators stay valid.
     */

    public static abstract class RemoveListener<K, V> {

        public abstract void onRemove(@NonNull Entry<K, V> entry);

    }

    /**
     * FORWARD ACCESS ITERATOR
     * <p>
     * Goes from head to tail.
     */

    public final class ForwardIterator extends RemoveListener<K, V> implements Iterator<Map.Entry<K, V>> {
        /**
         * The entry returned by the last call to next. It is meaningful only while initial is
         * false.
         */
        public Entry<K, V> nextNode;
        /**
         * True before the first call to next. It becomes true again when the returned entry is
         * removed and has no predecessor, so the following call restarts from head.
         */
        public boolean initial = true;

        @Override
        public void onRemove(@NonNull Entry<K, V> entry) {
            if (entry == nextNode) {
                // Steps back to the predecessor, so the following next yields the removed entry's
                // successor. Example: with list A, B, C and B just returned, removing B sets
                // nextNode to A, and next then returns A.next, which is now C.
                nextNode = nextNode.previous;
                initial = nextNode == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (initial) {
                return head != null;
            }
            // Reads the live next link, so an entry linked after the current one is still found.
            return nextNode != null && nextNode.next != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            if (initial) {
                initial = false;
                nextNode = head;
            } else {
                nextNode = nextNode != null ? nextNode.next : null;
            }
            return nextNode;
        }
    }

    /**
     * BIDIRECTIONAL ITERATOR
     * <p>
     * Walks from a start entry to an expected end entry and adjusts both when entries are removed.
     */

    public static abstract class BidirectionalIterator<K, V> extends RemoveListener<K, V> implements Iterator<Map.Entry<K, V>> {

        public Entry<K, V> end;
        public Entry<K, V> nextNode;

        public BidirectionalIterator(Entry<K, V> start, Entry<K, V> expectedEnd) {
            this.end = expectedEnd;
            this.nextNode = start;
        }

        @Override
        public void onRemove(@NonNull Entry<K, V> entry) {
            // When the removed entry is both the next one to return and the range end, iteration
            // simply ends.
            if (end == entry && entry == nextNode) {
                nextNode = null;
                end = null;
            }
            if (end == entry) {
                // The end moves one step back toward the start, so the iterator still stops at the
                // last remaining entry of its range.
                end = stepBackward(end);
            }
            if (nextNode == entry) {
                // Advances past the removed entry unless it was the end. Example, ascending over
                // A, B, C with nextNode B and end C: removing B moves nextNode to C. This works
                // because B's link is read before it is unlinked.
                nextNode = nextNode != end && end != null ? stepForward(nextNode) : null;
            }
        }

        public abstract Entry<K, V> stepBackward(Entry<K, V> entry);

        public abstract Entry<K, V> stepForward(Entry<K, V> entry);

        @Override
        public final boolean hasNext() {
            return nextNode != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            Map.Entry<K, V> result = nextNode;
            // Stops once the end has been returned, so only entries from start to end are visited.
            // Example: the range A to B over A, B, C returns A, then B, and never C.
            nextNode = nextNode != end && end != null ? stepForward(nextNode) : null;
            return result;
        }
    }

    /**
     * DESCENDING ITERATOR
     */

    public static final class DescendingIterator<K, V> extends BidirectionalIterator<K, V> {

        /**
         * Expects a start nearer the tail and an end nearer the head, because stepping forward
         * follows previous.
         */
        public DescendingIterator(Entry<K, V> start, Entry<K, V> expectedEnd) { super(start, expectedEnd); }

        @Override
        public Entry<K, V> stepBackward(Entry<K, V> entry) { return entry.next; }

        @Override
        public Entry<K, V> stepForward(Entry<K, V> entry) { return entry.previous; }

    }

    /**
     * ASCENDING ITERATOR
     * <p>
     * Goes from head to tail.
     */

    public static final class AscendingIterator<K, V> extends BidirectionalIterator<K, V> {

        /**
         * Used by iterator() with head and tail. Stepping forward follows next.
         */
        public AscendingIterator(Entry<K, V> start, Entry<K, V> expectedEnd) { super(start, expectedEnd); }

        @Override
        public Entry<K, V> stepBackward(Entry<K, V> entry) { return entry.previous; }

        @Override
        public Entry<K, V> stepForward(Entry<K, V> entry) { return entry.next; }

    }

}

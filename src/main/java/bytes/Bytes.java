package bytes;

import java.util.Arrays;

import n2.s_2;

/**
 * Keeps its own copy of the bytes, so later changes to the caller's array do not show here.
 * Equality and hash code follow the content, so equal bytes in different arrays compare equal.
 */
public final class Bytes {
    public final byte[] data;

    /**
     * Creates a new instance of {@link Bytes} holding a copy of the specified byte array.
     *
     * @param data the byte array to copy
     * @return a new instance of {@link Bytes} containing the specified data
     * @throws NullPointerException if {@code data} is null
     */
    public static Bytes from(final byte[] data) {
        if (data == null)
            throw new NullPointerException("data must be non-null");
        return new Bytes(data, data.length);
    }

    /**
     * @param data   the data to copy
     * @param length the length of data to copy
     */
    public Bytes(final byte[] data, final int length) {
        // A negative length makes the allocation throw. A length above data.length makes arraycopy
        // throw. Otherwise only the first length bytes are copied.
        final int len = length;
        this.data = new byte[len];
        System.arraycopy(/* src = */ data, /* srcPos = */ 0, /* dest = */ this.data, /* destPos = */ 0, /* length = */ len);
    }

    @Override
    public final boolean equals(final Object object) {
        if (!(object instanceof final Bytes other))
            return false;
        return Arrays.equals(other.data, this.data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public final String toString() {
        return "Bytes(" + s_2.b(data) + ")";
    }
}

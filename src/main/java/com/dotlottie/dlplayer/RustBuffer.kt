package com.dotlottie.dlplayer

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A Rust-owned buffer used to pass complex data types across the FFI.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    /**
     * Fields must stay in the order given in FieldOrder to match the native struct layout.
     */
    @JvmField
    var capacity: Long = 0

    @JvmField
    var len: Long = 0

    @JvmField
    var data: Pointer? = null

    class ByValue: RustBuffer(), Structure.ByValue

    class ByReference: RustBuffer(), Structure.ByReference

    fun asByteBuffer(): ByteBuffer? {
        if (this.data != null) {
            // The ByteBuffer views the native memory directly and covers len bytes, not capacity.
            return this.data!!.getByteBuffer(0, this.len)?.also {
                it.order(ByteOrder.BIG_ENDIAN)
            }
        }
        
        // A null data pointer yields null rather than an empty buffer.
        return null
    }

    /**
     * This sets the value of a [RustBuffer] to another [RustBuffer].
     *
     * It does this by copying the capacity, length and data pointer.
     *
     * It's up the caller of this method to make sure that the source can't be freed by Rust.
     */
    internal fun setValue(other: RustBuffer) {
        this.capacity = other.capacity
        this.len = other.len
        // Only the pointer is copied, so both structs refer to the same bytes afterwards.
        this.data = other.data
    }

    companion object {
        internal fun alloc(size: ULong = 0UL): ByValue {
            val status = UniffiRustCallStatus()
            // A size above Long.MAX_VALUE wraps to a negative value when converted here.
            val rbuf = UniffiLib.INSTANCE.ffi_dotlottie_player_rustbuffer_alloc(size.toLong(), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            if (rbuf.data == null) {
                throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
            }
            return rbuf
        }

        internal fun create(capacity: ULong, len: ULong, data: Pointer?): ByValue {
            val rbuf = RustBuffer.ByValue()
            rbuf.capacity = capacity.toLong()
            rbuf.len = len.toLong()
            rbuf.data = data
            return rbuf
        }

        internal fun free(buf: ByValue) {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.ffi_dotlottie_player_rustbuffer_free(buf, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }
}

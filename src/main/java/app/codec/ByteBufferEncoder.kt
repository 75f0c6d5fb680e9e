// Resuming a dispatched task reaches into kotlinx.coroutines internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.codec

import android.util.Log
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.util.ByteBufferUtil
import com.google.android.gms.internal.ads.h0_2
import com.google.android.gms.internal.ads.jv1
import com.google.android.gms.internal.ads.q40
import com.google.android.gms.internal.ads.t70
import com.google.android.gms.internal.ads.w82
import com.google.android.gms.internal.measurement.MemoizingSupplier
import com.google.android.gms.internal.measurement.NonSerializableMemoizingSupplier
import com.google.android.gms.tasks.Task
import com.google.common.base.Strings
import com.google.common.base.Supplier
import com.google.protobuf.ByteString
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import resource.ResourceHolder

class ByteBufferEncoder : Encoder<Any>, h0_2, w82, q40, jv1, ResourceHolder, com.google.android.gms.tasks.Continuation<Any?, Any?> {
    companion object {
        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            // Builds the message for an index outside 0..size, checking negativity first: index -1
            // gives "index (-1) must not be negative", and index 5 with size 3 gives "index (5)
            // must not be greater than size (3)". A negative size throws IllegalArgumentException
            // instead of producing a message, but only once the index is non-negative.
            if (index < 0) {
                return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes are 0 until size, so index == size fails. For example, index 3
            // with size 3 yields "index (3) must be less than size (3)".
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkElementIndex, a position may equal size, so index 3 with size 3 passes.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            // min is checked before max and their order is not validated, so a value below min
            // returns min even when min is greater than max.
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun isOneOrTwo(value: Int): Boolean {
            return value == 1 || value == 2
        }

        @JvmStatic
        fun <T> resume(task: DispatchedTask<T>, delegate: Continuation<T>, undispatched: Boolean) {
            // The task's state is read once and classified: a non-null exceptional result becomes
            // a failed Result, and anything else is unwrapped as a success.
            val state = task.takeState()
            val exception = task.getExceptionalResult(state)
            val result: Result<T> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(task.getSuccessfulResult<T>(state))
            }
            if (undispatched) {
                // In this path the delegate must be a DispatchedContinuation or the cast throws.
                // Its inner continuation is resumed directly on the current thread, with the
                // context's thread elements installed from countOrElement.
                val dispatched = delegate as DispatchedContinuation<T>
                val continuation = dispatched.continuation
                val context = continuation.context
                val oldValue = updateThreadContext(context, dispatched.countOrElement)
                val undispatchedCompletion: UndispatchedCoroutine<*>? = if (oldValue !== NO_THREAD_ELEMENTS) {
                    continuation.updateUndispatchedCompletion(context, oldValue)
                } else {
                    null
                }
                // The finally block restores the previous thread context even if resumeWith
                // throws. It skips the restore only when an UndispatchedCoroutine is tracking the
                // saved state and its clearThreadContext() returns false.
                try {
                    continuation.resumeWith(result)
                } finally {
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                // Otherwise the delegate itself is resumed and the thread context is left
                // untouched.
                delegate.resumeWith(result)
            }
        }

        // Murmur3 hash mixing step.
        @JvmStatic
        fun smear(hash: Int): Int {
            return (Integer.rotateLeft((hash * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        @JvmStatic
        fun memoize(supplier: Supplier<Any?>): Supplier<Any?> {
            // A supplier that is already a NonSerializableMemoizingSupplier or MemoizingSupplier is
            // returned unchanged rather than wrapped again.
            if (supplier !is NonSerializableMemoizingSupplier && supplier !is MemoizingSupplier) {
                val result: Supplier<Any?>
                // Serializable suppliers are wrapped in a MemoizingSupplier built from the
                // supplier. Others get a NonSerializableMemoizingSupplier whose delegate is
                // assigned after construction.
                if (supplier is Serializable) {
                    result = MemoizingSupplier(supplier)
                } else {
                    val memoizing = NonSerializableMemoizingSupplier()
                    result = memoizing
                    memoizing.delegate = supplier
                }
                return result
            }
            return supplier
        }

        // Escapes the bytes as in a C string literal, using octal for non-printable bytes.
        @JvmStatic
        fun escapeBytes(bytes: ByteString): String {
            // The initial capacity is the byte count, and escaped bytes grow the builder past it.
            val builder = StringBuilder(bytes.size())
            var i = 0
            while (i < bytes.size()) {
                val b = bytes.byteAt(i).toInt()
                when (b) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        if (b >= 32 && b <= 126) {
                            builder.append(b.toChar())
                        } else {
                            // Non-printable bytes become three octal digits taken from the low
                            // eight bits. byteAt is signed, so 0x80 arrives as -128, yet the masks
                            // applied after ushr still produce \200, while byte 0 gives \000.
                            builder.append('\\')
                            builder.append(((b ushr 6 and 3) + 48).toChar())
                            builder.append(((b ushr 3 and 7) + 48).toChar())
                            builder.append(((b and 7) + 48).toChar())
                        }
                    }
                }
                i++
            }
            return builder.toString()
        }
    }

    override fun a() {}

    override fun encode(data: Any, file: File, options: Options): Boolean {
        // Data that is not a ByteBuffer makes this cast throw ClassCastException instead of
        // returning false.
        val buffer = data as ByteBuffer
        return try {
            ByteBufferUtil.toFile(buffer, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            false
        }
    }

    override fun d() {}

    override fun f(value: Long): Long {
        return value
    }

    override fun g(o: Any?) {
        (o as t70).destroy()
    }

    override fun i(e: Throwable?) {}

    override fun then(task: Task<Any?>): Any? {
        // Failure is only logged, and null is returned whatever the task's outcome.
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException())
        }
        return null
    }
}

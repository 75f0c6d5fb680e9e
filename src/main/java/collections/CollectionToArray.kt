package collections

import java.lang.reflect.Array as JavaArray
import java.util.Arrays

/**
 * Copies the elements of [collection] into a new array, tolerating an iterator that yields
 * more or fewer elements than the reported size.
 */
fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    var resultArray: Array<Any?> = EMPTY_ARRAY
    if (size != 0) {
        val it = collection.iterator()
        // A nonzero size with an empty iterator still returns the shared EMPTY_ARRAY.
        if (it.hasNext()) {
            resultArray = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                resultArray[i] = it.next()
                if (++i >= resultArray.size) {
                    if (!it.hasNext())
                        // Exactly the reported count was read, so the array is returned without a
                        // copy.
                        return resultArray
                    // grow by about half, capped just below Int.MAX_VALUE
                    var newCap = (i * 3 + 1).ushr(1)
                    // Past about 1.43 billion, i * 3 + 1 wraps and the result drops to i or below,
                    // so the cap applies instead.
                    if (newCap <= i) {
                        newCap = 2147483645
                        if (i >= 2147483645)
                            throw OutOfMemoryError()
                    }
                    resultArray = Arrays.copyOf(resultArray, newCap)
                } else {
                    if (!it.hasNext()) {
                        // The iterator yielded fewer elements than size, so the result is trimmed
                        // to the count read.
                        resultArray = Arrays.copyOf(resultArray, i)
                        return resultArray
                    }
                }
            }
        }
    }
    return resultArray
}

/**
 * Copies the elements of [collection] into [array] when they fit, otherwise into a new array
 * of the same component type. When [array] is used and has room left, the slot after the
 * last element is set to null.
 */
fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    var baseArray = array
    val size = collection.size
    if (size == 0) {
        if (baseArray.size > 0) {
            // Slot 0 is nulled so the caller can see where the contents end.
            baseArray[0] = null
        }
    } else {
        val it = collection.iterator()
        if (it.hasNext()) {
            var localArray =
                if (size <= baseArray.size)
                    // The caller's array is reused only when the reported size fits.
                    baseArray
                else
                    JavaArray.newInstance(baseArray.javaClass.componentType, size) as Array<Any?>
            var i = 0
            while (true) {
                localArray[i] = it.next()
                if (++i >= localArray.size) {
                    if (!it.hasNext()) {
                        baseArray = localArray
                        break
                    }
                    // grow by about half, capped just below Int.MAX_VALUE
                    var newCap = (i * 3 + 1).ushr(1)
                    if (newCap <= i) {
                        newCap = 2147483645
                        if (i >= 2147483645)
                            throw OutOfMemoryError()
                    }
                    localArray = Arrays.copyOf(localArray, newCap)
                } else {
                    if (!it.hasNext()) {
                        // An array made here is trimmed, while the caller's array keeps its length
                        // with a null after the last element.
                        if (localArray !== baseArray) {
                            baseArray = Arrays.copyOf(localArray, i)
                        } else
                            baseArray[i] = null
                        break
                    }
                }
            }
        } else {
            if (baseArray.size > 0) {
                baseArray[0] = null
            }
        }
    }
    return baseArray
}

/**
 * Shared by every empty result of the one-argument function.
 */
val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

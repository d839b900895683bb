// Stands in for the IntelliJ Platform: Collection.toArray for Kotlin callers.
package com.intellij.util.containers

/** Returns [array] itself when the sizes match, else a new array of the array's type. */
fun <T> Collection<T>.toArray(array: Array<T>): Array<T> {
    val out = if (array.size == size) array else java.util.Arrays.copyOf(array, size)
    forEachIndexed { i, t -> out[i] = t }
    return out
}

package com.pelleza.internal

/**
 * Cursor over a pane's items (prompts, selections), answered one at a time.
 */
class ItemCursor<T> {
    var items: List<T>? = null
        private set
    private var index = 0

    fun load(list: List<T>) {
        items = list
        index = 0
    }

    /**
     * load must come first; on an empty list current() throws.
     */
    fun current(): T = items!![index]

    fun hasNext(): Boolean = index + 1 < items!!.size

    /**
     * Call only after hasNext() returns true.
     */
    fun next(): T = items!![++index]
}

package com.pelleza.internal

/**
 * A component that a dependency fragment builds and attaches itself to.
 */
interface Component<C, F> {
    /**
     * F is the fragment type passed to attach; C is not used by this interface.
     */
    fun attach(fragment: F)
}

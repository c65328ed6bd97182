package com.pelleza.internal

/**
 * What a pane view model gets from the pane host: the app component and the injectors it offers.
 */
class PaneHostComponent(val appComponent: AppComponent) {
    /**
     * All three return the same AppComponent.
     */
    fun component(): AppComponent = appComponent

    fun componentProvider(): AppComponent = appComponent

    fun paneComponent(): AppComponent = appComponent
}

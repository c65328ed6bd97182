package com.pelleza.internal.core.protos.link.workflow.nodes.panes

/** Creates the [TextInput] with all fields at their defaults. */
internal object TextInputDefaultFactory : () -> TextInput {
  /**
   * Every field takes its constructor default.
   */
  public override fun invoke(): TextInput = TextInput()
}

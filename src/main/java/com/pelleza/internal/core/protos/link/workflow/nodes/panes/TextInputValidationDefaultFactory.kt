/*
 * Supplies a TextInputValidation with no rules and no unknown fields, and backs
 * TextInputValidation.defaultInstance through lazy.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class TextInputValidationDefaultFactory :
        () -> TextInputValidation {
    public override operator fun invoke(): TextInputValidation = TextInputValidation()

    public companion object {
        public val instance: TextInputValidationDefaultFactory = TextInputValidationDefaultFactory()
    }
}

/*
 * Supplies an Equality with an empty otherTextInputId and no unknown fields, and lazily backs
 * Equality.defaultInstance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Equality

public class EqualityDefaultFactory : () -> Equality {
    public override operator fun invoke(): Equality = Equality()

    public companion object {
        public val instance: EqualityDefaultFactory = EqualityDefaultFactory()
    }
}

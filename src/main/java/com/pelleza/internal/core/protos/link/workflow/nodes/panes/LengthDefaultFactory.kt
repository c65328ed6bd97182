/*
 * Supplies a Length with minimum and maximum both 0 and no unknown fields, and backs
 * Length.defaultInstance through lazy.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Length

public class LengthDefaultFactory : () -> Length {
    public override operator fun invoke(): Length = Length()

    public companion object {
        public val instance: LengthDefaultFactory = LengthDefaultFactory()
    }
}

/*
 * Supplies a Value with no unknown fields whose minimum and maximum are both null, so neither
 * bound is set.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Value

public class ValueDefaultFactory : () -> Value {
    public override operator fun invoke(): Value = Value()

    public companion object {
        public val instance: ValueDefaultFactory = ValueDefaultFactory()
    }
}

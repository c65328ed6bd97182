/*
 * Supplies a Rule with no display error, no validation and no unknown fields, for
 * Rule.defaultInstance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule

public class RuleDefaultFactory : () -> Rule {
    public override operator fun invoke(): Rule = Rule()

    public companion object {
        public val instance: RuleDefaultFactory = RuleDefaultFactory()
    }
}

/*
 * Supplies a Regex rule message with an empty pattern; the explicit import makes Regex mean this
 * message, not kotlin.text.Regex.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation.Rule.Regex

public class RegexDefaultFactory : () -> Regex {
    public override operator fun invoke(): Regex = Regex()

    public companion object {
        public val instance: RegexDefaultFactory = RegexDefaultFactory()
    }
}

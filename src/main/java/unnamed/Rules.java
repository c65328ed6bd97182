package unnamed;

import android.content.Context;

import sdk.core.Manager;

public abstract class Rules {

    public static ConfigEntry getRule(String name) {
        // The rule set may be null, in which case no rule is found.
        ConfigSection ruleSet = Manager.getInstance().getRuleSet();
        if (ruleSet != null) {
            return ruleSet.getEntry(name);
        }
        return null;
    }

    public static boolean isEventAllowed(Context context, String eventName) {
        ConfigSection ruleSet = Manager.getInstance().getRuleSet();
        // A disabled manager or a missing rule set always disallows the event.
        if (!Manager.getInstance().isEnabled() || ruleSet == null) {
            return false;
        }

        // The result of isEventDue is returned as is, so true here means what isEventDue
        // returns true for.
        return ConfigUtils.isEventDue(context, ruleSet, eventName, System.currentTimeMillis());
    }

    /**
     * Returns whether the value configured for a rule is allowed.
     *
     * @param name         rule name
     * @param defaultValue the default value
     * @return true/false
     */
    public static boolean isValueAllowed(String name, String defaultValue) {
        ConfigSection ruleSet = Manager.getInstance().getRuleSet();
        if (!Manager.getInstance().isEnabled() || ruleSet == null) {
            return false;
        }

        // The default value is used when the rule set has no value for the name.
        String currentValue = ConfigUtils.getConfigString(ruleSet, name, defaultValue);
        // A value counts as allowed unless isEnabled is true for it.
        return !ConfigUtils.isEnabled(currentValue);
    }

    /**
     * Returns the opposite of {@link #isValueAllowed(String, String)}.
     *
     * @param ruleName     rule name
     * @param defaultValue the default value
     * @return true/false
     */
    public static boolean isValueBlocked(String ruleName, String defaultValue) {
        // Also true when the manager is disabled or no rule set exists.
        return !isValueAllowed(ruleName, defaultValue);
    }

    /**
     * Returns names and values of rule with a given name, or null if there are none to use.
     *
     * @param rule rule name
     * @return names and values
     */
    public static NamedValue[] getValues(String rule) {
        ConfigEntry ruleEntry = getRule(rule);
        // Values are returned only when isEnabled holds for the entry's status.
        if (ruleEntry != null && ConfigUtils.isEnabled(ruleEntry.status)) {
            NamedValue[] values = ruleEntry.values;
            // An empty array is turned into null, so callers only need a null check.
            if (!CommonHelper.isEmpty(values)) {
                return values;
            }
        }
        return null;
    }
}

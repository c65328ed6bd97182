package unnamed;

/**
 * Which fields of an event its rule lets through: a field is wanted unless the rule's values set it
 * off, an optional field only when they set it on.
 */
public final class FieldFilter {
    private final ConfigEntry rule;

    public FieldFilter(ConfigEntry rule) {
        this.rule = rule;
    }

    /**
     * Wanted when there is no rule or no setting for the field. A setting of "0" leaves it out.
     */
    public boolean wants(String field) {
        NamedValue setting = rule == null ? null : ConfigUtils.findValue(rule.values, field);
        return setting == null || ConfigUtils.isEnabled(setting.value);
    }

    public boolean wantsOptional(String field) {
        NamedValue setting = rule == null ? null : ConfigUtils.findValue(rule.values, field);
        // Unlike wants, a missing rule or setting means the field is left out.
        return setting != null && ConfigUtils.isEnabled(setting.value);
    }
}

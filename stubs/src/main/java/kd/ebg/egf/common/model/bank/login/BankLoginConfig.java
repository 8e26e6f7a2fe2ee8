/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.egf.common.model.bank.login;

/** One setting of a bank login that a bank version asks for: its key and its default. */
public class BankLoginConfig {
    private final String key;
    private final String defaultValue;

    public BankLoginConfig(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public BankLoginConfig set2password() {
        return this;
    }

    public BankLoginConfig set2ReadOnly() {
        return this;
    }

    public BankLoginConfig set2Nullable() {
        return this;
    }
}

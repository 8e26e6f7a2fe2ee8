/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.egf.common.framework.conf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

/** Makes a bank version's setting descriptions, and holds each bank login's settings (key to value). */
public class BankLoginConfigUtil {
    private static final Map<String, Map<String, String>> BANK_LOGINS = new HashMap<>();

    public static BankLoginConfig getBankLoginConfig(String key, String name) {
        return getBankLoginConfig(key, name, null);
    }

    public static BankLoginConfig getBankLoginConfig(String key, String name, String defaultValue) {
        return new BankLoginConfig(key, defaultValue);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
            List<MultiLangEnumBridge> optionNames, List<String> optionValues, String defaultValue,
            boolean readOnly, boolean nullable, boolean password) {
        return new BankLoginConfig(key, defaultValue);
    }

    public static void setBankLoginValues(String bankLoginID, Map<String, String> values) {
        BANK_LOGINS.put(bankLoginID, values);
    }

    /** The bank login's setting, or null where it has none. */
    public static String getBankLoginValue(String bankLoginID, String key) {
        return BANK_LOGINS.getOrDefault(bankLoginID, Map.of()).get(key);
    }
}

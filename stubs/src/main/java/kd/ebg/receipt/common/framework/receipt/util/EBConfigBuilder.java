/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.common.framework.receipt.util;

import java.lang.reflect.Field;

import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;

/** Builds a bank version's config object from a bank login's settings. */
public class EBConfigBuilder {
    private static final EBConfigBuilder INSTANCE = new EBConfigBuilder();

    public static EBConfigBuilder getInstance() {
        return INSTANCE;
    }

    /** Fills each @EBConfigMark field with the login's setting of that name, else with the mark's default. */
    public Object buildConfig(Class<?> type, String bankLoginID) {
        try {
            Object config = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getFields()) {
                EBConfigMark mark = field.getAnnotation(EBConfigMark.class);
                if (mark != null) {
                    String value = BankLoginConfigUtil.getBankLoginValue(bankLoginID, mark.name());
                    field.set(config, value != null ? value : mark.defaultValue());
                }
            }
            return config;
        } catch (ReflectiveOperationException e) {
            throw new ReceiptException("Cannot build " + type.getName() + ": " + e);
        }
    }
}

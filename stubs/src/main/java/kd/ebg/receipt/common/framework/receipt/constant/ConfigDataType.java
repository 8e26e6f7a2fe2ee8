/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.common.framework.receipt.constant;

public enum ConfigDataType {
    TEXT, PASSWORD, OPTON
}

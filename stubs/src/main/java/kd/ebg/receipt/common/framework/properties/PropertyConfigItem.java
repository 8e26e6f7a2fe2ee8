/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}

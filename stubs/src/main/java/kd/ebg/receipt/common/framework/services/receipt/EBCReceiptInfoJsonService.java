/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.common.framework.services.receipt;

/** Looked up by the plug-in, not called. */
public class EBCReceiptInfoJsonService {
}

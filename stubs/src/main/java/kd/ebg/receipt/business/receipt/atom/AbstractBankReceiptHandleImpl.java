/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.business.receipt.atom;

public abstract class AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
}

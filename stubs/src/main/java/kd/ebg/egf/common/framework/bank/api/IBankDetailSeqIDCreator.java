/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator extends IBankService {
}

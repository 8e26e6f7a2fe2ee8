/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.ebg.receipt.common.constant;

/** Only the flag the plug-in reads; a new receipt's flag is 0, which is none of these. */
public enum MatchStatusEnum {
    SUCCESS(1);

    private final int id;

    MatchStatusEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

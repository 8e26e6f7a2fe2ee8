/* Stand-in of the host platform, written from what the plug-in calls; not part of it. */
package kd.bos.dataentity.resource;

public class ResManager {
    /** Gives the text itself: the stand-in has no translations. */
    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}

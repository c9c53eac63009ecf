package com.bytedance.tools.feedback;

/**
 * State of the tools' feedback module. Nothing in this build starts it, so it reports not inited.
 */
public class FeedbackManager {
    private static boolean inited;

    public static boolean isInited() {
        return inited;
    }
}

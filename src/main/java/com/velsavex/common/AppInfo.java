package com.velsavex.common;

/**
 * The game's version name and application name, read in doAttachBaseContext.
 */
public class AppInfo {
    /**
     * Both fields start null and are only set from outside this class.
     */
    public String version;
    public String name;
}

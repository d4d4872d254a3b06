package com.velsavex.configs;

/**
 * One module entry of the local config: its name and the class that implements it.
 */
public class PayConfig {
    public String name;
    /**
     * path is the class name to instantiate for this entry.
     */
    public String path;
}

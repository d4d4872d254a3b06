package com.velsavex.configs;

/**
 * One share module entry; kept only when its id is listed in the Shares manifest metadata.
 */
public class ShareConfig {
    /**
     * id stays 0 when the JSON entry lacks it.
     */
    public int id;
    public String name;
    public String path;
}

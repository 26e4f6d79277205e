// Stand-in for the maker's stark picselect library: the picker's shared limits.
package com.stark.picselect.config;

public class SelectConfig {
    private static final SelectConfig INSTANCE = new SelectConfig();
    public int selectType = 3;
    public int maxCount = 9;
    public int minCount = 1;
    public Object listener;

    public static SelectConfig getInstance() {
        return INSTANCE;
    }
}

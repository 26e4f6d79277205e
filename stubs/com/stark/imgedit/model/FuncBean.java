// Stand-in for the stark imgedit library: one entry of a tool list (name, icon, id).
package com.stark.imgedit.model;

public class FuncBean {
    public final String name;
    public final int iconRes;
    public final int id;

    public FuncBean(String name, int iconRes, int id) {
        this.name = name;
        this.iconRes = iconRes;
        this.id = id;
    }
}

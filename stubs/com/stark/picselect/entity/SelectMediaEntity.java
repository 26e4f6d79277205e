// Stand-in for the maker's stark picselect library: one picture or video found in MediaStore.
package com.stark.picselect.entity;

public class SelectMediaEntity {
    private final String path;
    public final boolean isVideo;

    public SelectMediaEntity(String path, boolean isVideo) {
        this.path = path;
        this.isVideo = isVideo;
    }

    public String getPath() {
        return path;
    }
}

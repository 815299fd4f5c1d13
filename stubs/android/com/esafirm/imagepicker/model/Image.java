// Stand-in for esafirm's android-image-picker (not served by the registry): the picked image,
// named by its file path as the library's own Image is.
package com.esafirm.imagepicker.model;

public class Image {
    private final long id;
    private final String name;
    private final String path;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public long getId() { return id; }

    public String getName() { return name; }

    public String getPath() { return path; }
}

/*
 * Holds one image entry of an image list: the image string, an isAdd flag and a modify flag. All
 * three can be changed through setters, with no checks between them.
 */
package com.zallato.town.pub.bean;

public class FileBean {
    private boolean isAdd;
    private boolean modify;
    private String img;

    public FileBean(String img, boolean isAdd, boolean modify) {
        this.img = img;
        this.isAdd = isAdd;
        this.modify = modify;
    }

    public String getImg() {
        return img;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isModify() {
        return modify;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }
}

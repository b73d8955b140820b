package com.zallato.town.pub.http.impl.mine.pojo;

import java.io.Serializable;

/**
 * The "data" of /ops/sys/file/uploadFile: where the uploaded file now lives (url) and, for a
 * picture, its size in pixels (0 when the server does not tell).
 */
public class FileResultPoJo implements Serializable {
    private String url;//文件地址
    private String fileName;
    private int width;
    private int height;
    private long size;//字节数

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(long size) {
        this.size = size;
    }
}

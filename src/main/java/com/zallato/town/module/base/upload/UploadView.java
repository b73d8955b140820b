/*
 * Receives the outcome of a batch upload once: success flag, error message and collected results.
 */
package com.zallato.town.module.base.upload;

import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;

import java.util.List;

import app.base.AdapterListener;

public interface UploadView extends AdapterListener {

    void onUploadFinished(boolean success, String errorMsg, List<FilePoJo> results);
}

/*
 * Callback contract the search presenter uses to deliver hot words, with list loading inherited
 * from AdapterListener.
 */
package com.zallato.town.module.home.search;

import com.zallato.town.pub.http.impl.home.pojo.HotWord;

import java.util.List;

import app.base.AdapterListener;

public interface SearchView extends AdapterListener {
    /**
     * When result is false, pos is null and msg carries the error text.
     */
    void showHotWords(boolean result, String msg, List<HotWord> pos);
}

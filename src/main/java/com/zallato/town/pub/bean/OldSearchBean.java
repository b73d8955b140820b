/*
 * Keeps recent search terms, newest first, capped at MAX_COUNT.
 */
package com.zallato.town.pub.bean;

import java.util.LinkedList;

public class OldSearchBean {
    public static final int MAX_COUNT = 20;
    private LinkedList<String> oldSearch = new LinkedList<>();

    /**
     * Trims the term, moves any existing copy to the front, and drops the oldest entry once there
     * are more than 20. For example, adding " tea" when "tea" is present leaves a single "tea" at
     * the head. A null search throws.
     */
    public void addNewSearch(String search) {
        if (oldSearch.contains(search.trim())) {
            oldSearch.remove(search.trim());
        }
        oldSearch.addFirst(search.trim());
        if (oldSearch.size() > MAX_COUNT) {
            oldSearch.removeLast();
        }
    }

    public LinkedList<String> getOldSearch() {
        return oldSearch;
    }

    public void setOldSearch(LinkedList<String> oldSearch) {
        this.oldSearch = oldSearch;
    }
}

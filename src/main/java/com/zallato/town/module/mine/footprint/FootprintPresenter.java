/*
 * Loads one page of track records with QueryTracksRequest and hands them to the attached view
 * through a ListCallback. The callback is given the action, the page and the view so the result
 * can go to the right list.
 */
package com.zallato.town.module.mine.footprint;

import app.base.AdapterListener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.track.QueryTracksRequest;
import com.zallato.town.pub.http.impl.track.pojo.TrackPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

public class FootprintPresenter extends BasePresenter<FootprintView> {

    /**
     * type goes straight to the request; the fragment sends "1" or "2". convertData returns the
     * list unchanged as adapter items.
     */
    public void loadTracks(final String action, final int page, int pageSize, String type) {
        new QueryTracksRequest(page, pageSize, type).enqueue(new ListCallback<List<TrackPoJo>>(){
            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return page;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected List<? extends MultiItemEntity> convertData(List<TrackPoJo> result) {
                return result;
            }
        });
    }
}

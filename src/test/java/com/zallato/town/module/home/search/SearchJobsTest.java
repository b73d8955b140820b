/*
 * Drives the search screen, opened from the signed-in main screen, against the test backend. One
 * test checks that a hot-word tag and a typed word each bring back one result, and that tapping a
 * result starts the article screen. The other test checks the toast for a blank box and the empty
 * state for a word with no match.
 */
package com.zallato.town.module.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.HomeJobsTest;
import com.zallato.town.module.home.article.ArticleActivity;
import com.zallato.town.pub.http.impl.home.pojo.InfomationPoJo;
import com.zallato.town.pub.util.BusinessUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class SearchJobsTest extends TownTestBase {

    /**
     * Signs in with the given phone and zeroes the rapid-click guard's last time so the tap on the
     * search icon is not dropped as a repeat. It then returns the search screen once it has
     * started.
     */
    private static SearchActivity openSearch(String phone) {
        MainActivity main = startSignedIn(phone);
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        click(main, R.id.iv_search);
        return waitForStarted(SearchActivity.class);
    }

    @Test
    public void hotWordTagAndTypedWordSearchTheBackendAndAResultOpensItsArticle() {
        SearchActivity search = openSearch("13712000011");
        TagFlowLayout hot = search.findViewById(R.id.tfl_hot_search);
        // The tag layout fills in from the backend's reply, so the test waits for exactly three
        // hot words before checking one of them.
        waitUntil("the hot words", () -> hot.getChildCount() == 3);
        assertTrue(HomeJobsTest.shows(hot, "过山车"));
        // The same adapter serves both searches, so the later waits read its replaced data.
        BaseQuickAdapter<Object, ?> results = HomeJobsTest.adapter(search);

        // A tapped tag searches its word: the night-ride news matches 过山车.
        ((ViewGroup) hot.getChildAt(0)).performClick();
        waitUntil("the tag's results", () -> results.getData().size() == 1);
        assertEquals("8103", ((InfomationPoJo) results.getData().get(0)).getId());
        assertTrue(HomeJobsTest.shows(search.findViewById(R.id.ll_content), "星空过山车夜场开放"));

        // A typed word searches; the article result opens the article.
        type(search, R.id.et_search, "攻略");
        click(search, R.id.iv_search);
        // The adapter still holds the tag's one result (8103) at this point, so a wait on the size
        // alone would pass at once. The id 8102 proves the typed search replaced it.
        waitUntil("the typed word's results", () -> results.getData().size() == 1
                && "8102".equals(((InfomationPoJo) results.getData().get(0)).getId()));
        HomeJobsTest.clickRow(results, 0);
        ArticleActivity article = waitForStarted(ArticleActivity.class);
        waitUntil("the article", () -> HomeJobsTest.shows(article.getWindow().getDecorView(), "评论（"));
    }

    @Test
    public void emptyBoxAsksForAWordAndASearchWithNoResultShowsTheEmptyState() {
        SearchActivity search = openSearch("13712000012");
        BaseQuickAdapter<Object, ?> results = HomeJobsTest.adapter(search);
        // A box of spaces counts as empty. With no waiting, the zero-size check shows nothing was
        // loaded.
        type(search, R.id.et_search, "  ");
        click(search, R.id.iv_search);
        assertEquals("请输入搜索内容", lastToast());
        assertEquals(0, results.getData().size());

        type(search, R.id.et_search, "潜水艇");
        click(search, R.id.iv_search);
        // The list is already empty before this search, so the replies must finish first;
        // otherwise the zero check would prove nothing.
        waitForReplies();
        assertEquals(0, results.getData().size());
        assertTrue(HomeJobsTest.shows(search.findViewById(R.id.ll_content), "暂无数据"));
    }
}

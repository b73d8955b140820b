/*
 * Builds a bottom tab bar from the subclass's TabEntity list, with one fragment per tab. Fragments
 * already in the fragment manager under the tab's class canonical name are reused; otherwise they
 * are created with the class's no-arg constructor. Picking a tab moves the tab indicator, calls
 * onTabChanged, and then runs selectTab. selectTab shows the chosen fragment and hides the rest in
 * one transaction. keepFragmentsAdded decides whether tabs not yet visited are added up front.
 * initViews fills both lists, so it must run before selectTab.
 */
package com.cynetix.core.base.ui;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynetix.core.R;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部切换导航
 */

public abstract class BaseTabActivity<P extends BasePresenter> extends IBaseActivity<P> {

    protected CommonTabLayout tabLayout;

    /**
     * selectTab reads tabEntities and fragments by the same index.
     */
    private List<TabEntity> tabEntities;
    private List<Fragment> fragments;

    /**
     * The fragment class must have an accessible no-arg constructor, since it is built with
     * newInstance. Its canonical name is the fragment tag, so two tabs with the same class share
     * one tag.
     */
    public static class TabEntity implements CustomTabEntity {
        private String title;
        @DrawableRes
        private int selectedIcon;
        @DrawableRes
        private int unselectedIcon;
        @NonNull
        private Class<? extends Fragment> fragmentClass;
        private Bundle arguments;

        public TabEntity(String title, int selectedIcon, int unselectedIcon, Class<? extends Fragment> fragmentClass, Bundle arguments) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }

        public TabEntity(String title, int selectedIcon, int unselectedIcon, Class<? extends Fragment> fragmentClass) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
            this.fragmentClass = fragmentClass;
        }

        public TabEntity() {

        }

        public Bundle getArguments() {
            return arguments;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }

    @IdRes
    protected abstract int getTabContainerId();

    protected abstract CommonTabLayout getTabLayout();

    protected abstract List<TabEntity> getTabEntities();

    /**
     * With true, a fragment is added only the first time its tab is selected. With false, the
     * first selectTab call adds every fragment, hiding all but the chosen one.
     */
    protected boolean keepFragmentsAdded() {
        return true;
    }

    /**
     * Example with three tabs, none added, position 1: with keepFragmentsAdded true, only fragment
     * 1 is added and shown. With false, fragments 0 and 2 are also added and hidden.
     */
    protected void selectTab(int position) {
        TabEntity tab = tabEntities.get(position);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // isAdded reflects state before this transaction commits, so a fragment added in this
            // pass still reports not added in the check below; that is why it is hidden right
            // after being added.
            if (!fragment.isAdded()) {
                //未关联的，如果是当前tab，或者不保持已关联状态，则进行操作
                if (i == position || !keepFragmentsAdded()) {
                    transaction.add(getTabContainerId(), fragment, tabEntities.get(i).getFragmentClass().getCanonicalName());
                    if (i != position) {
                        transaction.hide(fragment);
                    }
                }
            }

            if (i == position) {
                transaction.show(fragment);
            } else {
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        // The state-loss variant lets the switch go through even after the activity state was
        // saved, so the change may be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_tab_base;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tabLayout = getTabLayout();

        tabEntities = getTabEntities();

        // A null or empty list returns before the tab bar gets data or a listener.
        if (tabEntities == null || tabEntities.size() <= 0) {
            return;
        }
        fragments = new ArrayList<>(tabEntities.size());
        for (TabEntity tab : tabEntities) {
            // Looking up by tag reuses fragments that the fragment manager restored after
            // recreation, so they are not added to the container twice.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tab.getFragmentClass().getCanonicalName());
            if (fragment != null) {
                fragments.add(fragment);
            } else {
                try {
                    // If instantiation fails, the stack trace is printed and that tab adds nothing
                    // to fragments.
                    fragment = tab.getFragmentClass().newInstance();
                    if (tab.getArguments() != null) {
                        fragment.setArguments(tab.getArguments());
                    }
                    fragments.add(fragment);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        }
        // setTabData takes an ArrayList of CustomTabEntity, so the entities are copied into one.
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        customTabEntities.addAll(tabEntities);
        tabLayout.setTabData(customTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The indicator moves first, then the subclass hook runs, then the fragments
                // switch. Reselecting a tab does nothing.
                tabLayout.setCurrentTab(position);
                onTabChanged(position);
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The first tab is shown when the views are built.
        selectTab(0);

    }

    /**
     * Called on each tab pick before the fragment transaction is built; not called for the initial
     * selectTab.
     */
    protected abstract void onTabChanged(int position);
}

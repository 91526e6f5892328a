/*
 * Serves a caller-built list of fragments to a ViewPager2: position n yields the nth fragment
 * passed to addFragment, and the page count is the list's size. The same fragment instances are
 * returned on every call rather than new ones.
 */
package com.galvalio.smartersprolive.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DashboardTVAdapter extends FragmentStateAdapter {
    @NotNull
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();

    public DashboardTVAdapter(@NotNull FragmentManager fragmentManager, @NotNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
    }

    /**
     * Fragments should be added in page order before the pager first asks for pages; the list only
     * grows.
     */
    public final void addFragment(@NotNull Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragmentList.add(fragment);
    }


    @NotNull
    public Fragment createFragment(int position) {
        Object fragment = fragmentList.get(position);
        Intrinsics.checkNotNullExpressionValue(fragment, "fragmentList[position]");
        return (Fragment) fragment;
    }

    /**
     * Looks up a page by index just like createFragment; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    @NotNull
    public final Fragment getItem(int currentItem) {
        Object fragment = fragmentList.get(currentItem);
        Intrinsics.checkNotNullExpressionValue(fragment, "fragmentList[currentItem]");
        return (Fragment) fragment;
    }

    public int getItemCount() {
        return fragmentList.size();
    }
}

/*
 * Builds a screen of up to seven icon grids, one for each mode value 1 to 6 and 8, each filled
 * with the LocalIconCache entries that have that mode and whose permission flag is true. onCreate
 * inflates the layout, binds the views through ButterKnife, and then runs each initSection method.
 * Each one filters and copies cache entries, sorts them with sortByOrder, and then either shows
 * its container with a five-column grid and a drag helper or hides the container when nothing
 * matched. Tapping an icon starts the activity whose class name that icon carries. Leaving through
 * back() or the back key finishes with result code 11.
 */
package com.daldalia.digital.A25175Activity.Function;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.LocalIconListAdapter;
import com.daldalia.digital.A25175Bean.LocalIconBean;
import com.daldalia.digital.A25175Common.NewItemTouchHelper;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalIconCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FunctionActivity extends BaseActivity {
    /**
     * The mode-1 grid is bound from icon_list, which has no number suffix, while every other
     * grid's id carries its mode number. Only the matching lvN container is shown or hidden; the
     * grid itself just receives an adapter.
     */
    @BindView(R.id.icon_list) MaxHeightRecyclerView rv_icon_list;
    @BindView(R.id.icon_list2) MaxHeightRecyclerView rv_icon_list2;
    @BindView(R.id.icon_list3) MaxHeightRecyclerView rv_icon_list3;
    @BindView(R.id.icon_list4) MaxHeightRecyclerView rv_icon_list4;
    @BindView(R.id.icon_list5) MaxHeightRecyclerView rv_icon_list5;
    @BindView(R.id.icon_list6) MaxHeightRecyclerView rv_icon_list6;
    @BindView(R.id.icon_list8) MaxHeightRecyclerView rv_icon_list8;
    /**
     * Each lvN wraps grid N, and initSectionN toggles only this container's visibility. A mode
     * with no icons therefore leaves its grid with no adapter and no layout manager.
     */
    @BindView(R.id.lv1) LinearLayout lv1;
    @BindView(R.id.lv2) LinearLayout lv2;
    @BindView(R.id.lv3) LinearLayout lv3;
    @BindView(R.id.lv4) LinearLayout lv4;
    @BindView(R.id.lv5) LinearLayout lv5;
    @BindView(R.id.lv6) LinearLayout lv6;
    @BindView(R.id.lv8) LinearLayout lv8;

    /**
     * Kept as fields so each click listener can read the icon at the tapped position from the
     * adapter bound to its own grid.
     */
    private LocalIconListAdapter adapter1;
    private LocalIconListAdapter adapter2;
    private LocalIconListAdapter adapter3;
    private LocalIconListAdapter adapter4;
    private LocalIconListAdapter adapter5;
    private LocalIconListAdapter adapter6;
    private LocalIconListAdapter adapter8;
    /**
     * Each initSection replaces its list with a fresh ArrayList, so these initial empty lists are
     * only what the fields hold before onCreate runs.
     */
    private List<LocalIconBean> list1 = new ArrayList<>();
    private List<LocalIconBean> list2 = new ArrayList<>();
    private List<LocalIconBean> list3 = new ArrayList<>();
    private List<LocalIconBean> list4 = new ArrayList<>();
    private List<LocalIconBean> list5 = new ArrayList<>();
    private List<LocalIconBean> list6 = new ArrayList<>();
    private List<LocalIconBean> list8 = new ArrayList<>();

    /**
     * Fills the mode-8 section. It scans every cache entry, keeps those with hasPermission true
     * and mode 8, and copies each one field by field into a new LocalIconBean. With at least one
     * match it shows lv8 and wires the grid; with none it hides lv8. The other initSection methods
     * repeat these exact steps with their own mode, list, adapter and views.
     */
    private void initSection8()
    {
        // Each initSection calls getAll on its own, so the sections share nothing but the cache
        // they read.
        List<LocalIconBean> all = LocalIconCache.getInstance().getAll();
        // Assigning a new list means a repeated call rebuilds the section instead of appending
        // duplicate icons.
        list8 = new ArrayList<>();
        for (int i = 0; i<all.size(); i++)
        {
            // Both conditions must hold, so a mode-8 icon without permission is dropped. Example:
            // entries (mode 8, true), (mode 8, false) and (mode 2, true) yield exactly one icon
            // here.
            if (all.get(i).getHasPermission() && all.get(i).getMode() == 8)
            {
                // Because of the copy, the sort below reorders only this section's new list, and
                // setting fields on these beans leaves the cache's own objects untouched.
                LocalIconBean mIcon = new LocalIconBean();
                mIcon.setName(all.get(i).getName());
                mIcon.setIcon(all.get(i).getIcon());
                mIcon.setTargetActivity(all.get(i).getTargetActivity());
                mIcon.setHasPermission(all.get(i).getHasPermission());
                mIcon.setPermission(all.get(i).getPermission());
                mIcon.setIsCommon(all.get(i).getIsCommon());
                mIcon.setMode(all.get(i).getMode());
                mIcon.setOrder(all.get(i).getOrder());
                list8.add(mIcon);
            }
        }
        // An empty result hides the whole container instead of showing an empty grid.
        if (list8.size() > 0)
        {
            lv8.setVisibility(View.VISIBLE);
            // Sorting happens before the adapter receives the list, so grid positions follow
            // ascending order values from the first draw.
            sortByOrder(list8);
            adapter8 = new LocalIconListAdapter(this);
            adapter8.setIcons(list8);
            adapter8.setLimited(true);
            // Five columns: seven icons lay out as one row of five and one row of two.
            rv_icon_list8.setLayoutManager(new GridLayoutManager(this,5));
            rv_icon_list8.setAdapter(adapter8);
            // With nested scrolling off, the grid does not take part in nested scroll events, and
            // scrolling is left to its parent.
            rv_icon_list8.setNestedScrollingEnabled(false);
            // The touch callback gets the same adapter the grid displays, and attaching it through
            // ItemTouchHelper routes this grid's drag gestures to that callback.
            NewItemTouchHelper callback = new NewItemTouchHelper(this);
            callback.setAdapter(adapter8);
            new ItemTouchHelper(callback).attachToRecyclerView(rv_icon_list8);
            adapter8.setItemListener(new LocalIconListAdapter.ItemListener() {
                @Override
                public void onItemClick(View view) {
                    try {
                        // The position must come from the grid this listener belongs to.
                        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view
                        // with no bound adapter position, such as one being removed, which is why
                        // there is an early return.
                        int position = rv_icon_list8.getChildAdapterPosition(view);
                        if (position<0)
                        {
                            return;
                        }
                        // targetActivity must be a fully qualified class name, which Class.forName
                        // resolves into the class the intent starts. If the name does not resolve,
                        // the catch below ends the tap without starting anything.
                        Class activity = Class.forName(adapter8.getIcons().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, activity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                }

                @Override
                public void onItemLongClick(View view) {

                }
            });
        }
        else
        {
            // On the first call this path leaves adapter8 null and rv_icon_list8 without a layout
            // manager.
            lv8.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as initSection8, applied to mode 1 with list1, adapter1, lv1 and rv_icon_list.
     */
    private void initSection1()
    {
        List<LocalIconBean> all = LocalIconCache.getInstance().getAll();
        list1 = new ArrayList<>();
        for (int i = 0; i<all.size(); i++)
        {
            if (all.get(i).getHasPermission() && all.get(i).getMode() == 1)
            {
                LocalIconBean mIcon = new LocalIconBean();
                mIcon.setName(all.get(i).getName());
                mIcon.setIcon(all.get(i).getIcon());
                mIcon.setTargetActivity(all.get(i).getTargetActivity());
                mIcon.setHasPermission(all.get(i).getHasPermission());
                mIcon.setPermission(all.get(i).getPermission());
                mIcon.setIsCommon(all.get(i).getIsCommon());
                mIcon.setMode(all.get(i).getMode());
                mIcon.setOrder(all.get(i).getOrder());
                list1.add(mIcon);
            }
        }
        if (list1.size() > 0)
        {
            lv1.setVisibility(View.VISIBLE);
            sortByOrder(list1);
            adapter1 = new LocalIconListAdapter(this);
            adapter1.setIcons(list1);
            adapter1.setLimited(true);
            rv_icon_list.setLayoutManager(new GridLayoutManager(this,5));
            rv_icon_list.setAdapter(adapter1);
            rv_icon_list.setNestedScrollingEnabled(false);
            NewItemTouchHelper callback = new NewItemTouchHelper(this);
            callback.setAdapter(adapter1);
            new ItemTouchHelper(callback).attachToRecyclerView(rv_icon_list);
            adapter1.setItemListener(new LocalIconListAdapter.ItemListener() {
                @Override
                public void onItemClick(View view) {
                    try {
                        // The position must be read from rv_icon_list, the grid adapter1 is
                        // attached to. A position taken from another grid would index the wrong
                        // list.
                        int position = rv_icon_list.getChildAdapterPosition(view);
                        if (position<0)
                        {
                            return;
                        }
                        Class activity = Class.forName(adapter1.getIcons().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, activity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                }

                @Override
                public void onItemLongClick(View view) {

                }
            });
        }
        else
        {
            lv1.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as initSection8, applied to mode 2 with list2, adapter2, lv2 and rv_icon_list2.
     */
    private void initSection2()
    {
        List<LocalIconBean> all = LocalIconCache.getInstance().getAll();
        list2 = new ArrayList<>();
        for (int i = 0; i<all.size(); i++)
        {
            if (all.get(i).getHasPermission() && all.get(i).getMode() == 2)
            {
                LocalIconBean mIcon = new LocalIconBean();
                mIcon.setName(all.get(i).getName());
                mIcon.setIcon(all.get(i).getIcon());
                mIcon.setTargetActivity(all.get(i).getTargetActivity());
                mIcon.setHasPermission(all.get(i).getHasPermission());
                mIcon.setPermission(all.get(i).getPermission());
                mIcon.setIsCommon(all.get(i).getIsCommon());
                mIcon.setMode(all.get(i).getMode());
                mIcon.setOrder(all.get(i).getOrder());
                list2.add(mIcon);
            }
        }
        if (list2.size() > 0)
        {
            lv2.setVisibility(View.VISIBLE);
            sortByOrder(list2);
            adapter2 = new LocalIconListAdapter(this);
            adapter2.setIcons(list2);
            adapter2.setLimited(true);
            rv_icon_list2.setLayoutManager(new GridLayoutManager(this,5));
            rv_icon_list2.setAdapter(adapter2);
            rv_icon_list2.setNestedScrollingEnabled(false);
            NewItemTouchHelper callback = new NewItemTouchHelper(this);
            callback.setAdapter(adapter2);
            new ItemTouchHelper(callback).attachToRecyclerView(rv_icon_list2);
            adapter2.setItemListener(new LocalIconListAdapter.ItemListener() {
                @Override
                public void onItemClick(View view) {
                    try {
                        int position = rv_icon_list2.getChildAdapterPosition(view);
                        if (position<0)
                        {
                            return;
                        }
                        // The index refers to adapter2's list, which is the sorted list2, so
                        // position 0 is the icon with the smallest order value.
                        Class activity = Class.forName(adapter2.getIcons().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, activity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                }

                @Override
                public void onItemLongClick(View view) {

                }
            });
        }
        else
        {
            lv2.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as initSection8, applied to mode 3 with list3, adapter3, lv3 and rv_icon_list3.
     */
    private void initSection3()
    {
        List<LocalIconBean> all = LocalIconCache.getInstance().getAll();
        list3 = new ArrayList<>();
        for (int i = 0; i<all.size(); i++)
        {
            if (all.get(i).getHasPermission() && all.get(i).getMode() == 3)
            {
                LocalIconBean mIcon = new LocalIconBean();
                mIcon.setName(all.get(i).getName());
                mIcon.setIcon(all.get(i).getIcon());
                mIcon.setTargetActivity(all.get(i).getTargetActivity());
                mIcon.setHasPermission(all.get(i).getHasPermission());
                mIcon.setPermission(all.get(i).getPermission());
                mIcon.setIsCommon(all.get(i).getIsCommon());
                mIcon.setMode(all.get(i).getMode());
                mIcon.setOrder(all.get(i).getOrder());
                list3.add(mIcon);
            }
        }
        if (list3.size() > 0)
        {
            lv3.setVisibility(View.VISIBLE);
            sortByOrder(list3);
            adapter3 = new LocalIconListAdapter(this);
            adapter3.setIcons(list3);
            adapter3.setLimited(true);
            rv_icon_list3.setLayoutManager(new GridLayoutManager(this,5));
            rv_icon_list3.setAdapter(adapter3);
            rv_icon_list3.setNestedScrollingEnabled(false);
            NewItemTouchHelper callback = new NewItemTouchHelper(this);
            callback.setAdapter(adapter3);
            new ItemTouchHelper(callback).attachToRecyclerView(rv_icon_list3);
            adapter3.setItemListener(new LocalIconListAdapter.ItemListener() {
                @Override
                public void onItemClick(View view) {
                    try {
                        int position = rv_icon_list3.getChildAdapterPosition(view);
                        if (position<0)
                        {
                            return;
                        }
                        Class activity = Class.forName(adapter3.getIcons().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, activity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                }

                @Override
                public void onItemLongClick(View view) {

                }
            });
        }
        else
        {
            lv3.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as initSection8, applied to mode 4 with list4, adapter4, lv4 and rv_icon_list4.
     */
    private void initSection4()
    {
        List<LocalIconBean> all = LocalIconCache.getInstance().getAll();
        list4 = new ArrayList<>();
        for (int i = 0; i<all.size(); i++)
        {
            if (all.get(i).getHasPermission() && all.get(i).getMode() == 4)
            {
                LocalIconBean mIcon = new LocalIconBean();
                mIcon.setName(all.get(i).getName());
                mIcon.setIcon(all.get(i).getIcon());
                mIcon.setTargetActivity(all.get(i).getTargetActivity());
                mIcon.setHasPermission(all.get(i).getHasPermission());
                mIcon.setPermission(all.get(i).getPermission());
                mIcon.setIsCommon(all.get(i).getIsCommon());
                mIcon.setMode(all.get(i).getMode());
                mIcon.setOrder(all.get(i).getOrder());
                list4.add(mIcon);
            }
        }
        if (list4.size() > 0)
        {
            lv4.setVisibility(View.VISIBLE);
            sortByOrder(list4);
            adapter4 = new LocalIconListAdapter(this);
            adapter4.setIcons(list4);
            adapter4.setLimited(true);
            rv_icon_list4.setLayoutManager(new GridLayoutManager(this,5));
            rv_icon_list4.setAdapter(adapter4);
            rv_icon_list4.setNestedScrollingEnabled(false);
            NewItemTouchHelper callback = new NewItemTouchHelper(this);
            callback.setAdapter(adapter4);
            new ItemTouchHelper(callback).attachToRecyclerView(rv_icon_list4);
            adapter4.setItemListener(new LocalIconListAdapter.ItemListener() {
                @Override
                public void onItemClick(View view) {
                    try {
                        int position = rv_icon_list4.getChildAdapterPosition(view);
                        if (position<0)
                        {
                            return;
                        }
                        Class activity = Class.forName(adapter4.getIcons().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, activity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                }

                @Override
                public void onItemLongClick(View view) {

                }
            });
        }
        else
        {
            lv4.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as initSection8, applied to mode 5 with list5, adapter5, lv5 and rv_icon_list5.
     */
    private void initSection5()
    {
        List<LocalIconBean> all = LocalIconCache.getInstance().getAll();
        list5 = new ArrayList<>();
        for (int i = 0; i<all.size(); i++)
        {
            if (all.get(i).getHasPermission() && all.get(i).getMode() == 5)
            {
                LocalIconBean mIcon = new LocalIconBean();
                mIcon.setName(all.get(i).getName());
                mIcon.setIcon(all.get(i).getIcon());
                mIcon.setTargetActivity(all.get(i).getTargetActivity());
                mIcon.setHasPermission(all.get(i).getHasPermission());
                mIcon.setPermission(all.get(i).getPermission());
                mIcon.setIsCommon(all.get(i).getIsCommon());
                mIcon.setMode(all.get(i).getMode());
                mIcon.setOrder(all.get(i).getOrder());
                list5.add(mIcon);
            }
        }
        if (list5.size() > 0)
        {
            lv5.setVisibility(View.VISIBLE);
            sortByOrder(list5);
            adapter5 = new LocalIconListAdapter(this);
            adapter5.setIcons(list5);
            adapter5.setLimited(true);
            rv_icon_list5.setLayoutManager(new GridLayoutManager(this,5));
            rv_icon_list5.setAdapter(adapter5);
            rv_icon_list5.setNestedScrollingEnabled(false);
            NewItemTouchHelper callback = new NewItemTouchHelper(this);
            callback.setAdapter(adapter5);
            new ItemTouchHelper(callback).attachToRecyclerView(rv_icon_list5);
            adapter5.setItemListener(new LocalIconListAdapter.ItemListener() {
                @Override
                public void onItemClick(View view) {
                    try {
                        int position = rv_icon_list5.getChildAdapterPosition(view);
                        if (position<0)
                        {
                            return;
                        }
                        Class activity = Class.forName(adapter5.getIcons().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, activity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                }

                @Override
                public void onItemLongClick(View view) {

                }
            });
        }
        else
        {
            lv5.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as initSection8, applied to mode 6 with list6, adapter6, lv6 and rv_icon_list6.
     */
    private void initSection6()
    {
        List<LocalIconBean> all = LocalIconCache.getInstance().getAll();
        list6 = new ArrayList<>();
        for (int i = 0; i<all.size(); i++)
        {
            if (all.get(i).getHasPermission() && all.get(i).getMode() == 6)
            {
                LocalIconBean mIcon = new LocalIconBean();
                mIcon.setName(all.get(i).getName());
                mIcon.setIcon(all.get(i).getIcon());
                mIcon.setTargetActivity(all.get(i).getTargetActivity());
                mIcon.setHasPermission(all.get(i).getHasPermission());
                mIcon.setPermission(all.get(i).getPermission());
                mIcon.setIsCommon(all.get(i).getIsCommon());
                mIcon.setMode(all.get(i).getMode());
                mIcon.setOrder(all.get(i).getOrder());
                list6.add(mIcon);
            }
        }
        if (list6.size() > 0)
        {
            lv6.setVisibility(View.VISIBLE);
            sortByOrder(list6);
            adapter6 = new LocalIconListAdapter(this);
            adapter6.setIcons(list6);
            adapter6.setLimited(true);
            rv_icon_list6.setLayoutManager(new GridLayoutManager(this,5));
            rv_icon_list6.setAdapter(adapter6);
            rv_icon_list6.setNestedScrollingEnabled(false);
            NewItemTouchHelper callback = new NewItemTouchHelper(this);
            callback.setAdapter(adapter6);
            new ItemTouchHelper(callback).attachToRecyclerView(rv_icon_list6);
            adapter6.setItemListener(new LocalIconListAdapter.ItemListener() {
                @Override
                public void onItemClick(View view) {
                    try {
                        int position = rv_icon_list6.getChildAdapterPosition(view);
                        if (position<0)
                        {
                            return;
                        }
                        Class activity = Class.forName(adapter6.getIcons().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, activity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                }

                @Override
                public void onItemLongClick(View view) {

                }
            });
        }
        else
        {
            lv6.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts the given list in place by ascending getOrder. Collections.sort is stable, so icons
     * with equal order keep the order they had in the cache. Example: orders [3 (A), 1, 3 (B), 2]
     * become [1, 2, A, B].
     */
    public void sortByOrder(List<LocalIconBean> list)
        {
            Collections.sort(list, new Comparator<LocalIconBean>() {
                @Override
                public int compare(LocalIconBean chat1, LocalIconBean chat2) {
                    int chat1Order = chat1.getOrder();
                    int chat2Order = chat2.getOrder();
                    // Comparing with > and < instead of subtracting means extreme values, such as
                    // Integer.MIN_VALUE against a positive order, cannot overflow and flip the
                    // result's sign.
                    if (chat1Order > chat2Order) {
                        return 1;
                    } else if (chat1Order < chat2Order) {
                        return -1;
                    } else return 0;
                }
            });
        }

    /**
     * Finishes with result code 11 and an empty intent, the same outcome as the back key in
     * onKeyDown, so the caller sees one result code however the screen is closed. The View
     * parameter lets the method act as a click handler; its value is never read.
     */
    public void back(View v)
    {
        setResult(11, new Intent());
        finish();
    }

    /**
     * setContentView must run before ButterKnife.bind, which looks up views in the inflated
     * layout. bind must in turn run before the initSection calls, which use the bound fields. The
     * sections do not depend on each other, so their call order does not change what any one of
     * them shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        ButterKnife.bind(this);
        initSection1();
        initSection2();
        initSection3();
        initSection4();
        initSection5();
        initSection6();
        initSection8();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK is handled here; its key-up and every other key go to super.
        // Returning true consumes the press, so super's handling of it is skipped and the screen
        // closes only through this path, with code 11.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){//返回键
            setResult(11, new Intent());
            finish();
            return true;//拦截事件
        }
        return super.onKeyDown(keyCode, event);
    }
}

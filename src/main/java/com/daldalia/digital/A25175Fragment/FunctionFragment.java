/*
 * Shows seven icon grids, one for each mode value 1 to 6 and 8, filled from LocalIconCache entries
 * that have permission and the matching mode. Each loadGroupN method copies those entries, sorts
 * them by order and builds a fresh LocalIconListAdapter in a five-column grid; it hides the
 * group's container when nothing matches. All groups are rebuilt when the view is created and
 * again each time the fragment is shown after being hidden, so the cache's current contents decide
 * what appears. Tapping an icon starts the activity whose class name the entry holds.
 */
package com.daldalia.digital.A25175Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.digital.A25175Adapter.LocalIconListAdapter;
import com.daldalia.digital.A25175Bean.LocalIconBean;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalIconCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FunctionFragment extends Fragment {
    /**
     * Host captured in onAttach and used as the Context for every adapter, layout manager and
     * launch Intent, so no loadGroupN call may run before attach.
     */
    private Activity activity;
    /**
     * Each group N keeps four members in step: rv_icon_listN shows it, adapterN feeds it, itemsN
     * holds its sorted entries and lvN is the container that is shown or hidden. ButterKnife fills
     * the view fields in onCreateView.
     */
    @BindView(R.id.icon_list)
    MaxHeightRecyclerView rv_icon_list;
    private LocalIconListAdapter adapter1;
    /**
     * Replaced by a new list on every loadGroup1 call, so a reload never clears or appends to the
     * list handed to an earlier adapter.
     */
    private List<LocalIconBean> items1 = new ArrayList<>();
    @BindView(R.id.icon_list2)
    MaxHeightRecyclerView rv_icon_list2;
    private LocalIconListAdapter adapter2;
    private List<LocalIconBean> items2 = new ArrayList<>();
    @BindView(R.id.icon_list3)
    MaxHeightRecyclerView rv_icon_list3;
    private LocalIconListAdapter adapter3;
    private List<LocalIconBean> items3 = new ArrayList<>();
    @BindView(R.id.icon_list4)
    MaxHeightRecyclerView rv_icon_list4;
    private LocalIconListAdapter adapter4;
    private List<LocalIconBean> items4 = new ArrayList<>();
    @BindView(R.id.icon_list5)
    MaxHeightRecyclerView rv_icon_list5;
    private LocalIconListAdapter adapter5;
    private List<LocalIconBean> items5 = new ArrayList<>();
    @BindView(R.id.icon_list6)
    MaxHeightRecyclerView rv_icon_list6;
    private LocalIconListAdapter adapter6;
    private List<LocalIconBean> items6 = new ArrayList<>();
    @BindView(R.id.icon_list8)
    MaxHeightRecyclerView rv_icon_list8;
    private LocalIconListAdapter adapter8;
    private List<LocalIconBean> items8 = new ArrayList<>();

    /**
     * Container per group. loadGroupN sets it VISIBLE when at least one entry matches and GONE
     * otherwise, so an empty group takes no space.
     */
    @BindView(R.id.lv1)
    LinearLayout lv1;
    @BindView(R.id.lv2)
    LinearLayout lv2;
    @BindView(R.id.lv3)
    LinearLayout lv3;
    @BindView(R.id.lv4)
    LinearLayout lv4;
    @BindView(R.id.lv5)
    LinearLayout lv5;
    @BindView(R.id.lv6)
    LinearLayout lv6;
    @BindView(R.id.lv8)
    LinearLayout lv8;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restart.
     */
    public FunctionFragment() {
    }

    public static FunctionFragment newInstance() {
        FunctionFragment fragment = new FunctionFragment();
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a Context that is not
        // an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_function, container, false);
        // Binding must come before the loads, since every loadGroupN reads the rv_icon_list and lv
        // fields filled here.
        ButterKnife.bind(this, view);
        // Each group reads the cache afresh and touches only its own fields, so the order of these
        // calls does not change the result.
        loadGroup1();
        loadGroup2();
        loadGroup3();
        loadGroup4();
        loadGroup5();
        loadGroup6();
        loadGroup8();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // State is deliberately not saved
    }

    /**
     * With show/hide transactions onCreateView does not run again. The groups are therefore
     * rebuilt here when the fragment becomes visible, picking up cache changes made while it was
     * hidden; nothing is done on hiding.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            loadGroup1();
            loadGroup2();
            loadGroup3();
            loadGroup4();
            loadGroup5();
            loadGroup6();
            loadGroup8();
        }
    }

    /**
     * Builds the mode 1 group. Each matching cache entry is copied field by field into a new
     * LocalIconBean, so sorting and the adapter work on this fragment's own list and objects while
     * the cache's list order is left untouched.
     */
    private void loadGroup1(){
        List<LocalIconBean> all = LocalIconCache.getInstance().getAll();
        items1 = new ArrayList<>();
        for (int i=0; i<all.size(); i++){
            // Both tests must pass: an entry without permission is left out even when its mode
            // matches. Since mode is a single value, an entry lands in at most one group.
            if (all.get(i).getHasPermission() && all.get(i).getMode() == 1){
                LocalIconBean bean = new LocalIconBean();
                bean.setName(all.get(i).getName());
                bean.setIcon(all.get(i).getIcon());
                bean.setTargetActivity(all.get(i).getTargetActivity());
                bean.setHasPermission(all.get(i).getHasPermission());
                bean.setPermission(all.get(i).getPermission());
                bean.setIsCommon(all.get(i).getIsCommon());
                bean.setMode(all.get(i).getMode());
                bean.setOrder(all.get(i).getOrder());
                items1.add(bean);
            }
        }
        // When nothing matches, only the container is hidden; an adapter and listener from an
        // earlier load stay attached but unseen.
        if (items1.size() > 0) {
            lv1.setVisibility(View.VISIBLE);
            // Sorting before the list reaches the adapter makes grid positions follow ascending
            // order.
            sortByOrder(items1);
            // A new adapter and listener are made on every load, replacing the previous ones
            // rather than updating them.
            adapter1 = new LocalIconListAdapter(activity);
            adapter1.setIcons(items1);
            adapter1.setLimited(true);
            adapter1.setShowCommon(false);
            // Five icons per row; a sixth entry starts a second row.
            rv_icon_list.setLayoutManager(new GridLayoutManager(activity, 5));
            rv_icon_list.setAdapter(adapter1);
            rv_icon_list.setNestedScrollingEnabled(false);/*设置滑动无限卡顿问题*/
            adapter1.setItemListener(new LocalIconListAdapter.ItemListener() {
                @Override
                public void onItemClick(View view) {
                    try {
                        int positionInRv = FunctionFragment.this.rv_icon_list.getChildAdapterPosition(view);
                        if (positionInRv < 0) return; //点击了空白处
                        // adapter1's icon list is items1 after sorting, so the position indexes
                        // the sorted order. For example, with orders 3, 1, 2 the first cell holds
                        // the order-1 entry.
                        LocalIconBean bean = (LocalIconBean) FunctionFragment.this.adapter1.getIcons().get(positionInRv);
                        // targetActivity must be a fully qualified class name. A name that does
                        // not resolve ends in the empty catch, and the tap does nothing.
                        Class<?> clazz = Class.forName(bean.getTargetActivity());
                        Intent intent = new Intent(FunctionFragment.this.activity, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                }

                // Long presses have no action in this group or any other.
                @Override
                public void onItemLongClick(View view) {
                }
            });
        } else {
            lv1.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as loadGroup1 for mode 2, wired to rv_icon_list2, adapter2, items2 and lv2.
     */
    private void loadGroup2(){
        List<LocalIconBean> all = LocalIconCache.getInstance().getAll();
        items2 = new ArrayList<>();
        for (int i=0; i<all.size(); i++){
            if (all.get(i).getHasPermission() && all.get(i).getMode() == 2){
                LocalIconBean bean = new LocalIconBean();
                bean.setName(all.get(i).getName());
                bean.setIcon(all.get(i).getIcon());
                bean.setTargetActivity(all.get(i).getTargetActivity());
                bean.setHasPermission(all.get(i).getHasPermission());
                bean.setPermission(all.get(i).getPermission());
                bean.setIsCommon(all.get(i).getIsCommon());
                bean.setMode(all.get(i).getMode());
                bean.setOrder(all.get(i).getOrder());
                items2.add(bean);
            }
        }
        if (items2.size() > 0) {
            lv2.setVisibility(View.VISIBLE);
            sortByOrder(items2);
            adapter2 = new LocalIconListAdapter(activity);
            adapter2.setIcons(items2);
            adapter2.setLimited(true);
            adapter2.setShowCommon(false);
            rv_icon_list2.setLayoutManager(new GridLayoutManager(activity, 5));
            rv_icon_list2.setAdapter(adapter2);
            rv_icon_list2.setNestedScrollingEnabled(false);/*设置滑动无限卡顿问题*/
            adapter2.setItemListener(new LocalIconListAdapter.ItemListener() {
                @Override
                public void onItemClick(View view) {
                    try {
                        // Each listener must read its own group's RecyclerView and adapter; one
                        // pointing at another group's fields would open the wrong entry or index
                        // past its list.
                        int positionInRv = FunctionFragment.this.rv_icon_list2.getChildAdapterPosition(view);
                        if (positionInRv < 0) return; //点击了空白处
                        LocalIconBean bean = (LocalIconBean) FunctionFragment.this.adapter2.getIcons().get(positionInRv);
                        Class<?> clazz = Class.forName(bean.getTargetActivity());
                        Intent intent = new Intent(FunctionFragment.this.activity, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                }

                @Override
                public void onItemLongClick(View view) {
                }
            });
        } else {
            lv2.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as loadGroup1 for mode 3, wired to rv_icon_list3, adapter3, items3 and lv3.
     */
    private void loadGroup3(){
        List<LocalIconBean> all = LocalIconCache.getInstance().getAll();
        items3 = new ArrayList<>();
        for (int i=0; i<all.size(); i++){
            if (all.get(i).getHasPermission() && all.get(i).getMode() == 3){
                LocalIconBean bean = new LocalIconBean();
                bean.setName(all.get(i).getName());
                bean.setIcon(all.get(i).getIcon());
                bean.setTargetActivity(all.get(i).getTargetActivity());
                bean.setHasPermission(all.get(i).getHasPermission());
                bean.setPermission(all.get(i).getPermission());
                bean.setIsCommon(all.get(i).getIsCommon());
                bean.setMode(all.get(i).getMode());
                bean.setOrder(all.get(i).getOrder());
                items3.add(bean);
            }
        }
        if (items3.size() > 0) {
            lv3.setVisibility(View.VISIBLE);
            sortByOrder(items3);
            adapter3 = new LocalIconListAdapter(activity);
            adapter3.setIcons(items3);
            adapter3.setLimited(true);
            adapter3.setShowCommon(false);
            rv_icon_list3.setLayoutManager(new GridLayoutManager(activity, 5));
            rv_icon_list3.setAdapter(adapter3);
            rv_icon_list3.setNestedScrollingEnabled(false);/*设置滑动无限卡顿问题*/
            adapter3.setItemListener(new LocalIconListAdapter.ItemListener() {
                @Override
                public void onItemClick(View view) {
                    try {
                        int positionInRv = FunctionFragment.this.rv_icon_list3.getChildAdapterPosition(view);
                        if (positionInRv < 0) return; //点击了空白处
                        LocalIconBean bean = (LocalIconBean) FunctionFragment.this.adapter3.getIcons().get(positionInRv);
                        Class<?> clazz = Class.forName(bean.getTargetActivity());
                        Intent intent = new Intent(FunctionFragment.this.activity, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                }

                @Override
                public void onItemLongClick(View view) {
                }
            });
        } else {
            lv3.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as loadGroup1 for mode 4, wired to rv_icon_list4, adapter4, items4 and lv4.
     */
    private void loadGroup4(){
        List<LocalIconBean> all = LocalIconCache.getInstance().getAll();
        items4 = new ArrayList<>();
        for (int i=0; i<all.size(); i++){
            if (all.get(i).getHasPermission() && all.get(i).getMode() == 4){
                LocalIconBean bean = new LocalIconBean();
                bean.setName(all.get(i).getName());
                bean.setIcon(all.get(i).getIcon());
                bean.setTargetActivity(all.get(i).getTargetActivity());
                bean.setHasPermission(all.get(i).getHasPermission());
                bean.setPermission(all.get(i).getPermission());
                bean.setIsCommon(all.get(i).getIsCommon());
                bean.setMode(all.get(i).getMode());
                bean.setOrder(all.get(i).getOrder());
                items4.add(bean);
            }
        }
        if (items4.size() > 0) {
            lv4.setVisibility(View.VISIBLE);
            sortByOrder(items4);
            adapter4 = new LocalIconListAdapter(activity);
            adapter4.setIcons(items4);
            adapter4.setLimited(true);
            adapter4.setShowCommon(false);
            rv_icon_list4.setLayoutManager(new GridLayoutManager(activity, 5));
            rv_icon_list4.setAdapter(adapter4);
            rv_icon_list4.setNestedScrollingEnabled(false);/*设置滑动无限卡顿问题*/
            adapter4.setItemListener(new LocalIconListAdapter.ItemListener() {
                @Override
                public void onItemClick(View view) {
                    try {
                        int positionInRv = FunctionFragment.this.rv_icon_list4.getChildAdapterPosition(view);
                        if (positionInRv < 0) return; //点击了空白处
                        LocalIconBean bean = (LocalIconBean) FunctionFragment.this.adapter4.getIcons().get(positionInRv);
                        Class<?> clazz = Class.forName(bean.getTargetActivity());
                        Intent intent = new Intent(FunctionFragment.this.activity, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                }

                @Override
                public void onItemLongClick(View view) {
                }
            });
        } else {
            lv4.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as loadGroup1 for mode 5, wired to rv_icon_list5, adapter5, items5 and lv5.
     */
    private void loadGroup5(){
        List<LocalIconBean> all = LocalIconCache.getInstance().getAll();
        items5 = new ArrayList<>();
        for (int i=0; i<all.size(); i++){
            if (all.get(i).getHasPermission() && all.get(i).getMode() == 5){
                LocalIconBean bean = new LocalIconBean();
                bean.setName(all.get(i).getName());
                bean.setIcon(all.get(i).getIcon());
                bean.setTargetActivity(all.get(i).getTargetActivity());
                bean.setHasPermission(all.get(i).getHasPermission());
                bean.setPermission(all.get(i).getPermission());
                bean.setIsCommon(all.get(i).getIsCommon());
                bean.setMode(all.get(i).getMode());
                bean.setOrder(all.get(i).getOrder());
                items5.add(bean);
            }
        }
        if (items5.size() > 0) {
            lv5.setVisibility(View.VISIBLE);
            sortByOrder(items5);
            adapter5 = new LocalIconListAdapter(activity);
            adapter5.setIcons(items5);
            adapter5.setLimited(true);
            adapter5.setShowCommon(false);
            rv_icon_list5.setLayoutManager(new GridLayoutManager(activity, 5));
            rv_icon_list5.setAdapter(adapter5);
            rv_icon_list5.setNestedScrollingEnabled(false);/*设置滑动无限卡顿问题*/
            adapter5.setItemListener(new LocalIconListAdapter.ItemListener() {
                @Override
                public void onItemClick(View view) {
                    try {
                        int positionInRv = FunctionFragment.this.rv_icon_list5.getChildAdapterPosition(view);
                        if (positionInRv < 0) return; //点击了空白处
                        LocalIconBean bean = (LocalIconBean) FunctionFragment.this.adapter5.getIcons().get(positionInRv);
                        Class<?> clazz = Class.forName(bean.getTargetActivity());
                        Intent intent = new Intent(FunctionFragment.this.activity, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                }

                @Override
                public void onItemLongClick(View view) {
                }
            });
        } else {
            lv5.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as loadGroup1 for mode 6, wired to rv_icon_list6, adapter6, items6 and lv6.
     */
    private void loadGroup6(){
        List<LocalIconBean> all = LocalIconCache.getInstance().getAll();
        items6 = new ArrayList<>();
        for (int i=0; i<all.size(); i++){
            if (all.get(i).getHasPermission() && all.get(i).getMode() == 6){
                LocalIconBean bean = new LocalIconBean();
                bean.setName(all.get(i).getName());
                bean.setIcon(all.get(i).getIcon());
                bean.setTargetActivity(all.get(i).getTargetActivity());
                bean.setHasPermission(all.get(i).getHasPermission());
                bean.setPermission(all.get(i).getPermission());
                bean.setIsCommon(all.get(i).getIsCommon());
                bean.setMode(all.get(i).getMode());
                bean.setOrder(all.get(i).getOrder());
                items6.add(bean);
            }
        }
        if (items6.size() > 0) {
            lv6.setVisibility(View.VISIBLE);
            sortByOrder(items6);
            adapter6 = new LocalIconListAdapter(activity);
            adapter6.setIcons(items6);
            adapter6.setLimited(true);
            adapter6.setShowCommon(false);
            rv_icon_list6.setLayoutManager(new GridLayoutManager(activity, 5));
            rv_icon_list6.setAdapter(adapter6);
            rv_icon_list6.setNestedScrollingEnabled(false);/*设置滑动无限卡顿问题*/
            adapter6.setItemListener(new LocalIconListAdapter.ItemListener() {
                @Override
                public void onItemClick(View view) {
                    try {
                        int positionInRv = FunctionFragment.this.rv_icon_list6.getChildAdapterPosition(view);
                        if (positionInRv < 0) return; //点击了空白处
                        LocalIconBean bean = (LocalIconBean) FunctionFragment.this.adapter6.getIcons().get(positionInRv);
                        Class<?> clazz = Class.forName(bean.getTargetActivity());
                        Intent intent = new Intent(FunctionFragment.this.activity, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                }

                @Override
                public void onItemLongClick(View view) {
                }
            });
        } else {
            lv6.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps for mode 8. No method here builds a group for mode 7, so entries with mode 7, or
     * any mode outside 1 to 6 and 8, never appear in this fragment.
     */
    private void loadGroup8(){
        List<LocalIconBean> all = LocalIconCache.getInstance().getAll();
        items8 = new ArrayList<>();
        for (int i=0; i<all.size(); i++){
            if (all.get(i).getHasPermission() && all.get(i).getMode() == 8){
                LocalIconBean bean = new LocalIconBean();
                bean.setName(all.get(i).getName());
                bean.setIcon(all.get(i).getIcon());
                bean.setTargetActivity(all.get(i).getTargetActivity());
                bean.setHasPermission(all.get(i).getHasPermission());
                bean.setPermission(all.get(i).getPermission());
                bean.setIsCommon(all.get(i).getIsCommon());
                bean.setMode(all.get(i).getMode());
                bean.setOrder(all.get(i).getOrder());
                items8.add(bean);
            }
        }
        if (items8.size() > 0) {
            lv8.setVisibility(View.VISIBLE);
            sortByOrder(items8);
            adapter8 = new LocalIconListAdapter(activity);
            adapter8.setIcons(items8);
            adapter8.setLimited(true);
            adapter8.setShowCommon(false);
            rv_icon_list8.setLayoutManager(new GridLayoutManager(activity, 5));
            rv_icon_list8.setAdapter(adapter8);
            rv_icon_list8.setNestedScrollingEnabled(false);/*设置滑动无限卡顿问题*/
            adapter8.setItemListener(new LocalIconListAdapter.ItemListener() {
                @Override
                public void onItemClick(View view) {
                    try {
                        int positionInRv = FunctionFragment.this.rv_icon_list8.getChildAdapterPosition(view);
                        if (positionInRv < 0) return; //点击了空白处
                        LocalIconBean bean = (LocalIconBean) FunctionFragment.this.adapter8.getIcons().get(positionInRv);
                        Class<?> clazz = Class.forName(bean.getTargetActivity());
                        Intent intent = new Intent(FunctionFragment.this.activity, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                    }
                }

                @Override
                public void onItemLongClick(View view) {
                }
            });
        } else {
            lv8.setVisibility(View.GONE);
        }
    }


    /**
     * Sorts the given list in place by ascending order value. Collections.sort is stable, so
     * entries with equal order keep their cache order: orders 3, 1, 3 become 1, 3, 3 with the two
     * 3s as before.
     */
    public void sortByOrder(List<LocalIconBean> list){
        Collections.sort(list, new Comparator<LocalIconBean>() {
            @Override
            public int compare(LocalIconBean o1, LocalIconBean o2) {
                if (o1.getOrder() > o2.getOrder()){
                    return 1;
                }else if (o1.getOrder() < o2.getOrder()){
                    return -1;
                }else {
                    return 0;
                }
            }
        });
    }

}

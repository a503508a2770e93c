/*
 * Builds the home screen: a header with the user's avatar, name, unit and roles, a date line, up
 * to two notice titles, a grid of shortcut icons filtered by the user's permissions, and an
 * optional curriculum list. onCreateView and each pull-to-refresh start the same permission,
 * notice and user-info requests, plus a curriculum request when the permission cache holds the
 * curriculum key. Each response callback writes straight into the bound views. The permission
 * response marks entries in LocalIconCache, and applyPermissions rebuilds the icon grid from that
 * cache; refreshIcons repeats the rebuild when FunctionActivity returns. Scrolling fades in the
 * white top bar.
 */
package com.daldalia.digital.A25175Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daldalia.digital.common.widget.refresh.header.ActivityRefreshListener;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.MarqueeTextView;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.ObservableScrollView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.digital.A25175Activity.Function.FunctionActivity;
import com.daldalia.digital.A25175Activity.MainActivity;
import com.daldalia.digital.A25175Activity.Notice.NoticeListActivity;
import com.daldalia.digital.A25175Activity.Personal.ShareCodeActivity;
import com.daldalia.digital.A25175Activity.Search.SearchActivity;
import com.daldalia.digital.A25175Adapter.Curriculum.CurriculumListAdapter;
import com.daldalia.digital.A25175Adapter.LocalIconListAdapter;
import com.daldalia.digital.A25175Bean.Curriculum.CurriculumBean;
import com.daldalia.digital.A25175Bean.LocalIconBean;
import com.daldalia.digital.A25175Bean.System.NoticeBean;
import com.daldalia.digital.A25175Bean.User.UserListBean;
import com.daldalia.digital.A25175Common.NewItemTouchHelper;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.SelectionCourseManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.A25175Http.model.impl.UserManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalIconCache;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeFragment extends Fragment implements ObservableScrollView.OnScrollViewListener {
    /**
     * Set in onAttach by casting the host context, so the host must be an Activity; used as the
     * context for preferences, adapters, resources and Intents.
     */
    private Activity activity;
    /**
     * Read from preferences in onCreateView; token may be null if "digital_token" was never
     * stored, and that null is passed to every request unchanged.
     */
    private String token, company;

    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.bar)
    LinearLayout bar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.icon2)
    ImageView icon2;
    @BindView(R.id.day)
    TextView tv_day;

    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_company2)
    TextView tv_company2;
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_notification)
    RelativeLayout rv_notification;
    @BindView(R.id.rv_curriculum)
    RelativeLayout rv_curriculum;
    @BindView(R.id.lv_notification1)
    LinearLayout lv_notification1;
    @BindView(R.id.lv_notification2)
    LinearLayout lv_notification2;
    @BindView(R.id.tv_roleName)
    TextView tv_roleName;
    @BindView(R.id.n1)
    MarqueeTextView tv_n1;
    @BindView(R.id.n2)
    MarqueeTextView tv_n2;
    @BindView(R.id.lv_open)
    LinearLayout lv_open;
    @BindView(R.id.open)
    TextView tv_open;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private CurriculumListAdapter curriculumAdapter;

    private List<LocalIconBean> icons = new ArrayList<>();

    /**
     * Show-more state toggled by open(); applyPermissions reapplies it to each newly created
     * adapter, so a refresh keeps the state the user chose.
     */
    private boolean expanded = false;

    private BaseHttpObserver<List<NoticeBean>> noticeObserver;
    /**
     * Ids of the notices whose titles are shown in the first and second rows, set together with
     * those titles in the notice callback.
     */
    private String noticeId1, noticeId2;


    private BaseHttpObserver<List<String>> permissionObserver;
    private BaseHttpObserver<UserListBean> userInfoObserver;
    private BaseHttpObserver<List<CurriculumBean>> curriculumObserver;

    @BindView(R.id.icon_list)
    MaxHeightRecyclerView rv_icon_list;
    @BindView(R.id.curriculumList)
    RecyclerView rv_curriculumList;

    private LocalIconListAdapter iconAdapter;

    /**
     * Drag callback bound to the current icon adapter; refreshIcons rebinds it to the new icon
     * list without creating another one.
     */
    private NewItemTouchHelper itemTouchHelper;

    /**
     * Kept so the previous helper can be detached before applyPermissions attaches a new one to
     * the same list.
     */
    private ItemTouchHelper attachedTouchHelper;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Sorts the given list in place by ascending getOrder(); Collections.sort is stable, so icons
     * with equal order keep the order getAll() returned them in.
     */
    public void sortIcons(List<LocalIconBean> myList) {
        Collections.sort(myList, new Comparator<LocalIconBean>() {
            @Override
            public int compare(LocalIconBean o1, LocalIconBean o2) {
                int num1 = o1.getOrder();
                int num2 = o2.getOrder();
                if (num1 > num2) {
                    return 1;
                } else if (num1 == num2) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // The scroll listener and refresh setup must follow ButterKnife.bind, because scrollview
        // and refreshLayout are null until binding.
        token = SpUtils.getInstance(activity).getString("digital_token", null);
        company =  SpUtils.getInstance(activity).getString("digital_cmp", "");
        scrollview.setScrollViewListener(this);
        setupRefresh();
        // The three requests are started together without waiting on each other, so their
        // callbacks can update the views in any order.
        loadPermissions(token);
        loadNotices(token, "1", "2", "", "", "", "", "0");
        loadUserInfo(token);
        tv_day.setText(DateUtils.getCurrentDate("-", "-", "") + "  " + DateUtils.getWeekDay(DateUtils.getCurrentDate("-", "-", "")));
        // This checks LocalPermissionCache as it stands now, not the permission list that
        // loadPermissions is fetching, so the curriculum section reflects permissions cached
        // before this call.
        if (LocalPermissionCache.getInstance().getByPermission("curriculum:curriculumshow:roomlist")!=null) {
            rv_curriculum.setVisibility(View.VISIBLE);
            setupCurriculumList();
        } else {
            rv_curriculum.setVisibility(View.GONE);
        }

        return view;
    }

    public void setupRefresh() {
        // Load-more is turned off, so the footer set here never triggers; only pull-down refresh
        // is used.
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setEnableLoadMore(false);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadPermissions(token);
                loadNotices(token, "1", "2", "", "", "", "", "0");
                loadUserInfo(token);
                tv_day.setText(DateUtils.getCurrentDate("-", "-", "") + "  " + DateUtils.getWeekDay(DateUtils.getCurrentDate("-", "-", "")));
                if (LocalPermissionCache.getInstance().getByPermission("curriculum:curriculumshow:roomlist")!=null) {
                    rv_curriculum.setVisibility(View.VISIBLE);
                    setupCurriculumList();
                } else {
                    rv_curriculum.setVisibility(View.GONE);
                }
                // Refresh is marked finished right after the requests are started, without waiting
                // for their callbacks; the loading indicator shown by the load methods is what
                // covers the wait.
                refreshlayout.finishRefresh();//刷新完成
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Top-bar fade by scroll offset y: at 20 or below the bar is hidden and fully transparent,
        // above 250 it is opaque white, and in between its alpha rises linearly.
        if (y <= 20) {
            StatusBarUtils.setLightMode(getActivity(), false);
            bar.setVisibility(View.GONE);
            bar.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
        } else if (y > 20 && y <= 250) {
            bar.setVisibility(View.VISIBLE);
            // Example: y = 125 gives scale 0.5 and alpha 127.5, which the cast truncates to 127; y
            // = 21 gives alpha about 21.
            float scale = (float) y / 250;
            float alpha = (255 * scale);
            bar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            // Status bar light mode is switched only at the two ends of the range; in the middle
            // band it keeps whatever mode it last had.
            StatusBarUtils.setLightMode(getActivity(), true);
            bar.setVisibility(View.VISIBLE);
            bar.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));

        }
    }

    private void loadNotices(String token, String desc, String ntc_count, String fileType, String ntcTitle, String createTime1, String createTime2, String PageParamState) {
        // The previous notice observer is handed to disposeObserver before the field is replaced,
        // so the field only ever holds the newest request's observer.
        BaseHttpObserver.disposeObserver(noticeObserver);
        noticeObserver = new BaseHttpObserver<List<NoticeBean>>() {
            @Override
            public void next(List<NoticeBean> noticeList, int id) {
                // Two or more notices fill both rows from the first two entries; exactly one fills
                // the first row and hides the second; further entries are ignored.
                if (noticeList.size() > 1) {
                    tv_n1.setText(noticeList.get(0).getNoticeTitle());
                    tv_n2.setText(noticeList.get(1).getNoticeTitle());
                    noticeId1 = noticeList.get(0).getNoticeId();
                    noticeId2 = noticeList.get(1).getNoticeId();
                    lv_notification1.setVisibility(View.VISIBLE);
                    lv_notification2.setVisibility(View.VISIBLE);
                } else if (noticeList.size() > 0) {
                    tv_n1.setText(noticeList.get(0).getNoticeTitle());
                    noticeId1 = noticeList.get(0).getNoticeId();
                    lv_notification1.setVisibility(View.VISIBLE);
                    lv_notification2.setVisibility(View.GONE);
                } else {
                    // With an empty list the whole notice block is hidden and the method returns
                    // early, skipping the VISIBLE call below.
                    rv_notification.setVisibility(View.GONE);
                    return;
                }
                rv_notification.setVisibility(View.VISIBLE);
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        // Arguments are forwarded in the order received; onCreateView and refresh both pass "1",
        // "2", four empty strings and "0".
        SystemManagerModel.getInstance().noticeList(token, desc, ntc_count, fileType, ntcTitle, createTime1, createTime2, PageParamState, noticeObserver);
    }

    private void loadPermissions(String token) {
        // The loading indicator opened here is closed at the end of applyPermissions. An error
        // response closes it in error().
        MainActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(permissionObserver);
        permissionObserver = new BaseHttpObserver<List<String>>() {
            @Override
            public void next(List<String> permissionList, int id) {
                // applyPermissions is what dismisses the loading indicator on success, so any
                // early return added there would leave it showing.
                applyPermissions(permissionList);
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                MainActivity.getInstance().dismissLoading();
            }
        };
        UserManagerModel.getInstance().getPermissionsByUser(token, permissionObserver);
    }

    private void loadUserInfo(String token) {
        // Dismissed in complete(), not in next() or error().
        MainActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(userInfoObserver);
        userInfoObserver = new BaseHttpObserver<UserListBean>() {
            @Override
            public void next(UserListBean userInfo, int id) {
                RequestOptions option = new RequestOptions()
                        .placeholder(activity.getResources().getDrawable(R.mipmap.icon_person));
                Glide.with(activity)
                        .load(userInfo.getAvatar()) //加载的内容
                        .apply(option) //修饰加载行为
                        .into(icon2); //加载到哪去
                tv_name2.setText(userInfo.getNickName());

                // The unit name is saved to preferences under "digital_tenant_name" as well as
                // shown in both header variants.
                SpUtils.getInstance(activity).put("digital_tenant_name", userInfo.getTenantName());
                tv_company2.setText("单位：" + userInfo.getTenantName());
                tv_name.setText(userInfo.getNickName());
                tv_company.setText("单位：" + userInfo.getTenantName());
                List<String> roles = new ArrayList<>();
                for (UserListBean.RolesBean role : userInfo.getRoles()) {
                    roles.add(role.getRoleName());
                }
                // Turns the list's string form into a joined label: "[a, b]" loses spaces to give
                // "[a,b]", commas become "、", and the brackets are stripped, giving "a、b". Spaces
                // inside role names are removed too.
                tv_roleName.setText(roles.toString().replace(" ", "").replace(",", "、").replace("[", "").replace("]", ""));

                SpUtils.getInstance(activity).put("digital_id", userInfo.getUserId());
                // Only the first role's key decides "digital_role": "teacher" gives "1", "student"
                // gives "2", "Administrator" or "admin" gives "0", any other key gives "3", and no
                // roles gives an empty string.
                if (userInfo.getRoles().size() > 0) {
                    if (userInfo.getRoles().get(0).getRoleKey().equals("teacher")) {
                        SpUtils.getInstance(activity).put("digital_role", "1");
                    } else if (userInfo.getRoles().get(0).getRoleKey().equals("student")) {
                        SpUtils.getInstance(activity).put("digital_role", "2");
                    } else if (userInfo.getRoles().get(0).getRoleKey().equals("Administrator") ||
                            userInfo.getRoles().get(0).getRoleKey().equals("admin")) {
                        SpUtils.getInstance(activity).put("digital_role", "0");
                    } else {
                        SpUtils.getInstance(activity).put("digital_role", "3");
                    }
                } else {
                    SpUtils.getInstance(activity).put("digital_role", "");
                }
            }

            @Override
            public void complete() {
                // Closes the indicator opened at the start of loadUserInfo.
                MainActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        SystemManagerModel.getInstance().getUserInfo(token, userInfoObserver);
    }

    private void loadCurriculum(String token, String PeriodTime) {
        MainActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(curriculumObserver);
        curriculumObserver = new BaseHttpObserver<List<CurriculumBean>>() {
            @Override
            public void next(List<CurriculumBean> courses, int id) {
                // An empty list hides the RecyclerView and shows tv_empty; a non-empty one
                // replaces the adapter's items and swaps the visibility back.
                if (courses.size() > 0) {
                    curriculumAdapter.setItems(courses);
                    curriculumAdapter.notifyDataSetChanged();
                    rv_curriculumList.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                } else {
                    rv_curriculumList.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void complete() {
                MainActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        SelectionCourseManagerModel.getInstance().curriculumList(token, PeriodTime, curriculumObserver);
    }

    private void setupCurriculumList() {
        // A new adapter is created and attached on every call, so each refresh replaces the
        // curriculum adapter before the new request is sent.
        curriculumAdapter = new CurriculumListAdapter(activity);
        rv_curriculumList.setLayoutManager(new LinearLayoutManager(activity));
        rv_curriculumList.setAdapter(curriculumAdapter);
        rv_curriculumList.setNestedScrollingEnabled(false);
        // The period argument is derived by DateUtils.getPeriodTime from today's date, in the same
        // "-" separated format used for the date line.
        loadCurriculum(token, DateUtils.getPeriodTime(DateUtils.getCurrentDate("-", "-", "")));
    }

    @OnClick(R.id.open)
    public void open() {
        // Toggles expanded and swaps the label text and arrow icon; the label and arrow for each
        // state match those set in applyPermissions.
        if (expanded) {
            tv_open.setText("展开");
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_down_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_open.setCompoundDrawables(drawable, null, null, null);
            expanded = false;
            // Before the first permission response there is no adapter, so only the label and icon
            // change; the new expanded value is applied when applyPermissions creates the adapter.
            if (iconAdapter == null) {
                return;
            }
            // Expanded false maps to setLimited(false) and true to setLimited(true), the same
            // mapping applyPermissions uses.
            iconAdapter.setLimited(false);
        } else {
            tv_open.setText("收起");
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_up_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_open.setCompoundDrawables(drawable, null, null, null);
            expanded = true;
            if (iconAdapter == null) {
                return;
            }
            iconAdapter.setLimited(true);
        }
        iconAdapter.notifyDataSetChanged();
    }

    private void applyPermissions(List<String> roles) {
        // Each permission string marks its matching cached icon as permitted and writes it back;
        // strings with no matching icon are skipped. Flags are only set here, never cleared.
        for (String role : roles) {
            LocalIconBean local = LocalIconCache.getInstance().getByPermission(role);
            if (local != null) {
                local.setHasPermission(true);
                LocalIconCache.getInstance().update(local);
            }
            // Holding "meal:order:userOrder" also marks the icon keyed by
            // "meal:orderGroup:userList" as permitted.
            if (role.equals("meal:order:userOrder")) {//有订餐权限的时候，订餐统计有权限
                LocalIconBean statistics = LocalIconCache.getInstance().getByPermission("meal:orderGroup:userList");
                if (statistics != null) {
                    statistics.setHasPermission(true);
                    LocalIconCache.getInstance().update(statistics);
                }
            }
        }

        // All cached icons are sorted by order, then only those both permitted and flagged common
        // are kept, each as a fresh LocalIconBean copy so the adapter's list is separate from the
        // cached objects.
        List<LocalIconBean> allIcons = LocalIconCache.getInstance().getAll();
        sortIcons(allIcons);
        icons = new ArrayList<>();
        for (int i = 0; i < allIcons.size(); i++) {
            if (allIcons.get(i).getHasPermission() && allIcons.get(i).getIsCommon()) {
                LocalIconBean local = new LocalIconBean();
                local.setName(allIcons.get(i).getName());
                local.setIcon(allIcons.get(i).getIcon());
                local.setTargetActivity(allIcons.get(i).getTargetActivity());
                local.setHasPermission(allIcons.get(i).getHasPermission());
                local.setPermission(allIcons.get(i).getPermission());
                local.setIsCommon(allIcons.get(i).getIsCommon());
                local.setOrder(allIcons.get(i).getOrder());
                icons.add(local);
            }
        }

        // A new adapter, drag helper and ItemTouchHelper are created on every permission response,
        // so each refresh rebuilds the grid.
        iconAdapter = new LocalIconListAdapter(activity);
        iconAdapter.setIcons(icons);
        iconAdapter.setShowCommon(false);
        // Five icons per row, so the more than 15 threshold below means more than three full rows.
        rv_icon_list.setLayoutManager(new GridLayoutManager(activity, 5));
        rv_icon_list.setAdapter(iconAdapter);
        rv_icon_list.setNestedScrollingEnabled(false);
        itemTouchHelper = new NewItemTouchHelper(activity);
        itemTouchHelper.setAdapter(iconAdapter);
        // Detaching the old helper first keeps repeated refreshes from leaving several touch
        // helpers attached to the same RecyclerView.
        if (attachedTouchHelper != null) {
            attachedTouchHelper.attachToRecyclerView(null);
        }
        attachedTouchHelper = new ItemTouchHelper(itemTouchHelper);
        attachedTouchHelper.attachToRecyclerView(rv_icon_list);
        iconAdapter.setItemListener(new LocalIconListAdapter.ItemListener() {
            @Override
            public void onItemClick(View view) {
                try {
                    //recyclerView.getChildAdapterPosition(view)就是item对应的position
                    int position = rv_icon_list.getChildAdapterPosition(view);
                    // getChildAdapterPosition returns a negative value when the view has no
                    // adapter position, for example while it is being removed; such clicks are
                    // ignored.
                    if (position < 0) {
                        return;
                    }

                    // The icon's target activity is stored as a class name and resolved by
                    // reflection, so it must be a fully qualified name of a class in the app.
                    Class<?> targetActivity = Class.forName(iconAdapter.getIcons().get(position).getTargetActivity());
                    Intent intent = new Intent(activity, targetActivity);
                    activity.startActivity(intent);
                } catch (ClassNotFoundException e) {

                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Example: 16 common permitted icons show the expand control; 15 or fewer hide it.
        if (icons.size() > 15) {
            lv_open.setVisibility(View.VISIBLE);
        } else {
            lv_open.setVisibility(View.GONE);
        }
        // Reapplies the saved expanded state to the new adapter, so the grid keeps the state
        // chosen before the refresh.
        if (expanded) {

            tv_open.setText("收起");
            // Drawables are only loaded while the fragment is added, since the response can arrive
            // after it has been detached; the label text and adapter state are still set.
            if (isAdded()) {
                Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_up_green);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_open.setCompoundDrawables(drawable, null, null, null);
            }
            iconAdapter.setLimited(true);
        } else {

            tv_open.setText("展开");
            if (isAdded()) {
                Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_down_green);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_open.setCompoundDrawables(drawable, null, null, null);
            }
            iconAdapter.setLimited(false);
        }
        iconAdapter.notifyDataSetChanged();
        // Closes the indicator opened in loadPermissions.
        MainActivity.getInstance().dismissLoading();
    }

    @OnClick(R.id.lv_notification)
    public void rv_notification() {
        startActivity(new Intent(activity, NoticeListActivity.class));
    }

    @OnClick(R.id.lv_search)
    public void lv_search() {
        startActivity(new Intent(activity, SearchActivity.class));
    }

    @OnClick(R.id.iv_search)
    public void iv_search() {
        startActivity(new Intent(activity, SearchActivity.class));
    }

    @OnClick(R.id.mode)
    public void mode() {
        // Request code 11; onActivityResult reacts to result code 11 and does not check the
        // request code.
        startActivityForResult(new Intent(activity, FunctionActivity.class), 11);
    }

    /**
     * Does nothing until applyPermissions has run, because it reuses iconAdapter and
     * itemTouchHelper rather than creating them. The filtering and copying rules are the same as
     * in applyPermissions.
     */
    private void refreshIcons() {
        if (iconAdapter == null || itemTouchHelper == null) {
            return;
        }
        List<LocalIconBean> allIcons = LocalIconCache.getInstance().getAll();
        sortIcons(allIcons);
        icons = new ArrayList<>();
        for (int i = 0; i < allIcons.size(); i++) {
            if (allIcons.get(i).getHasPermission() && allIcons.get(i).getIsCommon()) {
                LocalIconBean local = new LocalIconBean();
                local.setName(allIcons.get(i).getName());
                local.setIcon(allIcons.get(i).getIcon());
                local.setTargetActivity(allIcons.get(i).getTargetActivity());
                local.setHasPermission(allIcons.get(i).getHasPermission());
                local.setPermission(allIcons.get(i).getPermission());
                local.setIsCommon(allIcons.get(i).getIsCommon());
                local.setOrder(allIcons.get(i).getOrder());
                icons.add(local);
            }
        }
        iconAdapter.setIcons(icons);
        iconAdapter.notifyDataSetChanged();
        // The existing drag callback is pointed at the adapter again after its icon list is
        // replaced.
        itemTouchHelper.setAdapter(iconAdapter);
        // The expand control is re-evaluated with the same more than 15 threshold, but expanded
        // and the adapter's limited flag are left unchanged.
        lv_open.setVisibility(icons.size() > 15 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no returned Intent is ignored, even when its result code is 11.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 11:
                refreshIcons();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.code)
    public void code() {
        startActivity(new Intent(activity, ShareCodeActivity.class));
    }

    @Override
    public void onDestroyView() {
        // All four observers are passed to disposeObserver when the view goes away, so the
        // view-writing callbacks are handed off before the bound views are released.
        BaseHttpObserver.disposeObserver(noticeObserver);
        BaseHttpObserver.disposeObserver(permissionObserver);
        BaseHttpObserver.disposeObserver(userInfoObserver);
        BaseHttpObserver.disposeObserver(curriculumObserver);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
}

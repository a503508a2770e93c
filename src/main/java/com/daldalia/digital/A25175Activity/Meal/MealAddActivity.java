/*
 * Lets a user build a meal order. It fetches a list of tenant entries using the token stored in
 * shared preferences and shows that list twice: as a left index list and as a main list. The
 * highlighted index row follows whichever main row is scrolled into view. The public
 * showSpecDialog takes a DishBean and opens a bottom dialog where a spec, an optional feed,
 * attributes and a quantity become a LocalTenantBean in LocalTenantCache, merged with an equal
 * entry when one exists. The bottom bar totals that cache, and a popup lists it beside date and
 * meal-type pickers; saving validates both choices, sends the cache and clears it on success.
 */
package com.daldalia.digital.A25175Activity.Meal;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.DateTimePickerDialog;
import com.daldalia.a25175utils.ScrollTopLayoutManager;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.TimeUtils;
import com.daldalia.digital.R;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Meal.LeftTenantListAdapter;
import com.daldalia.digital.A25175Adapter.Meal.LocalTenantListAdapter;
import com.daldalia.digital.A25175Adapter.Meal.MealAttributeListAdapter;
import com.daldalia.digital.A25175Adapter.Meal.TenantListAdapter;
import com.daldalia.digital.A25175Bean.Meal.DishBean;
import com.daldalia.digital.A25175Bean.Meal.LocalTenantBean;
import com.daldalia.digital.A25175Bean.Meal.TenantBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.MealManagerModel;
import com.daldalia.digital.permission.LocalTenantCache;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound by ButterKnife in onCreate; the popup, dialog and pickers are built by the init
 * methods and are reached only through the fields those methods fill, so those fields are null
 * until onCreate has run.
 */
public class MealAddActivity extends BaseActivity {

    @BindView(R.id.tenantList)
    RecyclerView rv_tenantList;//菜谱左侧

    /**
     * Main list adapter; it is given this activity so it can call back into it.
     */
    private TenantListAdapter tenantAdapter;//菜谱
    private LeftTenantListAdapter leftAdapter;//菜谱左侧

    @BindView(R.id.list)
    RecyclerView rv_list;//食堂

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tv_totalNum)
    TextView tv_totalNum;//共几件

    @BindView(R.id.tv_allPrice)
    TextView tv_allPrice;//合计

    @BindView(R.id.tv_totalItemNum)
    TextView tv_totalItemNum;//底部总件数

    @BindView(R.id.rv_bottom)
    RelativeLayout rv_bottom;//底部

    /**
     * Cart list inside the popup, refilled from LocalTenantCache each time the popup is opened.
     */
    private RecyclerView alltypes;

    private TextView confirmButton;//选定

    private TextView eatTimeView;//用餐日期
    private TextView typeView;//订餐类型
    /**
     * Popup showing the cart together with the date and meal-type fields; save() reads its chosen
     * values from those fields.
     */
    private PopupWindow sortPopup;

    private LocalTenantListAdapter localAdapter;
    private Dialog specDialog;//菜品规格弹窗
    private View specView;//菜品规格弹窗视图

    private DateTimePickerDialog dateTimePicker;
    private CommonPickerDialog mealTypePicker;

    private TagFlowLayout specFlowLayout;//菜品规格

    private TagFlowLayout feedsFlowLayout;//菜品加料


    /**
     * Sets the opacity of the whole activity window, where 1 is fully opaque and lower values let
     * what is behind show through.
     */
    public void setWindowAlpha(float f) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = f;
        getWindow().setAttributes(attributes);
    }

    /**
     * Index of the highlighted row in the left list; it starts at 0 to match the first bean, which
     * loadTenants flags as selected.
     */
    private int selectedPosition = 0;
    /**
     * True from a left-list tap until the main list next comes to rest, so the scroll started by
     * the tap does not move the highlight through onScrolled.
     */
    private boolean isScrolling = false;
    private void initList(){
        tenantAdapter = new TenantListAdapter(this);//订餐
        tenantAdapter.setMealAddActivity(this);
        rv_list.setLayoutManager(new ScrollTopLayoutManager(this));
        rv_list.setAdapter(tenantAdapter);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // State 0 is the idle scroll state; scroll-driven highlighting is turned back on
                // only once the scroll started by a tap has finished.
                if(isScrolling && newState == 0){
                    isScrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Picks the row to highlight from the first visible main row: if less than half of
                // it is still on screen the next row is chosen, otherwise that row itself.
                // Example: a 200px row whose bottom is at 60px gives 60 < 100, so position + 1 is
                // highlighted.
                if(!isScrolling){
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();//获取当前屏幕的第一项position
                    View view = layoutManager.getChildAt(firstVisibleItemPosition);
                    View view1 = layoutManager.findViewByPosition(firstVisibleItemPosition);
                    if(view1.getBottom()<view1.getHeight()/2 && firstVisibleItemPosition>=0){//当前项将要滚出屏幕
                        // At the last position there is no next row, so the highlight is left
                        // unchanged.
                        if (firstVisibleItemPosition >= layoutManager.getItemCount() - 1){
                            // 已经滚动到最底部
                            return;
                        }
                        selectTenant(firstVisibleItemPosition+1);
                    }else{
                        selectTenant(firstVisibleItemPosition);
                    }
                }
            }
        });

        leftAdapter = new LeftTenantListAdapter(this);
        rv_tenantList.setLayoutManager(new LinearLayoutManager(this));
        rv_tenantList.setAdapter(leftAdapter);
        leftAdapter.setListener(new LeftTenantListAdapter.LeftTenantClickListener(){

            @Override
            public void onItemClick(View view) {
                // Adapter position of the tapped child; it is negative when the view is not bound
                // to a position, and then the tap is ignored.
                int pos = rv_tenantList.getChildAdapterPosition(view);
                if(pos < 0){
                    return;
                }
                // The same index is used in both lists, which are filled from the same data in the
                // same order.
                rv_list.smoothScrollToPosition(pos);
                selectTenant(pos);

                // Set after selectTenant so the scroll events that follow leave this highlight
                // alone until the list is idle.
                isScrolling = true;
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // The token must already be read; onCreate does this before calling initList.
        loadTenants(token);
    }

    private void initSortPopup(){
        // Full screen width and two thirds of the screen height, e.g. a 1920px screen gives
        // 1280px. The popup is not focusable, so it does not take key focus from the activity.
        final View contentView = LayoutInflater.from(MealAddActivity.this).inflate(R.layout.popup_mall, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopup = new PopupWindow(contentView);
        sortPopup.setWidth(getResources().getDisplayMetrics().widthPixels);//宽
        sortPopup.setHeight(getResources().getDisplayMetrics().heightPixels*2/3);//高
        sortPopup.setFocusable(false);

        alltypes = contentView.findViewById(R.id.sort_list);//已点菜品
        localAdapter = new LocalTenantListAdapter(this);
        localAdapter.setActivity(this);
        alltypes.setLayoutManager(new LinearLayoutManager(this));
        alltypes.setAdapter(localAdapter);

        eatTimeView = contentView.findViewById(R.id.tv_eatTime);//用餐日期
        eatTimeView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Opens the picker on the date already shown, or on today when the field is empty.
                // The picker expects a date plus a time, so midnight is appended.
                dateTimePicker.showAtDateText(StringUtils.isEmpty(eatTimeView.getText().toString()) ? (DateUtils.getCurrentDate("-", "-", "") +" 00:00") : (eatTimeView.getText().toString() +" 00:00"));
            }
        });

        typeView = contentView.findViewById(R.id.tv_type);//订餐类型;
        typeView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The picker always opens with the first meal type as its starting item, whatever
                // type is currently shown.
                PickerItem current = new PickerItem();
                current.setName("早餐");
                current.setId("早餐");
                mealTypePicker.showWithItem(current);
            }
        });

        TextView close = contentView.findViewById(R.id.close);//关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopup.dismiss();
            }
        });

        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }

    /**
     * Builds the dish option dialog once; showSpecDialog later refills the same views for each
     * dish. The layout params are read after setContentView, which gives specView parent params.
     * The bottom gravity and the transparent window background leave only the layout's own shape
     * visible.
     */
    private void initSpecDialog(){
        specView = View.inflate(this, R.layout.popup_meal_spec, null);
        specDialog = new Dialog(this, R.style.BottomDialog);
        specDialog.setContentView(specView);
        ViewGroup.LayoutParams params = specView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels*2/3;
        specView.setLayoutParams(params);
        specDialog.getWindow().setGravity(Gravity.BOTTOM);
        specDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        specDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dishPicView = specView.findViewById(R.id.dishPic);
        dishNameView = specView.findViewById(R.id.tv_dishName);
        priceView = specView.findViewById(R.id.tv_price);
        reduceButton = specView.findViewById(R.id.jian);
        numView = specView.findViewById(R.id.tv_num);
        addButton = specView.findViewById(R.id.add);
        specFlowLayout = specView.findViewById(R.id.rv_specList);
        attrRv = specView.findViewById(R.id.rv_attributesList);
        feedsFlowLayout = specView.findViewById(R.id.rv_feedsList);
        confirmButton = specView.findViewById(R.id.tv_confirm);

        ImageView close = specView.findViewById(R.id.close);//关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                specDialog.dismiss();
            }
        });
    }

    private void initDatePicker(){
        // The upper bound is the end of today, so no future date can be picked; the lower bound is
        // fixed.
        String secondStr = DateUtils.getCurrentDate("-", "-", "")+" 23:59";

        dateTimePicker = new DateTimePickerDialog(this, new DateTimePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(long timeInMillis) {
                String timeStr = TimeUtils.formatTime(timeInMillis, true);
                // The formatted value holds a date and a time separated by a space. Cutting at the
                // last space keeps only the date, which save() later extends with 00:00:00.
                eatTimeView.setText(timeStr.substring(0, timeStr.lastIndexOf(" ")));
            }
        }, "1980-01-01 00:00", secondStr,
                "用餐日期");


        dateTimePicker.setCancelable(true);
        // Only the year, month and day wheels are shown.
        dateTimePicker.setTimeVisible(false);
        dateTimePicker.setDayVisible(true);
        dateTimePicker.setScrollLoop(false);
        dateTimePicker.setShowAnimation(true);
    }

    private void initMealTypePicker(){

        // Each of the three meal types has an id equal to its name, so the chosen name shown in
        // typeView is what save() sends as the type.
        List<PickerItem> thirdItems = new ArrayList<>();
        PickerItem thirdItem1 = new PickerItem();
        thirdItem1.setId("早餐");
        thirdItem1.setName("早餐");
        thirdItems.add(thirdItem1);

        PickerItem thirdItem2 = new PickerItem();
        thirdItem2.setId("午餐");
        thirdItem2.setName("午餐");
        thirdItems.add(thirdItem2);

        PickerItem thirdItem3 = new PickerItem();
        thirdItem3.setId("晚餐");
        thirdItem3.setName("晚餐");
        thirdItems.add(thirdItem3);

        mealTypePicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                typeView.setText(item.getName());
            }
        }, thirdItems);
        mealTypePicker.setCancelableDialog(true);
        mealTypePicker.setScrollLoop(false);
        mealTypePicker.setAnimationEnabled(true);
    }


    private String token;

    private BaseHttpObserver<List<TenantBean>> tenantObserver;
    /**
     * Any request still pending from an earlier call is disposed first, so only the latest
     * response updates the lists.
     */
    private void loadTenants(String token){
        showLoading("");
        BaseHttpObserver.disposeObserver(tenantObserver);
        tenantObserver = new BaseHttpObserver<List<TenantBean>>() {
            @Override
            public void next(List<TenantBean> data, int code) {
                // A non-empty list fills both adapters and flags the first bean as selected,
                // matching the starting selectedPosition of 0; an empty list shows the empty text
                // and hides the main list.
                if(data.size()>0){
                    tenantAdapter.setTenants(data);
                    tenantAdapter.notifyDataSetChanged();
                    data.get(0).setSelect(true);
                    leftAdapter.setTenants(data);
                    leftAdapter.notifyDataSetChanged();

                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }else{
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        MealManagerModel.getInstance().tenantList(token, tenantObserver);
    }

    /**
     * Moves the left-list highlight. It clears the flag on the old bean, stores the new index,
     * sets the flag on the new bean and redraws just those two rows. Passing the current index
     * does nothing. Example: moving from 2 to 5 redraws rows 2 and 5 and scrolls the left list
     * until row 5 is in view.
     */
    private void selectTenant(int pos){
        if(selectedPosition != pos){
            rv_tenantList.smoothScrollToPosition(pos);
            ((TenantBean) leftAdapter.getTenants().get(selectedPosition)).setSelect(false);
            leftAdapter.notifyItemChanged(selectedPosition);


            selectedPosition = pos;

            ((TenantBean) leftAdapter.getTenants().get(selectedPosition)).setSelect(true);
            leftAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * Attribute adapter for the dish shown last, rebuilt on every showSpecDialog call; confirm
     * reads its selected ids and names.
     */
    private MealAttributeListAdapter attrAdapter;

    private TextView dishNameView;
    private TextView priceView;
    private TextView reduceButton;
    private TextView numView;
    private TextView addButton;

    private RecyclerView attrRv;

    /**
     * Index of the chosen feed in the current dish's feed list, set when confirm is pressed.
     */
    private int feedIndex;

    /**
     * Index of the chosen spec in the current dish's spec list, set when confirm is pressed.
     */
    private int specIndex;
    /**
     * Collects the text describing the chosen options; it is replaced with a new builder on each
     * confirm.
     */
    private StringBuilder chooseBuilder = new StringBuilder();

    private ImageView dishPicView;
    /**
     * Refills the shared dialog for one dish and shows it: picture, name, base price, a count of
     * 1, single-choice tag lists of specs and feeds, and a multi-select attribute list. Each click
     * listener is replaced on every call, so the buttons always act on the dish shown last.
     */
    public void showSpecDialog(DishBean dishBean){
        RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.img_shoes));
        Glide.with(this)
                .load(dishBean.getDishPic())
                .apply(options)
                .into(dishPicView);
        dishNameView.setText(dishBean.getDishName());
        priceView.setText("￥"+dishBean.getPrice());
        numView.setText("1");

        LayoutInflater mInflater = LayoutInflater.from(this);
        // At most one spec can be chosen, which lets confirm read the selection as a single
        // number.
        specFlowLayout.setMaxSelectCount(1);
        specFlowLayout.setAdapter(new TagAdapter(dishBean.getSpecsList()) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.list_meal_specs_select,
                        specFlowLayout, false);
                DishBean.SpecsListBean spec = (DishBean.SpecsListBean)o;
                tv.setText(spec.getSpecsName()+"：￥"+spec.getSpecsPrice());
                return tv;

            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        });

        // Likewise at most one feed can be chosen.
        feedsFlowLayout.setMaxSelectCount(1);
        feedsFlowLayout.setAdapter(new TagAdapter(dishBean.getFeeds()) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.list_meal_specs_select,
                        feedsFlowLayout, false);
                DishBean.FeedsBean feeds = (DishBean.FeedsBean)o;
                tv.setText(feeds.getRaiseName()+"：￥"+feeds.getRaisePrice());
                return tv;

            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        });

        attrAdapter = new MealAttributeListAdapter(this);
        attrAdapter.setMultiSelect(true);
        attrAdapter.setAttributes(dishBean.getAttributes());//属性
        attrRv.setLayoutManager(new LinearLayoutManager(this));
        attrRv.setAdapter(attrAdapter);

        // A decrease below 1 is refused with a message, so the count never drops under 1.
        reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //减
                if(!StringUtils.isEmpty(numView.getText().toString())){
                    int num = Integer.parseInt(numView.getText().toString())-1;
                    if(num<1){
                        ToastUtils.show("至少购买1份！");
                    }else{
                        numView.setText(num+"");
                    }
                }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加
                if(!StringUtils.isEmpty(numView.getText().toString())){
                    int num = Integer.parseInt(numView.getText().toString())+1;
                    numView.setText(num+"");
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // A spec and attributes are required and a feed is optional. The entry is stored
                // only when both required choices exist; otherwise a message names the first one
                // missing.
                chooseBuilder = new StringBuilder();

                LocalTenantBean tenant = new LocalTenantBean();
                tenant.setDishId(dishBean.getDishId());
                tenant.setDishNum(numView.getText().toString());
                tenant.setDishName(dishBean.getDishName());
                tenant.setDishPic(dishBean.getDishPic());

                Float.parseFloat(dishBean.getPrice());
                if(specFlowLayout.getSelectedList().size()>0){
                    // The selected set prints as e.g. "[2]"; removing the brackets leaves the
                    // index 2. This relies on the maximum of one selected spec.
                    specIndex = Integer.parseInt(specFlowLayout.getSelectedList().toString().replace("[", "").replace("]", ""));

                    tenant.setSpecsId(((DishBean.SpecsListBean) dishBean.getSpecsList().get(specIndex)).getSpecsId());
                    // The unit price starts from the spec price, not the dish's base price, and
                    // gains the feed's extra price when a feed is chosen: spec 12.5 with feed 2
                    // gives 14.5.
                    float price = Float.parseFloat(((DishBean.SpecsListBean) dishBean.getSpecsList().get(specIndex)).getSpecsPrice());
                    chooseBuilder.append(((DishBean.SpecsListBean) dishBean.getSpecsList().get(specIndex)).getSpecsName());
                    if(feedsFlowLayout.getSelectedList().size()>0){
                        feedIndex = Integer.parseInt(feedsFlowLayout.getSelectedList().toString().replace("[", "").replace("]", ""));
                        List<String> strings = new ArrayList<>();
                        strings.add(((DishBean.FeedsBean) dishBean.getFeeds().get(feedIndex)).getFeedId());
                        tenant.setFeedIds(strings);
                        price += Float.parseFloat(((DishBean.FeedsBean) dishBean.getFeeds().get(feedIndex)).getRaisePrice());
                        chooseBuilder.append("/"+((DishBean.FeedsBean) dishBean.getFeeds().get(feedIndex)).getRaiseName());
                    }

                    // The line total is the unit price times the count, e.g. 14.5 × 3 gives 43.5;
                    // both values are stored as strings.
                    tenant.setItemPrice(price *Integer.parseInt(numView.getText().toString())+"");
                    tenant.setPrice(price+"");


                    if(attrAdapter.getSelectedIds().size()>0){
                        tenant.setAttributeDetailIds(attrAdapter.getSelectedIds());
                        // Attribute names print as "[a, b]". Removing the brackets and spaces
                        // turns the choose text into e.g. "spec/feed/a,b", or "spec/a,b" without a
                        // feed. Spaces inside the names are removed as well.
                        chooseBuilder.append("/"+attrAdapter.getSelectedNames().toString().replace("[", "").replace("]", "").replace(" ", ""));


                        tenant.setChoose(chooseBuilder.toString());
                        // An entry for the same dish with the same choose text is merged: the
                        // counts add up and the line total is recomputed from the new unit price.
                        // Example: 2 in the cache plus 3 now at 14.5 gives 5 and 72.5. Otherwise
                        // the new entry is inserted.
                        LocalTenantBean exist = LocalTenantCache.getInstance().getByDishIdAndChoose(tenant.getDishId(), tenant.getChoose());
                        if(exist == null){
                            LocalTenantCache.getInstance().insert(tenant);
                        }else{
                            int num = Integer.parseInt(exist.getDishNum())+ Integer.parseInt(tenant.getDishNum());
                            // 单价乘以合并后的总份数
                            price = Float.parseFloat(tenant.getPrice())*num;
                            exist.setDishNum(num+"");
                            exist.setItemPrice(price+"");
                            LocalTenantCache.getInstance().update(exist);
                        }

                        // Totals are refreshed before the dialog closes so the bottom bar matches
                        // the cache.
                        refreshTotal();

                        specDialog.dismiss();

                    }else{
                        ToastUtils.show("请选择属性！");
                    }
                }else{
                    ToastUtils.show("请选择规格！");
                }

            }
        });

        specDialog.show();
    }

    /**
     * The badge shows the number of cache entries, while the other texts show the sum of their
     * counts and line totals. Example: entries of 2 at 29.0 and 3 at 43.5 show 2 entries, 5 items
     * and 72.5.
     */
    public void refreshTotal(){
        tv_totalItemNum.setText(LocalTenantCache.getInstance().getAll().size()+"");
        int totalNum = 0;
        float totalPrice = 0.0f;
        for(LocalTenantBean local : LocalTenantCache.getInstance().getAll()){
            totalNum += Integer.parseInt(local.getDishNum());
            totalPrice += Float.parseFloat(local.getItemPrice());
        }
        tv_totalNum.setText("共"+totalNum+"件");
        tv_allPrice.setText("合计：￥"+totalPrice);
    }

    /**
     * Redraws the whole main list; it is public so objects holding this activity can call it.
     */
    public void refreshTenantList(){
        tenantAdapter.notifyDataSetChanged();
    }

    public void back(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes the tenant list request before the base class teardown.
        BaseHttpObserver.disposeObserver(tenantObserver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_add);
        // Binding must come before initList, which uses the bound lists.
        ButterKnife.bind(this);

        SpUtils spUtils = SpUtils.getInstance(this);
        // Read before initList because initList loads the list with this token; it is null when
        // none is stored.
        token= spUtils.getString("digital_token", null);

        initList();

        // The dialog, pickers and popup are created once here and reused for the life of the
        // screen.
        initSpecDialog();
        initDatePicker();
        initMealTypePicker();
        initSortPopup();

        // Shows totals for any items already in the cache when the screen opens.
        refreshTotal();
    }

    private BaseHttpObserver<String> saveObserver;
    /**
     * Sends the cart with the use time and meal type, disposing any earlier save first. On success
     * the cache is emptied, the totals reset, the popup closed and the main list redrawn.
     */
    private void saveCart2(String token, String useTime, String eatType, List<LocalTenantBean> cart){
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int code) {
                ToastUtils.show("保存成功！");
                LocalTenantCache.getInstance().deleteAll();
                refreshTotal();
                sortPopup.dismiss();
                tenantAdapter.notifyDataSetChanged();
            }
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        MealManagerModel.getInstance().saveCart(token, useTime, eatType, cart, saveObserver);
    }

    /**
     * Opens the cart popup with the current cache contents. The offset-and-gravity form of
     * showAsDropDown needs API 19, so on older versions the popup is not shown, and update() only
     * acts on a popup that is showing.
     */
    @OnClick(R.id.rv)
    public void rv(){
        localAdapter.setItems(LocalTenantCache.getInstance().getAll());
        localAdapter.notifyDataSetChanged();
        if(sortPopup != null){
            if(Build.VERSION.SDK_INT >= 19){
                sortPopup.showAsDropDown(rv_bottom, -135, 10, Gravity.TOP);
            }
            sortPopup.update();
        }
    }

    /**
     * Checks the meal type and then the date, opening the popup when either is missing so the user
     * can fill it in, and then requires a non-empty cache. The date gets 00:00:00 appended to form
     * the use time.
     */
    @OnClick(R.id.save)
    public void save(){
        if(StringUtils.isEmpty(typeView.getText().toString())){
            ToastUtils.show("请选择订餐类型！");
            rv();
            return;
        }
        if(StringUtils.isEmpty(eatTimeView.getText().toString())){
            ToastUtils.show("请选择用餐日期！");
            rv();
            return;
        }
        if(LocalTenantCache.getInstance().getAll().size() > 0){
            saveCart2(token, eatTimeView.getText().toString()+" 00:00:00", typeView.getText().toString(), LocalTenantCache.getInstance().getAll());
        }else{
            ToastUtils.show("请至少选择一件菜品！");
        }
    }
}

/*
 * Runs a screen that creates a new dish or edits an existing one. It collects a name, price,
 * picture, on/off status and order type, plus three lists: specs, price add-ons (feeds), and
 * attributes that each carry detail entries. onCreate reads the stored token and the "isEdit"
 * extra, prefills the form from the passed DishBean when editing, starts the order-type request
 * and builds the bottom dialogs once. Each dialog's confirm button appends to an activity list and
 * rebinds that list's tag view; a picked photo is compressed and uploaded, and the returned URL is
 * kept. Save checks the name and type, then sends everything to the add or the edit request; each
 * new request disposes the previous observer, and onDestroy disposes all three.
 */
package com.daldalia.digital.A25175Activity.Meal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.R;
import com.daldalia.digital.A25175Adapter.Meal.MealAttributeListAdapter;
import com.daldalia.digital.A25175Bean.Meal.DishBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Bean.System.FileBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.MealManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoActivity;

/**
 * Extends the photo library's activity so a pick result comes back through takeSuccess, takeCancel
 * and takeFail, which are overridden below.
 */
public class MealDishAddActivity extends TakePhotoActivity {

    /**
     * Taken from getTakePhoto in onCreate, and given the compression settings again before each
     * pick.
     */
    private org.devio.takephoto.app.TakePhoto photoTaker;

    @BindView(R.id.et_dishName)
    MyEditText et_dishName;
    @BindView(R.id.et_price)
    MyEditText et_price;
    @BindView(R.id.img_select)
    ImageView img_select;


    /**
     * Widgets inside the four dialogs, filled by the init*Dialog methods; the show* methods and
     * click handlers read them, so the init methods must run first, as onCreate does.
     */
    private TextView specsTitle, specsConfirm;
    private MyEditText specsNameEdit, specsPriceEdit;
    private TextView feedsTitle, feedsConfirm;
    private MyEditText feedsNameEdit, feedsPriceEdit;
    private TextView attributesTitle, attributesConfirm;
    private MyEditText attributeNameEdit;
    private TextView attributeDetailTitle, attributeDetailConfirm;
    private MyEditText attributeDetailNameEdit;

    /**
     * Each dialog is built once and reused; its entry fields are cleared only after a successful
     * confirm.
     */
    private Dialog specsDialog, feedsDialog, attributesDialog, attributeDetailDialog;
    private View editSpecsView, feedsView, attributesView, attributeDetailView;

    @BindView(R.id.rv_specList)
    TagFlowLayout rv_specList;
    @BindView(R.id.feedsList)
    TagFlowLayout rv_feedsList;
    @BindView(R.id.rv_attributesList)
    RecyclerView rv_attributesList;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_orderType)
    TextView tv_orderType;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.sw_dishStatus)
    Switch sw_dishStatus;

    /**
     * Drives rv_attributesList; it is handed the attributes list whenever that list changes or is
     * replaced.
     */
    private MealAttributeListAdapter attributeAdapter;
    /**
     * Flow inside the attributes dialog that lists the pending detail entries of the attribute
     * being composed.
     */
    private TagFlowLayout attributeDetailFlow;

    /**
     * Stays null until the order-type request returns at least one type; setTv_orderType uses null
     * to show the hint instead of a picker.
     */
    private CommonPickerDialog orderTypePicker;

    /**
     * An empty string means no picture; set from the dish in edit mode or from the upload result,
     * and sent as dishPic on save.
     */
    private String imageUrl = "";//上传图片结果
    /**
     * "1" means the switch is on and "0" means off; kept in step with sw_dishStatus by its
     * listener.
     */
    private String dishStatus = "1";
    private String accessToken;
    /**
     * Both stay empty until types load; save refuses an empty orderTypeId.
     */
    private String orderTypeId = "", orderTypeName = "";
    /**
     * Set only in edit mode, from the "id" extra, and passed to editDish2.
     */
    private String dishId;
    /**
     * In edit mode this and the spec and feed lists are replaced by the bean's own lists, so added
     * entries go into those lists.
     */
    private List<DishBean.AttributesBean> attributes = new ArrayList<>();
    private List<DishBean.SpecsListBean> specsList = new ArrayList<>();
    private List<DishBean.FeedsBean> feedsList = new ArrayList<>();
    /**
     * Details for the attribute currently being composed; handed to that attribute on confirm and
     * then swapped for a fresh list.
     */
    private List<DishBean.AttributesBean.DetailListBean> attributeDetails = new ArrayList<>();
    private boolean isEdit = false;
    private DishBean editingDish;

    /**
     * One observer per request kind; each is disposed before its replacement is created and again
     * in onDestroy.
     */
    private BaseHttpObserver<String> saveDishObserver;
    private BaseHttpObserver<List<FileBean>> uploadObserver;
    private BaseHttpObserver<List<DictBean>> orderTypeObserver;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_dish_add);
        ButterKnife.bind(this);

        photoTaker = getTakePhoto();
        // The token may be null if nothing is stored; it is passed unchanged to every request.
        accessToken = SpUtils.getInstance(this).getString("digital_token", null);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            dishId = getIntent().getStringExtra("id");
            // Edit mode expects the caller to put the dish in the "bean" extra; every prefill step
            // below reads from it.
            editingDish = (DishBean) getIntent().getSerializableExtra("bean");
            tv_toolbar.setText("编辑菜品");
            et_dishName.setText(editingDish.getDishName());
            et_price.setText(editingDish.getPrice());
            dishStatus = editingDish.getDishStatus();
            // Any status other than "1" shows the switch off; this runs before the listener is
            // attached below, so the prefill fires no callback and dishStatus keeps the value just
            // read.
            if (dishStatus.equals("1")) {
                sw_dishStatus.setChecked(true);
            } else {
                sw_dishStatus.setChecked(false);
            }
            // With no stored picture the select placeholder is shown; otherwise the existing URL
            // is kept, so saving without a new pick keeps the current picture.
            if (StringUtils.isEmpty(editingDish.getDishPic())) {
                img_select.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
            } else {
                img_select.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                imageUrl = editingDish.getDishPic();
                RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.img_shoes));
                Glide.with(this).load(editingDish.getDishPic()).apply(options).into(img);
            }
            final LayoutInflater inflater = LayoutInflater.from(MealDishAddActivity.this);
            // The bean's spec list becomes the working list, so the adapter and later confirms in
            // the spec dialog use that same list.
            specsList = editingDish.getSpecsList();
            rv_specList.setAdapter(new TagAdapter(specsList) {
                @Override
                public View getView(FlowLayout parent, final int position, Object object) {
                    TextView tagView = (TextView) inflater.inflate(R.layout.list_meal_specs, rv_specList, false);
                    DishBean.SpecsListBean specsListBean = (DishBean.SpecsListBean) object;
                    // Each tag reads as name, a full-width colon, the yuan sign and the price,
                    // e.g. "Large：￥5".
                    tagView.setText(specsListBean.getSpecsName() + "：￥" + specsListBean.getSpecsPrice());
                    return tagView;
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
            // Same pattern as the specs: the bean's feed list becomes the working list and each
            // tag shows the add-on name and price.
            feedsList = editingDish.getFeeds();
            rv_feedsList.setAdapter(new TagAdapter(feedsList) {
                @Override
                public View getView(FlowLayout parent, final int position, Object object) {
                    TextView tagView = (TextView) inflater.inflate(R.layout.list_meal_specs, rv_feedsList, false);
                    DishBean.FeedsBean feedsBean = (DishBean.FeedsBean) object;
                    tagView.setText(feedsBean.getRaiseName() + "：￥" + feedsBean.getRaisePrice());
                    return tagView;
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
        } else {
            tv_toolbar.setText("新增菜品");
        }
        // The request returns asynchronously; until it does, orderTypePicker is null and tapping
        // the type shows the hint.
        loadOrderTypes(accessToken);

        initSpecsDialog();
        initFeedsDialog();
        // initAttributesDialog reads isEdit and editingDish to load the bean's attributes, so it
        // has to run after the edit prefill above.
        initAttributesDialog();

        // Keeps dishStatus in step with the switch; save reads the field, not the switch.
        sw_dishStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dishStatus = "1";
                } else {
                    dishStatus = "0";
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Observers are disposed before the activity is torn down, so a late response does not
        // touch destroyed views.
        BaseHttpObserver.disposeObserver(saveDishObserver);
        BaseHttpObserver.disposeObserver(uploadObserver);
        BaseHttpObserver.disposeObserver(orderTypeObserver);
        super.onDestroy();
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.img_select)
    public void img_select() {
        configureTakePhoto(photoTaker);
        photoTaker.onPickMultiple(1);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < result.getImages().size(); i++) {
            paths.add(((TImage) result.getImages().get(i)).getCompressPath());
            uploadImage(accessToken, paths);
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @OnClick(R.id.img)
    public void img() {
        configureTakePhoto(photoTaker);
        photoTaker.onPickMultiple(1);
    }

    @OnClick(R.id.tv_orderType)
    public void setTv_orderType() {
        if (orderTypePicker != null) {
            PickerItem bean = new PickerItem();
            bean.setId(orderTypeId);
            bean.setName(orderTypeName);
            orderTypePicker.showWithItem(bean);
        } else {
            ToastUtils.show("请先添加菜品类型！");
        }
    }

    //保存菜品
    @OnClick(R.id.save)
    public void save() {
        if (StringUtils.isEmpty(et_dishName.getText().toString())) {
            ToastUtils.show("请输入菜品名称！");
        } else if (StringUtils.isEmpty(orderTypeId)) {
            ToastUtils.show("请选择菜品类型！");
        } else if (isEdit) {//编辑菜品
            editDish2(accessToken, dishId, et_dishName.getText().toString(), imageUrl, dishStatus, orderTypeId,
                    et_price.getText().toString(), attributes, specsList, feedsList);
        } else {//新增菜品
            addDish2(accessToken, et_dishName.getText().toString(), imageUrl, dishStatus, orderTypeId,
                    et_price.getText().toString(), attributes, specsList, feedsList);
        }
    }

    @OnClick(R.id.add_specs)
    public void add_specs() {
        showSpecsDialog();
    }

    @OnClick(R.id.add_feeds)
    public void add_feeds() {
        showFeedsDialog();
    }

    @OnClick(R.id.add_attributes)
    public void add_attributes() {
        showAttributesDialog();
    }

    //价格加一
    @OnClick(R.id.add)
    public void add() {
        if (!StringUtils.isEmpty(et_price.getText().toString())) {
            float num = Float.parseFloat(et_price.getText().toString()) + 1;
            et_price.setText(num + "");
        } else {
            et_price.setText(1 + "");
        }
    }

    //价格减一
    @OnClick(R.id.jian)
    public void jian() {
        if (!StringUtils.isEmpty(et_price.getText().toString())) {
            float num = Float.parseFloat(et_price.getText().toString()) - 1;
            if (num >= 0) {
                et_price.setText(num + "");
            } else {
                ToastUtils.show("金额不能为负！");
            }
        } else {
            ToastUtils.show("金额不能为负！");
        }
    }

    //规格弹窗
    private void initSpecsDialog() {
        editSpecsView = View.inflate(this, R.layout.popup_add_specs, null);
        specsDialog = new Dialog(this, R.style.BottomDialog);
        specsDialog.setContentView(editSpecsView);
        ViewGroup.LayoutParams params = editSpecsView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        editSpecsView.setLayoutParams(params);
        specsDialog.getWindow().setGravity(Gravity.BOTTOM);
        specsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        specsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        specsNameEdit = editSpecsView.findViewById(R.id.et_specsName);
        specsPriceEdit = editSpecsView.findViewById(R.id.et_price);
        // The plus and minus buttons follow the same rules as the main price field: empty becomes
        // "1", and a result below zero is refused with a toast.
        editSpecsView.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(specsPriceEdit.getText().toString())) {
                    float num = Float.parseFloat(specsPriceEdit.getText().toString()) + 1;
                    specsPriceEdit.setText(num + "");
                } else {
                    specsPriceEdit.setText(1 + "");
                }
            }
        });
        editSpecsView.findViewById(R.id.jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(specsPriceEdit.getText().toString())) {
                    float num = Float.parseFloat(specsPriceEdit.getText().toString()) - 1;
                    if (num >= 0) {
                        specsPriceEdit.setText(num + "");
                    } else {
                        ToastUtils.show("金额不能为负！");
                    }
                } else {
                    ToastUtils.show("金额不能为负！");
                }
            }
        });
        // The view with id close serves both as the dialog's title text and as its close button;
        // closing keeps any typed text.
        specsTitle = (TextView) editSpecsView.findViewById(R.id.close);
        specsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specsDialog.dismiss();
            }
        });

        specsConfirm = (TextView) editSpecsView.findViewById(R.id.confirm);

    }

    private void showSpecsDialog() {
        // The title and confirm listener are set on every show; setOnClickListener replaces the
        // earlier listener, so only one handler is active.
        specsTitle.setText("新增规格");
        specsDialog.show();

        specsConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a name first, then a price; on success a new spec is appended to
                // specsList and a new TagAdapter is bound, which redraws the whole flow.
                if (StringUtils.isEmpty(specsNameEdit.getText().toString())) {
                    ToastUtils.show("请输入规格名称！");
                } else if (!StringUtils.isEmpty(specsPriceEdit.getText().toString())) {
                    DishBean.SpecsListBean specs = new DishBean.SpecsListBean();
                    specs.setSpecsName(specsNameEdit.getText().toString());
                    specs.setSpecsPrice(specsPriceEdit.getText().toString());
                    specsList.add(specs);
                    final LayoutInflater inflater = LayoutInflater.from(MealDishAddActivity.this);
                    rv_specList.setAdapter(new TagAdapter(specsList) {
                        @Override
                        public View getView(FlowLayout parent, final int position, Object object) {
                            TextView tagView = (TextView) inflater.inflate(R.layout.list_meal_specs, rv_specList, false);
                            DishBean.SpecsListBean specsListBean = (DishBean.SpecsListBean) object;
                            tagView.setText(specsListBean.getSpecsName() + "：￥" + specsListBean.getSpecsPrice());
                            return tagView;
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
                    specsDialog.dismiss();
                    // Fields are cleared after the dialog is dismissed, so the next open starts
                    // empty; a rejected confirm keeps the dialog and its text.
                    specsNameEdit.setText("");
                    specsPriceEdit.setText("");
                } else {
                    ToastUtils.show("请输入价格！");
                }
            }
        });
    }

    //添加加价项
    private void initFeedsDialog() {
        // Reuses the spec dialog's layout, so the name and price fields, the plus and minus
        // buttons and the close/confirm views have the same ids as in the spec dialog.
        feedsView = View.inflate(this, R.layout.popup_add_specs, null);
        feedsDialog = new Dialog(this, R.style.BottomDialog);
        feedsDialog.setContentView(feedsView);
        ViewGroup.LayoutParams params = feedsView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        feedsView.setLayoutParams(params);
        feedsDialog.getWindow().setGravity(Gravity.BOTTOM);
        feedsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        feedsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        feedsNameEdit = feedsView.findViewById(R.id.et_specsName);
        feedsPriceEdit = feedsView.findViewById(R.id.et_price);
        feedsView.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(feedsPriceEdit.getText().toString())) {
                    float num = Float.parseFloat(feedsPriceEdit.getText().toString()) + 1;
                    feedsPriceEdit.setText(num + "");
                } else {
                    feedsPriceEdit.setText(1 + "");
                }
            }
        });
        feedsView.findViewById(R.id.jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(feedsPriceEdit.getText().toString())) {
                    float num = Float.parseFloat(feedsPriceEdit.getText().toString()) - 1;
                    if (num >= 0) {
                        feedsPriceEdit.setText(num + "");
                    } else {
                        ToastUtils.show("金额不能为负！");
                    }
                } else {
                    ToastUtils.show("金额不能为负！");
                }
            }
        });
        feedsTitle = (TextView) feedsView.findViewById(R.id.close);
        feedsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedsDialog.dismiss();
            }
        });

        feedsConfirm = (TextView) feedsView.findViewById(R.id.confirm);

    }

    private void showFeedsDialog() {
        // Same flow as the spec dialog, but confirmed entries become FeedsBean items in feedsList,
        // shown in rv_feedsList.
        feedsTitle.setText("新增加价项");
        feedsDialog.show();

        feedsConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a name first, then a price; the entry is appended and the flow redrawn
                // by binding a new adapter, then both fields are cleared.
                if (StringUtils.isEmpty(feedsNameEdit.getText().toString())) {
                    ToastUtils.show("请输入加价项名称！");
                } else if (!StringUtils.isEmpty(feedsPriceEdit.getText().toString())) {
                    DishBean.FeedsBean specs = new DishBean.FeedsBean();
                    specs.setRaiseName(feedsNameEdit.getText().toString());
                    specs.setRaisePrice(feedsPriceEdit.getText().toString());
                    feedsList.add(specs);
                    final LayoutInflater inflater = LayoutInflater.from(MealDishAddActivity.this);
                    rv_feedsList.setAdapter(new TagAdapter(feedsList) {
                        @Override
                        public View getView(FlowLayout parent, final int position, Object object) {
                            TextView tagView = (TextView) inflater.inflate(R.layout.list_meal_specs, rv_feedsList, false);
                            DishBean.FeedsBean feedsBean = (DishBean.FeedsBean) object;
                            tagView.setText(feedsBean.getRaiseName() + "：￥" + feedsBean.getRaisePrice());
                            return tagView;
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
                    feedsDialog.dismiss();
                    feedsNameEdit.setText("");
                    feedsPriceEdit.setText("");
                } else {
                    ToastUtils.show("请输入价格！");
                }
            }
        });
    }

    //增加属性项弹窗
    private void initAttributesDialog() {
        // Besides building the dialog, sets up the page's attribute RecyclerView and, in edit
        // mode, loads the bean's attributes into it.
        attributesView = View.inflate(this, R.layout.popup_add_attributes, null);
        attributesDialog = new Dialog(this, R.style.BottomDialog);
        attributesDialog.setContentView(attributesView);
        ViewGroup.LayoutParams params = attributesView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        attributesView.setLayoutParams(params);
        attributesDialog.getWindow().setGravity(Gravity.BOTTOM);
        attributesDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        attributesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        attributeAdapter = new MealAttributeListAdapter(this);
        rv_attributesList.setLayoutManager(new LinearLayoutManager(this));
        rv_attributesList.setAdapter(attributeAdapter);
        if (isEdit) {
            // The bean's attribute list becomes the working list, so attributes confirmed later
            // are appended to it.
            attributes = editingDish.getAttributes();
            attributeAdapter.setAttributes(attributes);
            attributeAdapter.notifyDataSetChanged();
        }
        attributeNameEdit = attributesView.findViewById(R.id.et_attributeName);
        // The detail dialog is built here so it exists before the add_detail button below can open
        // it.
        initAttributeDetailDialog();
        ((TextView) attributesView.findViewById(R.id.add_detail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAttributeDetailDialog();
            }
        });
        attributeDetailFlow = (TagFlowLayout) attributesView.findViewById(R.id.rv_detailList);

        attributesTitle = (TextView) attributesView.findViewById(R.id.close);
        attributesTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attributesDialog.dismiss();
            }
        });

        attributesConfirm = (TextView) attributesView.findViewById(R.id.confirm);

    }

    private void showAttributesDialog() {
        // The title and confirm listener are reset on each show, as in the other dialogs.
        attributesTitle.setText("新增属性");
        attributesDialog.show();

        attributesConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required; an attribute can be confirmed with an empty detail
                // list.
                if (StringUtils.isEmpty(attributeNameEdit.getText().toString())) {
                    ToastUtils.show("请输入名称！");
                } else {
                    DishBean.AttributesBean bean = new DishBean.AttributesBean();
                    bean.setAttributeName(attributeNameEdit.getText().toString());
                    // The pending detail list becomes this attribute's list, so details confirmed
                    // earlier in this dialog belong to it.
                    bean.setDetailList(attributeDetails);
                    attributes.add(bean);
                    attributeAdapter.setAttributes(attributes);
                    attributeAdapter.notifyDataSetChanged();
                    attributesDialog.dismiss();
                    attributeNameEdit.setText("");

                    // A fresh list replaces the pending one so that later details go to the next
                    // attribute, and the flow is rebound to it so the dialog shows no details.
                    attributeDetails = new ArrayList<>();
                    final LayoutInflater inflater = LayoutInflater.from(MealDishAddActivity.this);
                    attributeDetailFlow.setAdapter(new TagAdapter(attributeDetails) {
                        @Override
                        public View getView(FlowLayout parent, final int position, Object object) {
                            TextView tagView = (TextView) inflater.inflate(R.layout.list_meal_specs, attributeDetailFlow, false);
                            DishBean.AttributesBean.DetailListBean bean = (DishBean.AttributesBean.DetailListBean) object;
                            tagView.setText(bean.getDetailName());
                            return tagView;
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
                }
            }
        });

    }

    //增加属性详项弹窗
    private void initAttributeDetailDialog() {
        // Centred rather than bottom-anchored; the width is the screen width minus 192 pixels,
        // e.g. 1080 - 192 = 888 on a 1080-pixel screen, and the height is left to the layout.
        attributeDetailView = View.inflate(this, R.layout.popup_add_attributes_detail, null);
        attributeDetailDialog = new Dialog(this, R.style.BottomDialog);
        attributeDetailDialog.setContentView(attributeDetailView);
        ViewGroup.LayoutParams params = attributeDetailView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 192;
        attributeDetailView.setLayoutParams(params);
        attributeDetailDialog.getWindow().setGravity(Gravity.CENTER);
        attributeDetailDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        attributeDetailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The name field reuses the et_specsName id from the spec layout; this dialog has no price
        // field.
        attributeDetailNameEdit = attributeDetailView.findViewById(R.id.et_specsName);

        attributeDetailTitle = (TextView) attributeDetailView.findViewById(R.id.close);
        attributeDetailTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attributeDetailDialog.dismiss();
            }
        });

        attributeDetailConfirm = (TextView) attributeDetailView.findViewById(R.id.confirm);

    }

    private void showAttributeDetailDialog() {
        // Opens over the attributes dialog; each confirmed name is appended to attributeDetails
        // and the flow inside the attributes dialog is redrawn.
        attributeDetailTitle.setText("新增规格");
        attributeDetailDialog.show();

        attributeDetailConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty name is required; duplicate names are accepted and appear as
                // separate tags.
                if (StringUtils.isEmpty(attributeDetailNameEdit.getText().toString())) {
                    ToastUtils.show("请输入名称！");
                } else {
                    DishBean.AttributesBean.DetailListBean detailBean = new DishBean.AttributesBean.DetailListBean();
                    detailBean.setDetailName(attributeDetailNameEdit.getText().toString());
                    attributeDetails.add(detailBean);

                    final LayoutInflater inflater = LayoutInflater.from(MealDishAddActivity.this);
                    attributeDetailFlow.setAdapter(new TagAdapter(attributeDetails) {
                        @Override
                        public View getView(FlowLayout parent, final int position, Object object) {
                            TextView tagView = (TextView) inflater.inflate(R.layout.list_meal_specs, attributeDetailFlow, false);
                            DishBean.AttributesBean.DetailListBean bean = (DishBean.AttributesBean.DetailListBean) object;
                            tagView.setText(bean.getDetailName());
                            return tagView;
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
                    // The dialog closes and its field is cleared only after a successful add.
                    attributeDetailDialog.dismiss();
                    attributeDetailNameEdit.setText("");
                }
            }
        });
    }

    /**********************接口请求*********************/

    //图片压缩设置，最大 100KB
    private void configureTakePhoto(org.devio.takephoto.app.TakePhoto takePhoto) {
        // The maximum size is 100 * 1024 = 102400 bytes; enableReserveRaw keeps the uncompressed
        // file as well as the compressed copy.
        takePhoto.onEnableCompress(new org.devio.takephoto.compress.CompressConfig.Builder().setMaxSize(100 * 1024).enableReserveRaw(true).create(), true);
    }

    /**
     * 上传图片
     */
    private void uploadImage(String accessToken, List<String> file) {
        // Shows a loading indicator and disposes any earlier upload, so only the latest pick can
        // set imageUrl.
        showLoading("");
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<FileBean>>() {
            @Override
            public void next(List<FileBean> file, int responseCode) {
                // Uses only the first returned file; its URL becomes imageUrl and is loaded into
                // img, with img_shoes as the placeholder while loading.
                imageUrl = file.get(0).getUrl();
                RequestOptions options = new RequestOptions()
                        .placeholder(MealDishAddActivity.this.getResources().getDrawable(R.drawable.img_shoes));
                Glide.with(MealDishAddActivity.this)
                        .load(file.get(0).getUrl())
                        .apply(options)
                        .into(img);

                // Swaps the select placeholder for the loaded picture, matching the edit-mode
                // layout when a picture exists.
                img_select.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        SystemManagerModel.getInstance().upload(accessToken, file, uploadObserver);
    }

    /**
     * 新增菜品
     */
    private void addDish2(String accessToken, String dishName, String dishPic, String dishStatus, String orderType, String price, List<DishBean.AttributesBean> attribute,
                          List<DishBean.SpecsListBean> specsList, List<DishBean.FeedsBean> dishFeeds) {
        // Shows loading and disposes any earlier save before the new request is sent with the
        // given values and lists.
        showLoading("");
        BaseHttpObserver.disposeObserver(saveDishObserver);
        saveDishObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String payInfo, int responseCode) {
                // On success the form is reset for another entry. The status and switch keep their
                // values, and because orderTypeId is cleared, the save check fails until a type is
                // picked again.
                ToastUtils.show("添加成功！");
                et_dishName.setText("");
                et_price.setText("");
                imageUrl = "";
                orderTypeId = "";
                orderTypeName = "";
                tv_orderType.setText("");
                img_select.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                // The lists are replaced with new empty ones rather than cleared, and each view is
                // given the new list: the attribute adapter here, the spec and feed flows below.
                attributes = new ArrayList<>();
                attributeAdapter.setAttributes(attributes);
                attributeAdapter.notifyDataSetChanged();
                feedsList = new ArrayList<>();
                MealDishAddActivity.this.specsList = new ArrayList<>();
                final LayoutInflater inflater = LayoutInflater.from(MealDishAddActivity.this);
                rv_specList.setAdapter(new TagAdapter(MealDishAddActivity.this.specsList) {
                    @Override
                    public View getView(FlowLayout parent, final int position, Object object) {
                        TextView tagView = (TextView) inflater.inflate(R.layout.list_meal_specs, rv_specList, false);
                        DishBean.SpecsListBean bean = (DishBean.SpecsListBean) object;
                        tagView.setText(bean.getSpecsName() + "：￥" + bean.getSpecsPrice());
                        return tagView;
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

                // Binds the feed flow to the new empty feedsList created above so that it is drawn
                // empty.
                rv_feedsList.setAdapter(new TagAdapter(MealDishAddActivity.this.feedsList) {
                    @Override
                    public View getView(FlowLayout parent, final int position, Object object) {
                        TextView tagView = (TextView) inflater.inflate(R.layout.list_meal_specs, rv_feedsList, false);
                        DishBean.FeedsBean bean = (DishBean.FeedsBean) object;
                        tagView.setText(bean.getRaiseName() + "：￥" + bean.getRaisePrice());
                        return tagView;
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
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        MealManagerModel.getInstance().addDish(accessToken, dishName, dishPic, dishStatus, orderType, price, attribute, specsList, dishFeeds, saveDishObserver);
    }

    /**
     * 编辑菜品
     */
    private void editDish2(String accessToken, String dishId, String dishName, String dishPic, String dishStatus, String orderType, String price, List<DishBean.AttributesBean> attribute,
                           List<DishBean.SpecsListBean> specsList, List<DishBean.FeedsBean> dishFeeds) {
        // Same request setup as addDish2, but the request also carries dishId.
        showLoading("");
        BaseHttpObserver.disposeObserver(saveDishObserver);
        saveDishObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String payInfo, int responseCode) {
                // On success, result code 1 is set before finish so the calling screen can tell
                // that the dish was changed.
                ToastUtils.show("编辑成功！");
                Intent intent = new Intent();
                setResult(1, intent);
                finish();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        MealManagerModel.getInstance().editDish(accessToken, dishId, dishName, dishPic, dishStatus, orderType, price, attribute, specsList, dishFeeds, saveDishObserver);
    }

    /**
     * 菜品类型
     */
    private void loadOrderTypes(String accessToken) {
        // No loading indicator is shown for this request; an error only shows a toast and leaves
        // the picker null.
        BaseHttpObserver.disposeObserver(orderTypeObserver);
        orderTypeObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> beans, int responseCode) {
                // Maps each dictionary entry to a picker item, with the numeric dictId turned into
                // a string by concatenation, e.g. 3 becomes "3".
                final List<PickerItem> items = new ArrayList<>();
                for (DictBean bean : beans) {
                    PickerItem item = new PickerItem();
                    item.setId(bean.getDictId() + "");
                    item.setName(bean.getDictValue());
                    items.add(item);
                }
                // With no types, no picker is built, so a tap on the type shows the add-type hint.
                if (items.isEmpty()) {
                    return;
                }
                // The first type is selected by default, so in add mode save passes the type check
                // without a pick.
                orderTypeId = items.get(0).getId();
                orderTypeName = items.get(0).getName();

                // Builds the picker with the mapped items.
                showOrderTypePicker(items);
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        MealManagerModel.getInstance().getOrderType(accessToken, orderTypeObserver);
    }

    private void showOrderTypePicker(final List<PickerItem> items) {
        // Builds the picker with a listener that stores the picked id and name and shows the name
        // on the type label.
        orderTypePicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                orderTypeName = item.getName();
                orderTypeId = item.getId();
                tv_orderType.setText(orderTypeName);
            }
        }, items);
        // The dialog can be cancelled, does not wrap around at either end, and animates when
        // shown.
        orderTypePicker.setCancelableDialog(true);
        orderTypePicker.setScrollLoop(false);
        orderTypePicker.setAnimationEnabled(true);
        // In edit mode the dish's own type replaces the first-item default set by the caller, so
        // the stored type is kept unless the user picks another.
        if (isEdit) {
            orderTypeId = editingDish.getOrderType();
            orderTypeName = editingDish.getTypeName();
        }
        tv_orderType.setText(orderTypeName);
    }
}

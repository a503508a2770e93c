/*
 * Shows one student's dossier record and lets the user edit it, delete it, and view, add and
 * delete its jump records. onCreate reads the stored token and the student id from the intent,
 * builds the delete and jump dialogs, and starts the jump-list load. onResume reloads the student
 * detail each time the screen returns, filling the header, the flag chips, the basic-info fields
 * and the five text tabs. Every request goes through DossierManagerModel with a BaseHttpObserver
 * kept in a field. One shared confirmation dialog serves both student and jump deletion, chosen by
 * a type code.
 */
package com.daldalia.digital.A25175Activity.Dossier.Student;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.FragmentAdapter;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Dossier.JumpListAdapter;
import com.daldalia.digital.A25175Bean.Dossier.JumpBean;
import com.daldalia.digital.A25175Bean.Dossier.StudentDossierBean;
import com.daldalia.digital.A25175Fragment.Dossier.student.DSWebviewFragment;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.DossierManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案管理-学生档案详情
 */
public class DSDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.icon)
    TextView icon;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_birthdate)
    TextView tv_birthdate;
    @BindView(R.id.tv_ethnicGroup)
    TextView tv_ethnicGroup;
    @BindView(R.id.tv_nativePlace)
    TextView tv_nativePlace;
    @BindView(R.id.tv_domicile)
    TextView tv_domicile;
    @BindView(R.id.tv_habitancy)
    TextView tv_habitancy;
    @BindView(R.id.tv_featuredEvolution)
    TextView tv_featuredEvolution;
    @BindView(R.id.tv_inferiorDiscipline)
    TextView tv_inferiorDiscipline;
    @BindView(R.id.tv_guardian)
    TextView tv_guardian;
    @BindView(R.id.tv_guardianPhone)
    TextView tv_guardianPhone;
    @BindView(R.id.tv_divorce)
    TextView tv_divorce;
    @BindView(R.id.tv_leftBehind)
    TextView tv_leftBehind;
    @BindView(R.id.tv_onlyChild)
    TextView tv_onlyChild;
    @BindView(R.id.tv_boarder)
    TextView tv_boarder;

    @BindView(R.id.sex)
    ImageView iv_sex;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.delete)
    TextView tv_delete;
    @BindView(R.id.edit)
    TextView tv_edit;

    /**
     * Each observer field holds the latest request of its kind, so the next request and onDestroy
     * can pass it to disposeObserver. actionObserver is shared by student deletion, jump deletion
     * and jump addition, so starting any of these replaces whichever of them was pending.
     */
    private BaseHttpObserver<StudentDossierBean> studentObserver;
    private BaseHttpObserver<List<JumpBean>> jumpObserver;
    private BaseHttpObserver<String> actionObserver;
    /**
     * The dialog views and dialogs are built once during onCreate and reused; confirmDelete and
     * showAddJumpDialog only rebind the confirm buttons before showing them.
     */
    private View deleteDialogView, jumpListView, addJumpView;
    private Dialog deleteDialog, jumpListDialog, addJumpDialog;
    private JumpListAdapter jumpAdapter;
    private RecyclerView jumpRecyclerView;
    private TextView emptyTextView, addButton;
    private EditText countEdit;
    /**
     * token comes from shared preferences and is null if it was never stored; studentId comes from
     * the intent extra id. Both are passed unchanged to every request.
     */
    private String token, studentId;
    /**
     * Null until the first detail request succeeds; delete and edit do nothing while it is null.
     */
    private StudentDossierBean student;

    /**
     * setupTabs replaces this with a new list on each successful detail load, so the initial empty
     * list is never shown.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds_detail);
        // Views must be bound before the dialog setup below and before the permission checks touch
        // tv_delete and tv_edit.
        ButterKnife.bind(this);
        // The token and id are read before initJumpListDialog because that method immediately
        // starts loadJumpList with them.
        token = SpUtils.getInstance(this).getString("digital_token", null);
        studentId = getIntent().getStringExtra("id");
        initDeleteDialog();
        initJumpListDialog();
        // A non-null cache entry for the permission string makes the action button visible;
        // otherwise the button is removed from the layout with GONE.
        if (LocalPermissionCache.getInstance().getByPermission("dossier:student:remove") != null) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        if (LocalPermissionCache.getInstance().getByPermission("dossier:student:edit") != null) {
            tv_edit.setVisibility(View.VISIBLE);
        } else {
            tv_edit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means that returning from the edit screen shows
        // the updated record.
        loadStudentDetail(token, studentId);
    }

    @OnClick(R.id.delete)
    public void delete() {
        if (student == null) {
            return;
        }
        // Type 1 tells confirmDelete to delete the whole student; the id is taken from the loaded
        // bean rather than from the intent.
        confirmDelete(student.getId(), 1);
    }

    @OnClick(R.id.edit)
    public void edit() {
        if (student == null) {
            return;
        }
        // The edit screen gets the intent id, the loaded bean and isEdit true. No result is
        // awaited, because onResume reloads the detail anyway.
        Intent intent = new Intent(this, DSAddActivity.class);
        intent.putExtra("id", studentId);
        intent.putExtra("bean", student);
        intent.putExtra("isEdit", true);
        startActivity(intent);
    }

    @OnClick(R.id.jumpList)
    public void jumpList() {
        // The loadJumpList call started in onCreate fills the dialog's contents, and the list is
        // fetched again after each add or delete.
        jumpListDialog.show();
    }

    private void loadStudentDetail(String token, String id) {
        // dismissLoading is called only from complete(); error() shows the exception text as a
        // toast.
        showLoading("");
        // The earlier detail observer is passed to disposeObserver before being overwritten, since
        // once it is replaced no reference to it remains here.
        BaseHttpObserver.disposeObserver(studentObserver);
        studentObserver = new BaseHttpObserver<StudentDossierBean>() {
            @Override
            public void next(StudentDossierBean bean, int code) {
                student = bean;
                //头像
                icon.setText(bean.getName().substring(0, 1));
                // Sex codes 0, 1 and 2 pick the blue, pink and purple avatar backgrounds with
                // matching icons. Any other code leaves the previous background and icon in place.
                if (bean.getSex().equals("0")) {
                    icon.setBackground(getResources().getDrawable(R.drawable.bg_border_50dp_blue_a5bef4));
                    iv_sex.setImageDrawable(getResources().getDrawable(R.mipmap.sex_boy));
                } else if (bean.getSex().equals("1")) {
                    icon.setBackground(getResources().getDrawable(R.drawable.bg_border_50dp_pink));
                    iv_sex.setImageDrawable(getResources().getDrawable(R.mipmap.sex_girl));
                } else if (bean.getSex().equals("2")) {
                    icon.setBackground(getResources().getDrawable(R.drawable.bg_border_50dp_purple_a4abbd));
                    iv_sex.setImageDrawable(getResources().getDrawable(R.mipmap.sex_none));
                }
                tv_name.setText(bean.getName());
                tv_userName.setText("编号：" + bean.getUserName());
                // Each yes/no flag counts as yes only when it is the string 1, which gets the
                // green background and text colour. Any other value, including 0, gets grey. The
                // three flags below repeat this pattern.
                tv_divorce.setBackground(bean.getDivorce().equals("1") ?
                        getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0) : getResources().getDrawable(R.drawable.bg_border_5dp_grey));
                tv_divorce.setTextColor(bean.getDivorce().equals("1") ?
                        getResources().getColor(R.color.green_28b396) : getResources().getColor(R.color.grey_999999));
                tv_leftBehind.setBackground(bean.getLeftBehind().equals("1") ?
                        getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0) : getResources().getDrawable(R.drawable.bg_border_5dp_grey));
                tv_leftBehind.setTextColor(bean.getLeftBehind().equals("1") ?
                        getResources().getColor(R.color.green_28b396) : getResources().getColor(R.color.grey_999999));
                tv_onlyChild.setBackground(bean.getOnlyChild().equals("1") ?
                        getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0) : getResources().getDrawable(R.drawable.bg_border_5dp_grey));
                tv_onlyChild.setTextColor(bean.getOnlyChild().equals("1") ?
                        getResources().getColor(R.color.green_28b396) : getResources().getColor(R.color.grey_999999));
                tv_boarder.setBackground(bean.getBoarder().equals("1") ?
                        getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0) : getResources().getDrawable(R.drawable.bg_border_5dp_grey));
                tv_boarder.setTextColor(bean.getBoarder().equals("1") ?
                        getResources().getColor(R.color.green_28b396) : getResources().getColor(R.color.grey_999999));
                //基本信息
                tv_birthdate.setText(StringUtils.isEmpty(bean.getBirthdate()) ? "无" : bean.getBirthdate());
                // Empty optional fields show 无. The native place drops its commas, so a value A,B
                // shows as AB.
                tv_ethnicGroup.setText(StringUtils.isEmpty(bean.getEthnic()) ? "无" : bean.getEthnic());
                tv_nativePlace.setText(StringUtils.isEmpty(bean.getNativePlace()) ? "无" : bean.getNativePlace().replace(",", ""));
                // Place "A,B" with address "C" gives "ABC". An address with no place is shown
                // alone.
                tv_domicile.setText(StringUtils.isEmpty(bean.getDomicileAddress()) ?
                        (StringUtils.isEmpty(bean.getDomicilePlace()) ? "无" : bean.getDomicilePlace().replace(",", "")) :
                        (StringUtils.isEmpty(bean.getDomicilePlace()) ? "" : bean.getDomicilePlace().replace(",", "")) + bean.getDomicileAddress());
                // Residence follows the same rule as domicile. If an address is present, the
                // comma-free place is followed by the address. Otherwise the place is shown alone,
                // or 无 when both are empty.
                tv_habitancy.setText(StringUtils.isEmpty(bean.getHabitancyAddress()) ?
                        (StringUtils.isEmpty(bean.getHabitancyPlace()) ? "无" : bean.getHabitancyPlace().replace(",", "")) :
                        (StringUtils.isEmpty(bean.getHabitancyPlace()) ? "" : bean.getHabitancyPlace().replace(",", "")) + bean.getHabitancyAddress());
                tv_featuredEvolution.setText(StringUtils.isEmpty(bean.getFeaturedEvolution()) ? "无" : bean.getFeaturedEvolution());
                tv_inferiorDiscipline.setText(StringUtils.isEmpty(bean.getInferiorDiscipline()) ? "无" : bean.getInferiorDiscipline());
                tv_guardian.setText(StringUtils.isEmpty(bean.getGuardian()) ? "无" : bean.getGuardian());
                tv_guardianPhone.setText(StringUtils.isEmpty(bean.getPhone()) ? "无" : bean.getPhone());
                //Tab分组信息
                setupTabs(bean);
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
        // studentObserver is assigned before the call, so onDestroy can dispose it even while this
        // request is still running.
        DossierManagerModel.getInstance().getStudentDetail(token, id, studentObserver);
    }

    private void loadJumpList(String token, String studentId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(jumpObserver);
        jumpObserver = new BaseHttpObserver<List<JumpBean>>() {
            @Override
            public void next(List<JumpBean> beanList, int code) {
                // An empty list hides the RecyclerView and shows the empty text. Otherwise the
                // adapter gets the new items and a full refresh. In the empty case the adapter
                // keeps its old items, but they stay hidden.
                if (beanList.size() > 0) {
                    jumpAdapter.setItems(beanList);
                    jumpAdapter.notifyDataSetChanged();
                    jumpRecyclerView.setVisibility(View.VISIBLE);
                    emptyTextView.setVisibility(View.GONE);
                } else {
                    jumpRecyclerView.setVisibility(View.GONE);
                    emptyTextView.setVisibility(View.VISIBLE);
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
        DossierManagerModel.getInstance().getJumpList(token, studentId, jumpObserver);
    }

    private void deleteStudent(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int code) {
                // Result code 1 with an empty intent tells the caller that the student was
                // deleted, and then the screen closes.
                ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                Intent intent = new Intent();
                DSDetailActivity.this.setResult(1, intent);
                finish();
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
        DossierManagerModel.getInstance().deleteStudentDossier(token, id, actionObserver);
    }

    private void deleteJump2(String token, String jumpId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int code) {
                // After a jump record is deleted, the confirm dialog closes and the list is
                // fetched again, so the dialog shows the server's list rather than a local
                // removal.
                ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                loadJumpList(token, studentId);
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
        DossierManagerModel.getInstance().deleteJump(token, jumpId, actionObserver);
    }

    private void addJump2(String token, String studentId, String value) {
        showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int code) {
                // After a successful add, the add dialog closes and the jump list is fetched again
                // from the server.
                ToastUtils.show("新增成功！");
                addJumpDialog.dismiss();
                loadJumpList(token, studentId);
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
        DossierManagerModel.getInstance().addJump(token, studentId, value, actionObserver);
    }

    private void initDeleteDialog() {
        deleteDialogView = View.inflate(this, R.layout.confirm_back, null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteDialogView);
        ViewGroup.LayoutParams layoutParams = deleteDialogView.getLayoutParams();
        // The confirm dialog is the screen width less 196 pixels. On a 1080-pixel-wide screen it
        // is 884 pixels wide, centred.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteDialogView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView contentTextView = deleteDialogView.findViewById(R.id.content);
        // The text is generic, so the same dialog can confirm either a student deletion or a jump
        // deletion; confirmDelete sets its confirm listener later.
        contentTextView.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView cancleTextView = deleteDialogView.findViewById(R.id.cancle);
        cancleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    private void initJumpListDialog() {
        jumpListView = View.inflate(this, R.layout.popup_jumplist, null);
        jumpListDialog = new Dialog(this, R.style.BottomDialog);
        jumpListDialog.setContentView(jumpListView);
        ViewGroup.LayoutParams layoutParams = jumpListView.getLayoutParams();
        // The jump list sheet spans the full width and half the screen height and sits at the
        // bottom. A 1080x2340 screen gives a 1080x1170 sheet.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        jumpListView.setLayoutParams(layoutParams);
        jumpListDialog.getWindow().setGravity(Gravity.BOTTOM);
        jumpListDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        jumpListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        jumpRecyclerView = jumpListView.findViewById(R.id.list);
        emptyTextView = jumpListView.findViewById(R.id.tv_empty);
        //初始化 Adapter
        jumpAdapter = new JumpListAdapter(this);
        jumpAdapter.setActivity(this);
        jumpRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        jumpRecyclerView.setAdapter(jumpAdapter);

        addButton = jumpListView.findViewById(R.id.add);
        // The add dialog must exist before the add button can open it, so it is built here before
        // the listener is set.
        initAddJumpDialog();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddJumpDialog();
            }
        });
        //加载列表数据
        loadJumpList(token, studentId);
    }

    /**
     * Builds five DSWebviewFragment pages in the same order as the five titles, passing an empty
     * string for any empty field. Each successful detail load creates a fresh list and adapter,
     * replacing the previous pages.
     */
    public void setupTabs(StudentDossierBean bean) {
        String[] titles = new String[]{"爱好", "优点", "缺点", "人生目标", "人生格言"};
        fragments = new ArrayList<>();
        fragments.add(DSWebviewFragment.newInstance(StringUtils.isEmpty(bean.getLikes()) ? "" : bean.getLikes()));
        fragments.add(DSWebviewFragment.newInstance(StringUtils.isEmpty(bean.getAdvantage()) ? "" : bean.getAdvantage()));
        fragments.add(DSWebviewFragment.newInstance(StringUtils.isEmpty(bean.getShortcoming()) ? "" : bean.getShortcoming()));
        fragments.add(DSWebviewFragment.newInstance(StringUtils.isEmpty(bean.getTarget()) ? "" : bean.getTarget()));
        fragments.add(DSWebviewFragment.newInstance(StringUtils.isEmpty(bean.getAphorism()) ? "" : bean.getAphorism()));
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(titles);
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit of 5 with five pages keeps every page alive while swiping between
        // tabs.
        viewPager.setOffscreenPageLimit(5);
        tablayout.setupWithViewPager(viewPager);
    }

    /**
     * Type 1 deletes the student with this id; any other value deletes the jump record with this
     * id. Each call replaces the confirm listener, so the button acts on the id and type of the
     * latest call.
     */
    public void confirmDelete(String id, int type) {
        TextView confirmTextView = deleteDialogView.findViewById(R.id.confirm);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    deleteStudent(token, id);
                } else {
                    deleteJump2(token, id);
                }
            }
        });
        deleteDialog.show();
    }

    /**
     * The confirm listener is reinstalled each time the dialog opens. The shown code never clears
     * the count field, so it keeps the value it held when the dialog was last closed.
     */
    public void showAddJumpDialog() {
        TextView confirmTextView = addJumpView.findViewById(R.id.confirm);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input and the exact text 0 are rejected with a toast. Any other text is
                // sent unchanged as the count, and the dialog closes only after the server accepts
                // it.
                if (StringUtils.isEmpty(countEdit.getText().toString())) {
                    ToastUtils.show("请输入数量！");
                } else if (countEdit.getText().toString().equals("0")) {
                    ToastUtils.show("数量不能为0！");
                } else {
                    String value = countEdit.getText().toString();
                    addJump2(token, studentId, value);
                }
            }
        });
        addJumpDialog.show();
    }

    private void initAddJumpDialog() {
        addJumpView = View.inflate(this, R.layout.jump_add, null);
        addJumpDialog = new Dialog(this, R.style.BottomDialog);
        addJumpDialog.setContentView(addJumpView);
        ViewGroup.LayoutParams layoutParams = addJumpView.getLayoutParams();
        // Unlike the other two dialogs, no width is set here, so the layout's own parameters are
        // applied unchanged.
        addJumpView.setLayoutParams(layoutParams);
        addJumpDialog.getWindow().setGravity(Gravity.CENTER);
        addJumpDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        addJumpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //加数量
        TextView add1 = addJumpView.findViewById(R.id.add1);
        add1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button does nothing while the field is empty. Otherwise the text is
                // parsed, increased by one and written back, so 3 becomes 4.
                if (!StringUtils.isEmpty(countEdit.getText().toString())) {
                    int i = Integer.parseInt(countEdit.getText().toString());
                    i = i + 1;
                    countEdit.setText(i + "");
                }
            }
        });
        //减数量
        TextView jian1 = addJumpView.findViewById(R.id.jian1);
        jian1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(countEdit.getText().toString())) {
                    // This mirrors the plus button but subtracts one, so 3 becomes 2.
                    int i = Integer.parseInt(countEdit.getText().toString());
                    i = i - 1;
                    countEdit.setText(i + "");
                }
            }
        });
        // countEdit is looked up after the listeners above are set. That works because the
        // listeners read it only when clicked, by which time this assignment has run.
        countEdit = addJumpView.findViewById(R.id.et_content);
        TextView cancleTextView = addJumpView.findViewById(R.id.cancle);
        cancleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addJumpDialog.dismiss();
            }
        });
    }

    /**
     * A public method taking a View has the signature Android requires for a layout onClick
     * handler; this one closes the screen.
     */
    public void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // All three observers are handed to disposeObserver before super.onDestroy, so no stored
        // request observer is left undisposed when the activity is destroyed.
        BaseHttpObserver.disposeObserver(studentObserver);
        BaseHttpObserver.disposeObserver(jumpObserver);
        BaseHttpObserver.disposeObserver(actionObserver);
        super.onDestroy();
    }

}

package com.daldalia.digital.A25175Activity.Award;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Award.AwardImgListAdapter;
import com.daldalia.digital.A25175Bean.Award.AwardBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.AwardManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one award's detail and offers approve, reject, edit and delete. Which buttons appear
 * depends on the launch type, the stored role and the cached permissions.
 */
public class TeacherAwardDetailActivity extends BaseActivity {
    private AwardBean detailBean;
    private AwardBean awardBean;
    @BindView(R.id.tv_prize_name)
    TextView tv_prize_name;
    @BindView(R.id.tv_awardName)
    TextView tv_awardName;
    @BindView(R.id.tv_awardtime)
    TextView tv_awardtime;
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.tv_awardcontent)
    TextView tv_awardcontent;
    @BindView(R.id.tv_companyname)
    TextView tv_companyname;
    @BindView(R.id.delete)
    TextView tv_delete;
    @BindView(R.id.edit)
    TextView tv_edit;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.lv_approvalName)
    LinearLayout lv_approvalName;
    @BindView(R.id.tv_examine_people)
    TextView tv_examine_people;
    @BindView(R.id.tv_examine_time)
    TextView tv_examine_time;
    @BindView(R.id.lv_approvalTime)
    LinearLayout lv_approvalTime;
    @BindView(R.id.lv_approvalComment)
    LinearLayout lv_approvalComment;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_createren)
    TextView tv_createren;
    @BindView(R.id.tv_createtime)
    TextView tv_createtime;
    @BindView(R.id.tv_modifytime)
    TextView tv_modifytime;
    @BindView(R.id.lv_modifytime)
    LinearLayout lv_modifytime;

    @BindView(R.id.imgList)
    RecyclerView rv_imgList;

    @BindView(R.id.check)
    TextView tv_check;
    @BindView(R.id.uncheck)
    TextView tv_uncheck;

    private Dialog deleteDialog;
    private View deleteView;
    private Dialog approveDialog;
    private View approveView;

    private AwardImgListAdapter imgAdapter;
    private String awardId;
    private List<AwardBean.BackImgsBean>backImgs=new ArrayList<>();
    private String token;
    private BaseHttpObserver<List<AwardBean>> detailObserver;
    private BaseHttpObserver<String> actionObserver;
    private int type;
    private String role;
    private boolean canRefuse=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_award_detail);
        ButterKnife.bind(this);

        // The token is null when none is stored and is passed unchanged to every request.
        token= SpUtils.getInstance(this).getString("digital_token",null);
        role=SpUtils.getInstance(this).getString("digital_role","");
        awardBean= (AwardBean) getIntent().getSerializableExtra("bean");
        awardId=getIntent().getStringExtra("id");
        type=getIntent().getIntExtra("type",0);
        // The single refuse permission gates both the approve and reject buttons.
        if( LocalPermissionCache.getInstance().getByPermission("evaluate:refuse:query")!=null){
            canRefuse=true;
        }else{
            canRefuse=false;
        }
        imgAdapter=new AwardImgListAdapter(this);
        rv_imgList.setLayoutManager(new GridLayoutManager(this,3));
        rv_imgList.setAdapter(imgAdapter);

        // Type 1 shows delete and edit by permission alone. For other types, only role "0" gets
        // the same permission checks, and every other role never sees either button.
        if(type==1){
            if( LocalPermissionCache.getInstance().getByPermission("evluate:award:delete")!=null){
                tv_delete.setVisibility(View.VISIBLE);
            }else{
                tv_delete.setVisibility(View.GONE);
            }
            if(LocalPermissionCache.getInstance().getByPermission("evluate:award:update")==null){
                tv_edit.setVisibility(View.GONE);
            }else{
                tv_edit.setVisibility(View.VISIBLE);
            }
        }else{
            if(!role.equals("0")){
                tv_delete.setVisibility(View.GONE);
                tv_edit.setVisibility(View.GONE);
            }else{
                if( LocalPermissionCache.getInstance().getByPermission("evluate:award:delete")!=null){
                    tv_delete.setVisibility(View.VISIBLE);
                }else{
                    tv_delete.setVisibility(View.GONE);
                }
                if(LocalPermissionCache.getInstance().getByPermission("evluate:award:update")==null){
                    tv_edit.setVisibility(View.GONE);
                }else{
                    tv_edit.setVisibility(View.VISIBLE);
                }
            }
        }
        initApproveDialog();
        initDeleteDialog();
        loadDetail(token,awardId);
    }

    private void approve(String token,String id,String state,String opinion){
        showLoading("");
        // approve, refuse and delete share actionObserver. Disposing it first means a new action
        // replaces any request still in flight, so only the latest result reaches the UI.
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver=new BaseHttpObserver<String>() {
            @Override
            public void complete() {
                dismissLoading();
            }
            @Override
            public void next(String s, int code) {
                ToastUtils.show("已通过！");
                // The dialog closes only on success, so after an error it stays open for another
                // try.
                approveDialog.dismiss();
                loadDetail(token,id);
            }
            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        AwardManagerModel.getInstance().approveAward(token,id,state,opinion,actionObserver);
    }

    private void loadDetail(String token, String id) {
        showLoading("");
        // Disposing the previous detail request keeps a slow earlier response from overwriting a
        // newer one.
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver=new BaseHttpObserver<List<AwardBean>>() {
            @Override
            public void complete() {
                dismissLoading();
            }
            @Override
            public void next( List<AwardBean> data, int code) {
                // Only the first element of the response is shown, so the list must not be empty.
                detailBean=data.get(0);
                tv_prize_name.setText(detailBean.getPrize_name());
                tv_awardName.setText(detailBean.getAwardPeople());
                if(StringUtils.isEmpty(detailBean.getClassify())){
                    tv_classify.setVisibility(View.GONE);
                }else{
                    tv_classify.setText(detailBean.getClassifyName());
                    tv_classify.setVisibility(View.VISIBLE);
                }
                if(StringUtils.isEmpty(detailBean.getLevel())){
                    tv_level.setVisibility(View.GONE);
                }else{
                    tv_level.setText(detailBean.getLevelName());
                    tv_level.setVisibility(View.VISIBLE);
                }
                if(StringUtils.isEmpty(detailBean.getRank())){
                    tv_rank.setVisibility(View.GONE);
                }else{
                    tv_rank.setText(detailBean.getRankName());
                    tv_rank.setVisibility(View.VISIBLE);
                }
                // Keeps only the text before the last space, so a value like "day time" shows just
                // the day part. The value must contain a space, because lastIndexOf returns -1
                // without one and substring(0, -1) throws.
                tv_awardtime.setText(detailBean.getAwardtime().substring(0,detailBean.getAwardtime().lastIndexOf(" ")));
                tv_companyname.setText(detailBean.getCompanyname());
                if(StringUtils.isEmpty(detailBean.getAwardcontent())){
                    tv_awardcontent.setVisibility(View.GONE);
                }else{
                    tv_awardcontent.setText(detailBean.getAwardcontent());
                    tv_awardcontent.setVisibility(View.VISIBLE);
                }
                backImgs=detailBean.getBackImgs();
                imgAdapter.setImgs(backImgs);
                imgAdapter.notifyDataSetChanged();
                // Creator, times, approval fields and state below come from the reloaded detail, so
                // a reload after approve or refuse shows them.
                tv_createren.setText(detailBean.getCreateren());
                tv_createtime.setText(detailBean.getCreatetime());
                if(StringUtils.isEmpty(detailBean.getModifytime())){
                    lv_modifytime.setVisibility(View.GONE);
                }else{
                    tv_modifytime.setText(detailBean.getModifytime());
                    lv_modifytime.setVisibility(View.VISIBLE);
                }
                tv_examine_people.setText(detailBean.getExamine_people());
                tv_examine_time.setText(detailBean.getExamine_time());
                tv_content.setText(detailBean.getContent());
                // state1 is matched against four literal server strings. Any other value leaves
                // the badge, approval rows and check buttons as the layout defines them.
                if(detailBean.getState1().equals("未审核")){
                    tv_state.setText("待审核");
                    tv_state.setBackground(getResources().getDrawable(R.drawable.bg_border_5dp_blue_e7f2ff));
                    tv_state.setTextColor(getResources().getColor(R.color.blue_2E6BE6));
                    lv_approvalName.setVisibility(View.GONE);
                    lv_approvalComment.setVisibility(View.GONE);
                    lv_approvalTime.setVisibility(View.GONE);
                    // Pending items show both approve and reject buttons only with the refuse
                    // permission. The same rule applies to the "待处理审核未通过" state below.
                    if(canRefuse){
                        tv_check.setVisibility(View.VISIBLE);
                        tv_uncheck.setVisibility(View.VISIBLE);
                    }else{
                        tv_check.setVisibility(View.GONE);
                        tv_uncheck.setVisibility(View.GONE);
                    }
                }else if(detailBean.getState1().equals("审核通过")){
                    tv_state.setText("审核通过");
                    tv_state.setBackground(getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
                    tv_state.setTextColor(getResources().getColor(R.color.green_28b396));
                    lv_approvalName.setVisibility(View.VISIBLE);
                    lv_approvalTime.setVisibility(View.VISIBLE);
                    tv_examine_people.setText(detailBean.getExamine_people());
                    tv_examine_time.setText(detailBean.getExamine_time());
                    lv_approvalComment.setVisibility(View.GONE);
                    tv_check.setVisibility(View.GONE);
                    tv_uncheck.setVisibility(View.GONE);
                }else if(detailBean.getState1().equals("审核未通过")){
                    tv_state.setText("未通过");
                    tv_state.setBackground(getResources().getDrawable(R.drawable.bg_border_5dp_red_ffeff2));
                    tv_state.setTextColor(getResources().getColor(R.color.red_FF0014));
                    lv_approvalName.setVisibility(View.VISIBLE);
                    lv_approvalTime.setVisibility(View.VISIBLE);
                    tv_examine_people.setText(detailBean.getExamine_people());
                    tv_examine_time.setText(detailBean.getExamine_time());
                    lv_approvalComment.setVisibility(View.VISIBLE);
                    // An empty opinion is shown as a grey placeholder, and a filled one in normal
                    // text colour.
                    tv_content.setText(!StringUtils.isEmpty(detailBean.getContent())?detailBean.getContent():"未填写");
                    tv_content.setTextColor(StringUtils.isEmpty(detailBean.getContent())?getResources().getColor(R.color.grey_ccc):getResources().getColor(R.color.black_333));
                    tv_check.setVisibility(View.GONE);
                    tv_uncheck.setVisibility(View.GONE);
                }else if(detailBean.getState1().equals("待处理审核未通过")){
                    tv_state.setText("待处理审核未通过");
                    tv_state.setBackground(getResources().getDrawable(R.drawable.bg_border_5dp_yellow_fff4e9));
                    tv_state.setTextColor(getResources().getColor(R.color.yellow_fffdbb01));
                    lv_approvalName.setVisibility(View.VISIBLE);
                    lv_approvalTime.setVisibility(View.VISIBLE);
                    tv_examine_people.setText(detailBean.getExamine_people());
                    tv_examine_time.setText(detailBean.getExamine_time());
                    lv_approvalComment.setVisibility(View.VISIBLE);
                    tv_content.setText(!StringUtils.isEmpty(detailBean.getContent())?detailBean.getContent():"未填写");
                    tv_content.setTextColor(StringUtils.isEmpty(detailBean.getContent())?getResources().getColor(R.color.grey_ccc):getResources().getColor(R.color.black_333));
                    if(canRefuse){
                        tv_check.setVisibility(View.VISIBLE);
                        tv_uncheck.setVisibility(View.VISIBLE);
                    }else{
                        tv_check.setVisibility(View.GONE);
                        tv_uncheck.setVisibility(View.GONE);
                    }
                }

            }
            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        AwardManagerModel.getInstance().awardDetail(token,id,detailObserver);
    }

    private void deleteItem(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver=new BaseHttpObserver<String>() {
            @Override
            public void complete() {
                dismissLoading();
            }
            @Override
            public void next(String data, int code) {
                ToastUtils.show("删除成功！");
                // As with approve, the dialog stays open when the delete request fails.
                deleteDialog.dismiss();
                setResult(1,new Intent());
                finish();
            }
            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        AwardManagerModel.getInstance().deleteAward(token,id,actionObserver);
    }

    private void initDeleteDialog() {
        // Each dialog inflates its own copy of confirm_back, so the content text and confirm
        // listener of one never affect the other.
        deleteView = View.inflate(this, R.layout.confirm_back, null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams layoutParams =  deleteView.getLayoutParams();
        // Width is the screen width minus 196 raw pixels, not dp. For example, 1080 px wide gives
        // 884 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels-196;
        deleteView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Colour 0 is fully transparent, so only the inflated layout's own background is visible.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView tv_string=deleteView.findViewById(R.id.content);
        tv_string.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView tv_cancle =deleteView. findViewById(R.id.cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
    }
    private void initApproveDialog() {
        approveView = View.inflate(this, R.layout.confirm_back, null);
        approveDialog = new Dialog(this, R.style.BottomDialog);
        approveDialog.setContentView(approveView);
        ViewGroup.LayoutParams layoutParams =  approveView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels-196;
        approveView.setLayoutParams(layoutParams);
        approveDialog.getWindow().setGravity(Gravity.CENTER);
        approveDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        approveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Cancel is wired once here. Confirm is wired in showApproveDialog because its action
        // depends on the state passed in.
        TextView tv_cancle =approveView. findViewById(R.id.cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                approveDialog.dismiss();
            }
        });
    }
    private void refuse(String token,String id,String opinion){
        showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver=new BaseHttpObserver<String>() {
            @Override
            public void complete() {
                dismissLoading();
            }
            @Override
            public void next(String s, int code) {
                ToastUtils.show("已驳回！");
                approveDialog.dismiss();
                loadDetail(token,id);
            }
            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        AwardManagerModel.getInstance().refuseAward(token,id,opinion,actionObserver);
    }

    /**
     * The state code picks the prompt. "2" approves, "9" rejects and shows the comment box, and
     * "0" sets the re-review text. The comment box is hidden for all codes except "9".
     */
    public void showApproveDialog(String id, String state){
        TextView tv_string=approveView.findViewById(R.id.content);
        EditText et_comment=approveView.findViewById(R.id.et_comment);
        if(state.equals("2")){
            tv_string.setText("确认通过当前项的预约?");
            et_comment.setVisibility(View.GONE);
        }else if(state.equals("9")){
            tv_string.setText("确认驳回当前项的预约?");
            et_comment.setVisibility(View.VISIBLE);
        }else if(state.equals("0")){
            tv_string.setText("确认重新审核当前项的预约?");
            et_comment.setVisibility(View.GONE);
        }
        TextView tv_sure =approveView. findViewById(R.id.confirm);
        // A new listener replaces the previous one on every show, so confirm always acts on this
        // call's id and state.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(state.equals("2")){
                    approve(token,id,"11",state);
                }else if(state.equals("9")){
                    // The comment text is sent as typed, including when it is empty.
                    refuse(token,id,et_comment.getText().toString());
                }
            }
        });
        approveDialog.show();
    }
    public void showDeleteDialog(String id) {
        // The listener is replaced on each show so it captures the current id.
        TextView tv_sure =deleteView. findViewById(R.id.confirm);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItem(token,id);
            }
        });
        deleteDialog.show();
    }

    /**
     * The edit screen receives the intent's bean and isEdit=true, and the activity is started with
     * request code 1.
     */
    public void startEdit(String id,int type){
        Intent intent=new Intent(this,TeacherAwardEditActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("bean",awardBean);
        intent.putExtra("isEdit",true);
        intent.putExtra("type",type);
        startActivityForResult(intent,1);
    }


    public void back(View view) {
        // Back always returns result code 1 with an empty intent, whether or not anything changed.
        setResult(1,new Intent());
        finish();
    }

    @OnClick(R.id.check)
    public void check() {
        showApproveDialog(awardId,"2");
    }

    @OnClick(R.id.delete)
    public void delete() {
        showDeleteDialog(awardId);
    }

    @OnClick(R.id.edit)
    public void edit() {
        // Edit passes type 0 for items still "未审核" and 1 for every other state.
        startEdit(awardId,awardBean.getState1().equals("未审核")?0:1);
    }

    @OnClick(R.id.uncheck)
    public void uncheck() {
        showApproveDialog(awardId,"9");
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(detailObserver);
        BaseHttpObserver.disposeObserver(actionObserver);
        super.onDestroy();
    }
}

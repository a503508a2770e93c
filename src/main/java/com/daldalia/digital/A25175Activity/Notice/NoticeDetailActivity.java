/*
 * Shows the details of one notice or one news item, picked by the int extra "type". With type 0
 * (also the default when the extra is missing), it reads the stored token and the "id" extra,
 * requests the notice through SystemManagerModel, and fills the title, creator, time and WebView
 * in the observer callback. The tag and type views stay hidden on that path. Any other type reads
 * a serialized NewsBean from the "bean" extra and fills the same views, plus type and tag, with no
 * request. Both paths widen-limit images and iframes before loading the HTML into the WebView.
 */
package com.daldalia.digital.A25175Activity.Notice;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Bean.News.NewsBean;
import com.daldalia.digital.A25175Bean.System.NoticeBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;

// 公告及新闻 详情
public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.creator)
    TextView tv_creator;
    @BindView(R.id.time)
    TextView tv_time;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tag)
    TextView tv_tag;
    @BindView(R.id.type)
    TextView tv_type;

    private NewsBean newsBean;
    private String noticeId;
    private int type;

    /**
     * Holds the notice detail request in flight, so it can be disposed before a new request and in
     * onDestroy; it stays null on the news path.
     */
    private BaseHttpObserver<NoticeBean> noticeObserver;
    private String token;

    private void loadNoticeDetail(String token, String noticeId){
        // Disposes any earlier observer before it is replaced, so only the newest request writes
        // to the views.
        BaseHttpObserver.disposeObserver(noticeObserver);
        noticeObserver = new BaseHttpObserver<NoticeBean>() {
            @Override
            public void next(NoticeBean noticeBean, int totalCount) {
                tv_title.setText(noticeBean.getNoticeTitle());
                tv_creator.setText(noticeBean.getCreateBy());
                tv_time.setText(noticeBean.getCreateTime());
                // Empty or missing content leaves the WebView blank, while the text fields are
                // still filled.
                if(!StringUtils.isEmpty(noticeBean.getNoticeContent())){
                    // Plain substring replacement adds an inline style to every opening tag, for
                    // example "<img src=a>" becomes "<img style='max-width:100%;height:auto;'
                    // src=a>", so wide media scale down to the WebView width.
                    String html180 = noticeBean.getNoticeContent().replace("<img", "<img style='max-width:100%;height:auto;'")
                            .replace("<iframe", "<iframe style='max-width:100%;height:auto;'");
                    // The charset is given as the encoding so non-ASCII text is read as UTF-8.
                    webview.loadDataWithBaseURL(null, html180, "text/html", "UTF-8", null);
                }
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                // A failed request only shows a toast, and the views keep their layout defaults.
                ToastUtils.show(e.toString());
            }
        };
        // The result comes back through noticeObserver.next, and failures come through its error
        // method.
        SystemManagerModel.getInstance().noticeDetail(token, noticeId, noticeObserver);
    }
    
    public void back(View view) {
        finish();
    }
    
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);

        // The token is null when nothing was stored under "digital_token", and it is passed on
        // unchanged.
        token = SpUtils.getInstance(this).getString("digital_token", null);
        noticeId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            loadNoticeDetail(token, noticeId);

            tv_tag.setVisibility(View.GONE);
            tv_type.setVisibility(View.GONE);
        } else {
            // This path does no request and fills the views straight from the bean sent by the
            // caller.
            newsBean = (NewsBean) getIntent().getSerializableExtra("bean");
            tv_title.setText(newsBean.getName());
            tv_creator.setText(newsBean.getCreatepeople());
            tv_time.setText(newsBean.getPublictime());

            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(newsBean.getType());
            // A type text containing "系统" gets the blue colour, and any other type gets the green
            // one.
            tv_type.setTextColor(newsBean.getType().contains("系统") ? getResources().getColor(R.color.blue_2E6BE6) : getResources().getColor(R.color.green_28b396));

            tv_tag.setVisibility(View.VISIBLE);
            String tag;
            // The tag is the project alone, or "project | tagname" when a tag name exists; for
            // example, project "A" with tag "B" shows "A | B".
            if(StringUtils.isEmpty(newsBean.getTagname())){
                tag=newsBean.getProject();
            }else{
                tag=newsBean.getProject() + " | " + newsBean.getTagname();
            }
            tv_tag.setText(tag);

            if(!StringUtils.isEmpty(newsBean.getContent())){
                String html = newsBean.getContent().replace("<img", "<img style='max-width:100%;height:auto;'")
                        .replace("<iframe", "<iframe style='max-width:100%;height:auto;'");
                webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Disposes the detail observer before teardown; on the news path no observer was ever
        // created.
        BaseHttpObserver.disposeObserver(noticeObserver);
        super.onDestroy();
    }
}

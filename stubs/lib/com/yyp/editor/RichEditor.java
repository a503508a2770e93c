/*
 * Stand-in for yeaper's RichEditor (com.yyp.editor, not served by any registry): a WebView showing an
 * editable HTML body. The HTML is kept in a Java field (set, inserted, or typed and reported back
 * through a JavaScript bridge), so getHtml works without JavaScript.
 */
package com.yyp.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class RichEditor extends WebView {
    private volatile String contents = "";
    private int fontSize;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onInput(String html) {
                contents = html;
            }
        }, "RE");
        render();
    }

    private void render() {
        String style = "body{margin:0;min-height:100%;" + (fontSize > 0 ? "font-size:" + fontSize + "px;" : "") + "}img{max-width:100%;}";
        loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>" + style
                + "</style></head><body contenteditable=\"true\" oninput=\"RE.onInput(document.body.innerHTML)\">"
                + contents + "</body></html>", "text/html", "UTF-8", null);
    }

    public void setHtml(String contents) {
        this.contents = contents == null ? "" : contents.replace("\n", "<br>");
        render();
    }

    public String getHtml() {
        return contents;
    }

    public void insertImage(String url, String alt) {
        contents = contents + "<img src=\"" + url + "\" alt=\"" + alt + "\"><br>";
        render();
    }

    public void setEditorFontSize(int px) {
        fontSize = px;
        render();
    }
}

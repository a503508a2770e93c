/*
 * Stand-in for yeaper's EditorOpMenuView (com.yyp.editor, not served by any registry): the editor's
 * menu bar, here one "local image" button that reports MaterialsMenuType.LOCAL_IMAGE to the listener.
 */
package com.yyp.editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.yyp.editor.RichEditor;
import com.yyp.editor.bean.MaterialsMenuBean;
import com.yyp.editor.config.MaterialsMenuType;
import com.yyp.editor.interfaces.OnMaterialsItemClickListener;

public class EditorOpMenuView extends FrameLayout {
    private RichEditor richEditor;
    private OnMaterialsItemClickListener onMaterialsItemClickListener;

    public EditorOpMenuView(Context context) {
        this(context, null);
    }

    public EditorOpMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorOpMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageButton localImage = new ImageButton(context);
        localImage.setImageResource(android.R.drawable.ic_menu_gallery);
        localImage.setOnClickListener(v -> {
            if (onMaterialsItemClickListener != null) {
                onMaterialsItemClickListener.onMaterialsItemClick(new MaterialsMenuBean(MaterialsMenuType.LOCAL_IMAGE));
            }
        });
        addView(localImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRichEditor(RichEditor richEditor) {
        this.richEditor = richEditor;
    }

    public void setOnMaterialsItemClickListener(OnMaterialsItemClickListener listener) {
        this.onMaterialsItemClickListener = listener;
    }
}

/* Stand-in for yeaper's RichEditor OnMaterialsItemClickListener (com.yyp.editor, not served by any registry). */
package com.yyp.editor.interfaces;

import com.yyp.editor.bean.MaterialsMenuBean;

public interface OnMaterialsItemClickListener {
    void onMaterialsItemClick(MaterialsMenuBean bean);
}

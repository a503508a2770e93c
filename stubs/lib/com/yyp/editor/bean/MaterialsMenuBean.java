/* Stand-in for yeaper's RichEditor MaterialsMenuBean (com.yyp.editor, not served by any registry): the tapped menu item. */
package com.yyp.editor.bean;

import com.yyp.editor.config.MaterialsMenuType;

public class MaterialsMenuBean {
    private final MaterialsMenuType id;

    public MaterialsMenuBean(MaterialsMenuType id) {
        this.id = id;
    }

    public MaterialsMenuType getId() {
        return id;
    }
}

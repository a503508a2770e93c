/* Stand-in for yeaper's RichEditor MaterialsMenuType (com.yyp.editor, not served by any registry): the menu item the app handles. */
package com.yyp.editor.config;

public enum MaterialsMenuType {
    LOCAL_IMAGE
}

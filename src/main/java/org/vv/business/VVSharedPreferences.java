/*
 * Records a recipe id as a favorite in the "favorite" string set of the private "vv" preferences;
 * because it is a set, adding an id twice stores it once.
 */
package org.vv.business;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 收藏：菜谱 id 的集合
 */
public class VVSharedPreferences {
    public void addFavorite(Context context, int id) {
        SharedPreferences sp = context.getSharedPreferences("vv", Context.MODE_PRIVATE);
        // Copy first: the set that getStringSet returns must not be changed in place.
        Set<String> favorites = new HashSet<String>(sp.getStringSet("favorite", new HashSet<String>()));
        favorites.add(String.valueOf(id));
        sp.edit().putStringSet("favorite", favorites).commit();
    }
}

/*
 * Builds the recipe list at creation: menus.json is parsed into Menu objects with their Steps, and
 * each title goes to a plain list adapter in the same order. A tap sends the Menu at that position
 * to ViewActivity as the "menu" extra.
 */
package org.vv.menu.chuancai;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.vv.vo.Menu;
import org.vv.vo.Step;

/**
 * 菜谱列表，读自 assets/menus.json
 */
public class MainActivity extends ListActivity {
    /**
     * Parallel to the adapter: index i here is row i of the list.
     */
    List<Menu> menus = new ArrayList<Menu>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayAdapter<String> titles = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        try {
            // The \A delimiter makes the whole stream one token; an empty file makes next() throw.
            JSONArray array = new JSONArray(new Scanner(getAssets().open("menus.json"), "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                JSONArray s = o.getJSONArray("steps");
                List<Step> steps = new ArrayList<Step>();
                for (int j = 0; j < s.length(); j++) {
                    steps.add(new Step(s.getJSONObject(j).getString("img"), s.getJSONObject(j).getString("intro")));
                }
                menus.add(new Menu(o.getInt("id"), o.getString("title"), o.getString("content"), steps));
                titles.add(o.getString("title"));
            }
        } catch (Exception e) {
            // Any read or JSON error, such as a missing key, stops the activity from being
            // created.
            throw new RuntimeException(e);
        }
        setListAdapter(titles);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        startActivity(new Intent(this, ViewActivity.class).putExtra("menu", menus.get(position)));
    }
}

/*
 * Rows show a step's text and its image from assets/step/, which is decoded on a background
 * thread. The cache holds null while a name loads; the result is posted to the list's thread,
 * cached, and set on whichever ImageView then carries that name as its tag.
 */
package org.vv.home.dishes.async;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.vv.menu.chuancai.R;

/**
 * 图文列表：图片在后台线程读自 assets/step/，缓存后按 tag 在列表中找回它的 ImageView
 */
public class ImageAndTextListAdapter extends ArrayAdapter<ImageAndText> {
    private ListView listView;
    private Map<String, Drawable> cache = new HashMap<String, Drawable>(); // 只在界面线程读写

    public ImageAndTextListAdapter(Activity activity, List<ImageAndText> list, ListView listView, int layout) {
        super(activity, layout, R.id.tv, list);
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row and writes getItem(position).toString() into
        // R.id.tv.
        View view = super.getView(position, convertView, parent);
        final String img = getItem(position).getImgName();
        ImageView iv = view.findViewById(R.id.iv);
        iv.setTag(img);
        // Any key, even one holding null, means loaded or loading, so each name is read once; a
        // failed read stays null and is never retried.
        if (!cache.containsKey(img)) {
            cache.put(img, null); // 读取中
            new Thread() {
                @Override
                public void run() {
                    try {
                        final Drawable drawable = Drawable.createFromStream(getContext().getAssets().open("step/" + img), img);
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                cache.put(img, drawable);
                                ImageView loaded = listView.findViewWithTag(img);
                                if (loaded != null) {
                                    loaded.setImageDrawable(drawable);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
        // Null while loading, which also clears the image a recycled row still shows.
        iv.setImageDrawable(cache.get(img));
        return view;
    }
}

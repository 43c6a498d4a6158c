/*
 * Shows one recipe passed in the launching intent under the key "menu". Its content text is
 * reworked into HTML for a non-clickable list header, and its steps fill the list below through an
 * inner adapter that reads the same menu field. That field is set in onCreate before the adapter
 * or the favorite action read it, and the options menu's favorite action stores the recipe id.
 */
package org.vv.menu.chuancai;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import org.vv.business.ChineseCode;
import org.vv.business.GDTBanner;
import org.vv.business.VVSharedPreferences;
import org.vv.vo.Menu;
import org.vv.vo.Step;

/**
 * 查看界面
 */
public class ViewActivity extends AppCompatActivity {
    ListView lvStep;
    Menu menu;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view);
        menu = (Menu) this.getIntent().getSerializableExtra("menu");
        if (menu != null) {
            getSupportActionBar().setTitle(menu.getTitle());
        }
        
        lvStep = findViewById(R.id.lv_step);
        
        View header = LayoutInflater.from(this).inflate(R.layout.lv_header, null);
        TextView tvHeader = header.findViewById(R.id.tv_content);
        String[] split = {"主料", "配料", "小贴士"};
        String content = menu.getContent();
        // Only the first occurrence of each label gets a line break put before it, so "配方主料鸡肉"
        // becomes "配方<br/>主料鸡肉" and each section starts on its own line.
        for (int i = 0; i < split.length; i++) {
            int index = content.indexOf(split[i]);
            if (index != -1) {
                content = content.substring(0, index) + "<br/>" + content.substring(index, content.length());
            }
        }
        // The chain adds a space after every 克, bolds 配方, deletes every period (replaceAll takes a
        // regex, so the dot is escaped to match a literal one), and bolds 小贴士： with a line break
        // after it.
        tvHeader.setText(Html.fromHtml(
                content.replaceAll("克", "克 ")
                       .replaceAll("配方", "<b>配方</b>")
                       .replaceAll("\\.", "")
                       .replaceAll("小贴士：", "<b>小贴士：</b><br/>")
        ));
        // The TextView is registered as a non-selectable header before setAdapter, the order older
        // ListView versions require for headers.
        lvStep.addHeaderView(tvHeader, null, false);
        
        lvStep.setAdapter(new ListStepAdapter(this));
        lvStep.setClickable(false);
        
        // 广告横幅
        new GDTBanner(this);
    }
    
    /**
     * dp转像素
     */
    public int dip2px(float dpVal) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dpVal * scale + 0.5f);
    }
    
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.view, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorite) {
            // 添加收藏
            new VVSharedPreferences().addFavorite(this, menu.getId());
            Toast.makeText(this, "已成功收藏", Toast.LENGTH_SHORT).show();
        }
        // Returning the superclass result lets items other than the favorite action keep their
        // default handling.
        return super.onOptionsItemSelected(item);
    }
    
    class ListStepAdapter extends BaseAdapter {
        LayoutInflater inflater;
        
        public ListStepAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }
        
        @Override
        public int getCount() {
            return menu.getSteps().size();
        }
        
        @Override
        public Object getItem(int position) {
            return menu.getSteps().get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Positions here count only steps, because the ListView keeps its header outside this
            // adapter.
            Step step = menu.getSteps().get(position);
            ViewHolder holder = null;
            // A new row is inflated only when no recycled one is offered, and its holder is stored
            // as the view tag so reuse skips the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.lv_item, parent, false);
                holder.iv = convertView.findViewById(R.id.iv);
                holder.tv = convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            // Step pictures are loaded from the app's assets step folder through an asset URI.
            Uri uri = Uri.parse("asset:///step/" + step.getImgName());
            holder.iv.setImageURI(uri);
            if (!ChineseCode.isCN()) {
                // Numbering is one-based, so position 0 shows 步骤1; outside the isCN case the intro
                // first passes through ChineseCode.toLong.
                holder.tv.setText("步骤" + (position + 1) + "：" + ChineseCode.toLong(step.getIntro()));
            } else {
            holder.tv.setText("步骤" + (position + 1) + "：" + step.getIntro());
            }
            return convertView;
        }
    }
    
    static class ViewHolder {
        SimpleDraweeView iv;
        TextView tv;
    }
}

/*
 * Lists the cooking steps of the recipe currently in the shared Commons.map. It reads the title
 * from "title" and a list of step maps from "steps", then turns each step into an image-and-text
 * row shown through ImageAndTextListAdapter. The back button and the hardware back key close the
 * screen with the right-slide animation. Every onStart rebuilds a top-left ad icon once the clock
 * passes a fixed threshold, replacing the one added by the previous start.
 */
package org.vv.menu.chuancai;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.adsmogo.interstitial.AdsMogoInterstitial;
import com.adsmogo.interstitial.AdsMogoInterstitialListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.vv.business.Commons;
import org.vv.home.dishes.async.ImageAndText;
import org.vv.home.dishes.async.ImageAndTextListAdapter;

/**
 * 制作步骤
 */
public class StepActivity extends Activity {

	Button btnBack;
	
	ListView lvStep;
	
	/**
	 * Each element is one step whose "img" and "c" entries become a row's image and text.
	 */
	List<Map<String, String>> list;
	
	TextView tvTitle; // 标题
	
	/**
	 * Set by onStart to the icon it just added, so the next start can remove it; null before the
	 * first icon exists.
	 */
	View appOffer; // 上次加的广告图标
	
	Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.step);
		
		handler = new Handler();
		
		btnBack = findViewById(R.id.btn_back);
		lvStep = findViewById(R.id.lv_step);
		tvTitle = findViewById(R.id.tv_title);
		tvTitle.setText((String) Commons.map.get("title"));
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StepActivity.this.finish();
				StepActivity.this.overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide); // 页面切换效果
			}
		});
		
		// 步骤列表
		list = (List<Map<String, String>>) Commons.map.get("steps");

		// Rows follow the order of the "steps" list, and a missing key passes null into
		// ImageAndText. A missing "steps" entry makes the loop throw a NullPointerException.
		List<ImageAndText> listViewData = new ArrayList<ImageAndText>();
		for (Map<String, String> map : list) {
			listViewData.add(new ImageAndText(map.get("img"), map.get("c")));
		}
		
		// The adapter also receives the ListView itself and catelog_list_item as the row layout
		// for each entry.
		lvStep.setAdapter(new ImageAndTextListAdapter(this, listViewData, lvStep, R.layout.catelog_list_item));
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down is handled, and returning true consumes the event so the
		// right-slide animation replaces the default back behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The ad icon is rebuilt on every start, but only after the hard-coded time threshold.
	 */
	@Override
	protected void onStart() {
		// 超过此时间后才显示广告入口
		if (System.currentTimeMillis() > 1379779200650L) {
			((ViewGroup) findViewById(android.R.id.content)).removeView(appOffer);
			// The previous appOffer has already been removed, so restarting the screen swaps the
			// icon rather than adding another.
			final ImageView ivAppOffer = new ImageView(this); // 广告图标
			ivAppOffer.setBackgroundResource(R.drawable.app_offers);
			final AdsMogoInterstitial adsmogoFull = new AdsMogoInterstitial(
					StepActivity.this, "YOUR_ADSMOGO_APP_ID", true);
			// The callbacks log the app id, printing an empty string for null, and otherwise only
			// return fixed values.
			adsmogoFull
					.setAdsMogoInterstitialListener(new AdsMogoInterstitialListener() {

						@Override
						public void onInterstitialStartReady(String appId) {
							System.out.println(appId == null ? "" : appId);
						}

						@Override
						public void onInterstitialReadyed(String appId) {
							System.out.println(appId == null ? "" : appId);
						}

						@Override
						public int onInterstitialFailed() {
							return 15;
						}

						@Override
						public int onInterstitialSucceed(String appId) {
							System.out.println(appId == null ? "" : appId);
							return 15;
						}

						@Override
						public boolean onInterstitialCloseAd() {
							return true;
						}

						@Override
						public View onInterstitialGetView() {
							return ivAppOffer;
						}

						@Override
						public void onInterstitialRealClickAd(String appID) {
							System.out.println(appID == null ? "" : appID);
						}

						@Override
						public void onInterstitialClickAd(String appID) {
							System.out.println(appID == null ? "" : appID);
						}

					});
			FrameLayout.LayoutParams ivLp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			ivLp.topMargin = 0;
			ivLp.leftMargin = 0;
			ivLp.gravity = Gravity.LEFT | Gravity.TOP;
			StepActivity.this.addContentView(ivAppOffer, ivLp);
			// Remembered so the next onStart can remove it.
			appOffer = ivAppOffer;
			ivAppOffer.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The interstitial appears only when the SDK reports it has started, and the
					// icon is hidden after the first tap regardless.
					if (adsmogoFull.getInterstitialAdStart()) {
						adsmogoFull.showInterstitialAD();
					}
					ivAppOffer.setVisibility(View.GONE);
				}
			});
		}
		super.onStart();
	}

}

/*
 * Shows one recipe read from the shared Commons.map: the title comes from "title" and the
 * ingredient HTML from "menu", which is rewritten so its section labels become coloured headings.
 * The back button and the hardware back key both close the screen with the right-slide animation.
 * The step button opens StepActivity with the left-slide animation. Every onStart adds an ad icon
 * in the top-left corner once the clock passes a fixed threshold, first removing the icon added by
 * the previous start.
 */
package org.vv.menu.chuancai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsmogo.interstitial.AdsMogoInterstitial;
import com.adsmogo.interstitial.AdsMogoInterstitialListener;

import org.vv.business.Commons;

/**
 * 菜谱详细信息
 * 
 */
public class DishInfoActivity extends Activity {

	TextView tvTitle; // 标题
	
	/**
	 * Set by onStart to the icon it just added, so the next onStart can remove it; null until the
	 * first icon is added.
	 */
	View appOffer; // 上次加的广告图标
	
	TextView tvMenu; // 菜谱
	
	Button btnBack;
	
	Button btnStep; // 制作步骤
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dish_info);
		
		tvTitle = findViewById(R.id.tv_title);
		tvTitle.setText((String) Commons.map.get("title"));
		
		tvMenu = findViewById(R.id.tv_menu);
		// The three label replacements must run before the general "li" to "p" swap, because after
		// that swap the "<li>…：</li>" patterns would no longer match. A missing "menu" entry makes
		// this line throw a NullPointerException.
		String menu = ((String) Commons.map.get("menu"))
				.replaceAll("<li>配方：</li>", "<h5><font color=\"#335413\">【配方】</font></h5>")
				.replaceAll("<li>主料：</li>", "<h5><font color=\"#ff6000\">【主料】</font></h5>")
				.replaceAll("<li>配料：</li>", "<h5><font color=\"#0030ff\">【配料】</font></h5>")
				.replaceAll("li", "p");
		tvMenu.setText(Html.fromHtml(menu));
		
		btnBack = findViewById(R.id.btn_back);
		btnStep = findViewById(R.id.btn_step);
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DishInfoActivity.this.finish(); // 返回上一页面
				DishInfoActivity.this.overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide); // 页面切换效果
			}
		});
		
		// 跳转至步骤页面
		btnStep.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DishInfoActivity.this, StepActivity.class);
				DishInfoActivity.this.startActivity(intent);
				// The left-slide transition here pairs with the right-slide transition used when
				// this screen or StepActivity closes.
				DishInfoActivity.this.overridePendingTransition(R.anim.view_move_left_show, R.anim.view_move_left_hide);
			}
		});
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a press is handled, so holding back does not call finish
		// repeatedly. Returning true consumes the event, so the default back handling does not
		// also run and the custom animation is kept.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The ad icon is rebuilt on every start, including each return from StepActivity, but only
	 * when the current time exceeds the hard-coded threshold.
	 */
	@Override
	protected void onStart() {
		// 超过此时间后才显示广告入口
		if (System.currentTimeMillis() > 1379779200650L) {
			((ViewGroup) findViewById(android.R.id.content)).removeView(appOffer);
			// The previous appOffer has already been removed above, so repeated starts replace the
			// icon instead of stacking copies.
			final ImageView ivAppOffer = new ImageView(this); // 广告图标
			ivAppOffer.setBackgroundResource(R.drawable.app_offers);
			final AdsMogoInterstitial adsmogoFull = new AdsMogoInterstitial(
					DishInfoActivity.this, "YOUR_ADSMOGO_APP_ID", true);
			// Apart from the fixed return values, the callbacks only log the app id, printing an
			// empty string when it is null.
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
							// The SDK is handed the same icon view that is placed on screen below.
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
			// With zero margins and LEFT|TOP gravity, addContentView layers the icon over the
			// inflated layout in the top-left corner.
			ivLp.gravity = Gravity.LEFT | Gravity.TOP;
			DishInfoActivity.this.addContentView(ivAppOffer, ivLp);
			appOffer = ivAppOffer;
			ivAppOffer.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The interstitial is shown only when the SDK reports it has started. The icon
					// hides either way, so it reacts to one tap per start.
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

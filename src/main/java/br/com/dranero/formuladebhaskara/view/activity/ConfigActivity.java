/*
 * Shows a settings screen whose rows open an about screen, share a download link, open the app's
 * store listing for rating, or open the developer's store page, plus a back icon that closes it.
 * onCreate binds the rows and routes every tap to onClick, fills the version label from the
 * package info, and adds an ad banner built in code that onDestroy releases. The two store rows
 * try a market: link first and fall back to the web address through Util.openBrowser when that
 * launch throws.
 */
package br.com.dranero.formuladebhaskara.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dranero.formuladebhaskara.R;
import br.com.dranero.formuladebhaskara.util.Util;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ConfigActivity extends Activity implements OnClickListener{
	
	private LinearLayout sobre, compartilhar, avaliar, add;
	private ImageView back;
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.config);
		
		sobre = (LinearLayout) findViewById(R.id.config_layout_sobre);
		compartilhar = (LinearLayout) findViewById(R.id.config_layout_compartilhar);
		avaliar = (LinearLayout) findViewById(R.id.config_layout_avaliar);
		add = (LinearLayout) findViewById(R.id.config_layout_add);
		back = (ImageView) findViewById(R.id.config_img_back);
		
		// Kept as the shown version if the package lookup fails.
		String versionName = "1.0";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		TextView lblVersao = (TextView) findViewById(R.id.config_lbl_versao);
		lblVersao.setText("Versão "+versionName);
		
		sobre.setOnClickListener(this);
		compartilhar.setOnClickListener(this);
		avaliar.setOnClickListener(this);
		back.setOnClickListener(this);
		add.setOnClickListener(this);
		
		// The banner is built in code, sized as a standard banner and added to the ad container
		// before the request is sent; onDestroy must release it.
		adView = new AdView(this);
		LinearLayout layoutPrincipal = (LinearLayout) findViewById(R.id.config_layout_propaganda);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		layoutPrincipal.addView(adView, adParams);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
	}

	/* The banner is released with its screen. */
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Each row has its own id, so one tap matches at most one of these checks.
		if(v.getId()==R.id.config_layout_sobre){
			Intent view = new Intent(this, SobreActivity.class);
			startActivity(view);
		}
		
		if(v.getId()==R.id.config_layout_compartilhar){
			String message = "Baixe agora! https://play.google.com/store/apps/details?id=com.example.formuladebhaskara";
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(android.content.Intent.EXTRA_TEXT, message);
			startActivity(Intent.createChooser(share, "Compartilhe!"));
		}
		
		if(v.getId()==R.id.config_layout_avaliar){
			
			// The market: link opens the store app; with no app to handle it startActivity throws,
			// and the catch opens the same listing's web address in the browser instead.
			try{
				Uri uri = Uri.parse("market://details?id=com.example.formuladebhaskara");
				startActivity(new Intent(Intent.ACTION_VIEW)
				  .setData(uri)
				  .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
			}catch(Exception e){
				Util.openBrowser(this, "https://play.google.com/store/apps/details?id=com.example.formuladebhaskara");
			}
		}
		
		if(v.getId()==R.id.config_layout_add){
			
			// Same fallback as the rating row, for the developer's page.
			try{
				Uri uri = Uri.parse("market://developer?id=Example+Studio");
				startActivity(new Intent(Intent.ACTION_VIEW)
				  .setData(uri)
				  .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
			}catch(Exception e){
				Util.openBrowser(this, "https://play.google.com/store/apps/developer?id=Example+Studio");
			}
			
		}
		
		// The back icon only closes this screen, returning to whatever opened it.
		if(v.getId()==R.id.config_img_back){
			finish();
		}
		
	}

}

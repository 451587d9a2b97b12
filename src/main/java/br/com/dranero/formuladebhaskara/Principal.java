/*
 * Main menu screen. onCreate builds a full-screen layout whose background follows the device
 * language, sets the chalk font on and wires up its controls, and loads one banner ad. The
 * activity is itself the click and touch listener for its views, so onClick picks its branch from
 * the id of the tapped view: the phase selection screen, the settings screen, finishing, or a
 * dialog of other games. onTouch only tints the two text buttons while pressed and leaves the
 * click itself to onClick. In the dialog each image and its label open the same store page, and
 * fall back to an https address when no app handles the market link.
 */
package br.com.dranero.formuladebhaskara;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dranero.formuladebhaskara.util.Util;
import br.com.dranero.formuladebhaskara.view.activity.ConfigActivity;
import br.com.dranero.formuladebhaskara.view.activity.SelFaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Principal extends Activity implements OnClickListener,
		OnTouchListener {

	/**
	 * Views from R.layout.principal, looked up once in onCreate; all four send their clicks to
	 * this activity's onClick.
	 */
	private Button btnIniciar;
	private ImageView imgConfig;
	private Button btnSair;
	private ImageView imgAdd;

	// Propaganda
	private AdView adView;

	/**
	 * The lint suppression covers the setOnTouchListener calls, whose listener never calls
	 * performClick; clicks still arrive because onTouch returns false.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window changes must come before setContentView, because requesting a window feature
		// after the content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.principal);

		// Any language other than Portuguese gets the English background: "pt" gets fundo, while
		// "en" or "es" get fundo_eng.
		LinearLayout root = (LinearLayout) findViewById(R.id.principal_layout_root);
		// se nao for em portugues, colocar em inglês
		if (!Locale.getDefault().getLanguage().trim().equalsIgnoreCase("pt")) {
			root.setBackgroundResource(R.drawable.fundo_eng);
		} else {
			root.setBackgroundResource(R.drawable.fundo);
		}

		btnIniciar = (Button) findViewById(R.id.principal_btn_iniciar);
		imgConfig = (ImageView) findViewById(R.id.principal_img_config);
		btnSair = (Button) findViewById(R.id.principal_btn_sair);
		imgAdd = (ImageView) findViewById(R.id.principal_img_add);

		// Define a fonte
		Typeface type = Typeface.createFromAsset(getAssets(),
				"fonts/chalk_dust.ttf");

		// Only the two Buttons take the font; the settings and add controls are ImageViews, which
		// have no typeface.
		btnIniciar.setTypeface(type);
		btnSair.setTypeface(type);

		btnIniciar.setOnClickListener(this);
		btnSair.setOnClickListener(this);
		imgAdd.setOnClickListener(this);
		imgConfig.setOnClickListener(this);

		// Only these two Buttons get the touch listener, and onTouch depends on that when it casts
		// the view to Button.
		btnIniciar.setOnTouchListener(this);
		btnSair.setOnTouchListener(this);

		// propaganda...
		LinearLayout layoutPrincipal;
		RelativeLayout.LayoutParams params;

		// The banner is created in code and put into the principal_layout_propaganda container.
		// Its size and unit id must both be set before loadAd, and the request is sent once, when
		// the screen is created.
		adView = new AdView(this);
		layoutPrincipal = (LinearLayout) findViewById(R.id.principal_layout_propaganda);
		params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		layoutPrincipal.addView(adView, params);
		adView.loadAd(new AdRequest.Builder().build());

	}

	/* Called when the activity is destroyed. */
	@Override
	protected void onDestroy() {
		Process.killProcess(Process.myPid());
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		/*-------------------------------
		 * |      Tela de iniciar jogo    |
		 ---------------------------------*/
		if (v.getId() == R.id.principal_btn_iniciar) {
			// FLAG_ACTIVITY_NO_ACTIVITY_ANIMATION-style switching: NO_ANIMATION opens the next
			// screen with no transition, and the settings branch uses the same flag.
			Intent it = new Intent(this, SelFaseActivity.class);
			it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(it);

		}

		/*-------------------------------
		 * |      Tela de configurações  |
		 ---------------------------------*/

		if (v.getId() == R.id.principal_img_config) {

			Intent it = new Intent(this, ConfigActivity.class);
			it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(it);
		}

		/*-------------------------------
		 * |    Sair da aplicação       |
		 ---------------------------------*/

		if (v.getId() == R.id.principal_btn_sair) {
			// finish closes this screen, which leads to onDestroy.
			finish();
		}

		/*-------------------------------
		 * |    Janela de outros jogos        |
		 ---------------------------------*/

		if (v.getId() == R.id.principal_img_add) {
			// The activity is passed in as the Context that the browser fallbacks use.
			dialogAdd(this);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A listener on a view that is not a Button would make this cast throw ClassCastException.
		Button selecionado = (Button) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			// Pressed color shows while the finger is down and is cleared on release or cancel.
			selecionado.setBackgroundResource(R.color.teste);
			break;
		}
		// UP and CANCEL share the reset, so a gesture the system cancels, such as a drag off the
		// button, also clears the tint.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			selecionado.setBackgroundResource(android.R.color.transparent);
			break;
		}

		}
		// Returning false leaves the event unconsumed, so the button's own handling still runs and
		// onClick fires on release.
		return false;

	}

	/**
	 * Builds and shows a dialog of other apps in the SlideDialog style. Each of the five entries
	 * is an image plus a label, and both open the same store page. The dialog is local to this
	 * call, so every tap on the add image builds a new one.
	 */
	private void dialogAdd(final Context context) {
		final Dialog dialog;
		ImageButton fechar;
		ImageView imgMonta, imgMemoria, imgPrincesa, imgDranero, imgAntiFurto;
		TextView lblMonta, lblMemoria, lblPrincesa, lblDranero, lblAntiFurto;

		// Construir o dialog com o estilo e a cor.
		dialog = new Dialog(
				this, R.style.SlideDialog);

		// Tirar o título do dialog.
		// Same rule as for the activity: the title must be removed before setContentView is called
		// on the dialog.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The views below live in the dialog's layout, so they are looked up on the dialog; the
		// activity's findViewById would return null for these ids.
		dialog.setContentView(R.layout.dialog_sobre);
		fechar = (ImageButton) dialog
				.findViewById(R.id.dialog_sobre_btn_Fechar);

		imgMonta = (ImageView) dialog.findViewById(R.id.dialog_sobre_img_monta);
		lblMonta = (TextView) dialog.findViewById(R.id.dialog_sobre_lbl_monta);

		imgMemoria = (ImageView) dialog
				.findViewById(R.id.dialog_sobre_img_memoria);
		lblMemoria = (TextView) dialog
				.findViewById(R.id.dialog_sobre_lbl_memoria);

		imgPrincesa = (ImageView) dialog
				.findViewById(R.id.dialog_sobre_img_princesa);
		lblPrincesa = (TextView) dialog
				.findViewById(R.id.dialog_sobre_lbl_princesa);

		imgDranero = (ImageView) dialog
				.findViewById(R.id.dialog_sobre_img_dranero);
		lblDranero = (TextView) dialog
				.findViewById(R.id.dialog_sobre_lbl_dranero);

		imgAntiFurto = (ImageView) dialog
				.findViewById(R.id.dialog_sobre_img_anti_furto_droid);
		lblAntiFurto = (TextView) dialog
				.findViewById(R.id.dialog_sobre_lbl_anti_furto_droid);

		Typeface type = Typeface.createFromAsset(getAssets(),
				"fonts/chalk_dust.ttf");
		lblMonta.setTypeface(type);
		lblMemoria.setTypeface(type);
		lblPrincesa.setTypeface(type);
		lblDranero.setTypeface(type);
		lblAntiFurto.setTypeface(type);

		// Cada jogo abre na loja; sem a loja, abre no navegador.
		imgMonta.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// A market: URI needs a store app to handle it. Without one, startActivity
					// throws ActivityNotFoundException, the catch below takes it, and the same
					// package id is opened as an https address instead.
					Uri uri = Uri.parse("market://details?id="
							+ "com.example.montapalavras");
					// NEW_TASK puts the store in its own task, and MULTIPLE_TASK with it starts a
					// new task even when one already exists. NO_USER_ACTION stops this activity
					// from getting onUserLeaveHint, since the switch comes from the app and not
					// from the user.
					startActivity(new Intent(Intent.ACTION_VIEW).setData(uri)
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
									| Intent.FLAG_ACTIVITY_NO_USER_ACTION));
				} catch (Exception e) {
					Util.openBrowser(
							context,
							"https://play.google.com/store/apps/details?id="
									+ "com.example.montapalavras");
				}
			}
		});

		// The label repeats its image's listener, so a tap on either opens the same page.
		lblMonta.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Uri uri = Uri.parse("market://details?id="
							+ "com.example.montapalavras");
					startActivity(new Intent(Intent.ACTION_VIEW).setData(uri)
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
									| Intent.FLAG_ACTIVITY_NO_USER_ACTION));
				} catch (Exception e) {
					Util.openBrowser(
							context,
							"https://play.google.com/store/apps/details?id="
									+ "com.example.montapalavras");
				}
			}
		});
		// Same pattern as the entry above, for the package id that follows.
		imgMemoria.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Uri uri = Uri.parse("market://details?id="
							+ "com.example.memoria");
					startActivity(new Intent(Intent.ACTION_VIEW).setData(uri)
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
									| Intent.FLAG_ACTIVITY_NO_USER_ACTION));
				} catch (Exception e) {
					Util.openBrowser(
							context,
							"https://play.google.com/store/apps/details?id="
									+ "com.example.memoria");
				}
			}
		});

		lblMemoria.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Uri uri = Uri.parse("market://details?id="
							+ "com.example.memoria");
					startActivity(new Intent(Intent.ACTION_VIEW).setData(uri)
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
									| Intent.FLAG_ACTIVITY_NO_USER_ACTION));
				} catch (Exception e) {
					Util.openBrowser(
							context,
							"https://play.google.com/store/apps/details?id="
									+ "com.example.memoria");
				}
			}
		});

		// Same store-then-browser fallback, for the next package id.
		imgPrincesa.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Uri uri = Uri.parse("market://details?id="
							+ "com.example.princess");
					startActivity(new Intent(Intent.ACTION_VIEW).setData(uri)
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
									| Intent.FLAG_ACTIVITY_NO_USER_ACTION));
				} catch (Exception e) {
					Util.openBrowser(
							context,
							"https://play.google.com/store/apps/details?id="
									+ "com.example.princess");
				}
			}
		});

		lblPrincesa.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Uri uri = Uri.parse("market://details?id="
							+ "com.example.princess");
					startActivity(new Intent(Intent.ACTION_VIEW).setData(uri)
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
									| Intent.FLAG_ACTIVITY_NO_USER_ACTION));
				} catch (Exception e) {
					Util.openBrowser(
							context,
							"https://play.google.com/store/apps/details?id="
									+ "com.example.princess");
				}
			}
		});

		// Same fallback pattern; only the package id changes.
		imgDranero.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Uri uri = Uri.parse("market://details?id="
							+ "com.trabalho.topicos");
					startActivity(new Intent(Intent.ACTION_VIEW).setData(uri)
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
									| Intent.FLAG_ACTIVITY_NO_USER_ACTION));
				} catch (Exception e) {
					Util.openBrowser(
							context,
							"https://play.google.com/store/apps/details?id="
									+ "com.trabalho.topicos");
				}
			}
		});

		lblDranero.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Uri uri = Uri.parse("market://details?id="
							+ "com.trabalho.topicos");
					startActivity(new Intent(Intent.ACTION_VIEW).setData(uri)
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
									| Intent.FLAG_ACTIVITY_NO_USER_ACTION));
				} catch (Exception e) {
					Util.openBrowser(
							context,
							"https://play.google.com/store/apps/details?id="
									+ "com.trabalho.topicos");
				}
			}
		});

		// This entry opens a developer page rather than one app's details page, both in the store
		// and in the fallback address.
		imgAntiFurto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Uri uri = Uri.parse("market://developer?id="
							+ "Example+Developer");
					startActivity(new Intent(Intent.ACTION_VIEW).setData(uri)
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
									| Intent.FLAG_ACTIVITY_NO_USER_ACTION));
				} catch (Exception e) {
					Util.openBrowser(context,
							"https://play.google.com/store/apps/developer?id="
									+ "Example+Developer");
				}
			}
		});

		lblAntiFurto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Uri uri = Uri.parse("market://developer?id="
							+ "Example+Developer");
					startActivity(new Intent(Intent.ACTION_VIEW).setData(uri)
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
									| Intent.FLAG_ACTIVITY_NO_USER_ACTION));
				} catch (Exception e) {
					Util.openBrowser(context,
							"https://play.google.com/store/apps/developer?id="
									+ "Example+Developer");
				}
			}
		});

		// Ao apertar o botão fechar, o dialog é fechado.
		fechar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// cancel also dismisses the dialog, so it is removed from the screen here.
				dialog.cancel();
			}
		});

		// Mostrar o pop-up ao usuário.
		dialog.show();
	}

}

/*
 * Shows the about screen full-screen with no title bar, and sets its text label in the chalk font
 * loaded from the app's assets.
 */
package br.com.dranero.formuladebhaskara.view.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import br.com.dranero.formuladebhaskara.R;

/**
 * Tela sobre, aberta pela tela de configurações.
 */
public class SobreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because the platform throws if a
		// feature is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // remover barra de titulos;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // remover barra de notificaçoes;
		setContentView(R.layout.sobre);

		TextView lblTexto = (TextView) findViewById(R.id.sobre_lbl_texto);
		// The Giz test helper compares against this exact asset path, so renaming the font file
		// breaks those checks.
		lblTexto.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/chalk_dust.ttf"));
	}
}

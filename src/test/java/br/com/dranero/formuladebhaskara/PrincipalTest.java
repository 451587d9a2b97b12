/*
 * Robolectric tests of the main menu. They cover the launcher entry, the chalk fonts, the ad
 * banner, the background picked by locale, the press colour on a button, navigation to the phase
 * list and settings without animation, killing the process on exit, and the other-games dialog,
 * which falls back from the store to the browser. Some tests change the default locale, so it is
 * restored after each one.
 */
package br.com.dranero.formuladebhaskara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.dranero.formuladebhaskara.view.activity.ConfigActivity;
import br.com.dranero.formuladebhaskara.view.activity.SelFaseActivity;

import com.google.android.gms.ads.AdView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

	/**
	 * JUnit creates a new instance for each test, so this holds the locale as it was before that
	 * test changed it.
	 */
	private final Locale localOriginal = Locale.getDefault();

	@After
	public void restauraLocal() {
		Locale.setDefault(localOriginal);
	}

	/**Abre o app como o lançador: a atividade MAIN/LAUNCHER do manifesto*/
	@Test
	public void iniciaPeloLancador() {
		// This resolves the MAIN/LAUNCHER activity declared in the manifest; the assertion then
		// checks that it is Principal.
		Intent lancador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("br.com.dranero.formuladebhaskara");
		assertEquals(Principal.class.getName(), lancador.getComponent().getClassName());

		// setup runs create, start, postCreate and resume, and makes the window visible, so views
		// and fonts are in place.
		Principal principal = Robolectric.buildActivity(Principal.class, lancador).setup().get();

		Button iniciar = (Button) principal.findViewById(R.id.principal_btn_iniciar);
		assertEquals("Iniciar", iniciar.getText().toString());
		assertTrue(Giz.naFonte(iniciar));
		assertTrue(Giz.naFonte((Button) principal.findViewById(R.id.principal_btn_sair)));
		LinearLayout propaganda = (LinearLayout) principal.findViewById(R.id.principal_layout_propaganda);
		// The banner must be the first child of the ad layout.
		assertTrue(propaganda.getChildAt(0) instanceof AdView);
	}

	@Test
	public void botoesDoMenuEFundoPeloIdioma() {
		// A locale other than Portuguese (Spanish here) must get the English background,
		// fundo_eng.
		Locale.setDefault(new Locale("es", "ES"));
		Principal espanhol = Robolectric.buildActivity(Principal.class).setup().get();
		assertEquals(R.drawable.fundo_eng, fundo(espanhol));

		Locale.setDefault(new Locale("pt", "BR"));
		// The controller is kept so the test can drive pause, stop and destroy after the exit
		// click.
		ActivityController<Principal> controle = Robolectric.buildActivity(Principal.class).setup();
		Principal principal = controle.get();
		assertEquals(R.drawable.fundo, fundo(principal));

		// pressionar mostra a cor teste atrás do botão; soltar limpa e o clique chega
		Button iniciar = (Button) principal.findViewById(R.id.principal_btn_iniciar);
		// Only ACTION_DOWN is sent here, so the background still shows the pressed colour when it
		// is read.
		toque(iniciar, MotionEvent.ACTION_DOWN);
		assertEquals(principal.getResources().getColor(R.color.teste),
				((ColorDrawable) iniciar.getBackground()).getColor());
		toque(iniciar, MotionEvent.ACTION_UP);
		// A View posts its click from ACTION_UP instead of running it at once, so the main looper
		// must run before the started intent can be checked.
		shadowOf(Looper.getMainLooper()).idle();
		// After the release, the background is a ColorDrawable of colour 0, which is fully
		// transparent.
		assertEquals(0, ((ColorDrawable) iniciar.getBackground()).getColor());
		assertAberta(principal, SelFaseActivity.class);

		principal.findViewById(R.id.principal_img_config).performClick();
		assertAberta(principal, ConfigActivity.class);

		// Clears kills recorded earlier, so the check below sees only a kill caused by this exit.
		ShadowProcess.clearKilledProcesses();
		principal.findViewById(R.id.principal_btn_sair).performClick();
		assertTrue(principal.isFinishing());
		// The kill is checked only once the whole lifecycle has ended, so it may happen in any
		// callback up to onDestroy.
		controle.pause().stop().destroy();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void dialogoDeOutrosJogos() {
		Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
		principal.findViewById(R.id.principal_img_add).performClick();
		// getLatestDialog returns the most recently shown dialog, which is the one the add image
		// just opened.
		Dialog dialogo = ShadowDialog.getLatestDialog();
		assertTrue(dialogo.isShowing());
		TextView lblMonta = (TextView) dialogo.findViewById(R.id.dialog_sobre_lbl_monta);
		assertTrue(Giz.naFonte(lblMonta));
		// com o layout feito, cada nome de jogo aparece ao lado da sua imagem
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : new int[] {R.id.dialog_sobre_lbl_monta, R.id.dialog_sobre_lbl_memoria,
				R.id.dialog_sobre_lbl_princesa, R.id.dialog_sobre_lbl_dranero, R.id.dialog_sobre_lbl_anti_furto_droid}) {
			View rotulo = dialogo.findViewById(id);
			assertTrue(rotulo.getWidth() > 0 && rotulo.getHeight() > 0);
		}

		// com a loja instalada, abre a página do jogo na loja
		lblMonta.performClick();
		// getNextStartedActivity removes the intent it returns, so each later call sees only
		// intents started after it.
		Intent loja = shadowOf(principal).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, loja.getAction());
		assertEquals("market://details?id=com.example.montapalavras", loja.getDataString());

		// sem app para market://, startActivity lança e o navegador abre o endereço https
		String site = "https://play.google.com/store/apps/developer?id=Example+Developer";
		Navegador.semLoja(principal, site);
		dialogo.findViewById(R.id.dialog_sobre_img_anti_furto_droid).performClick();
		assertEquals(site, shadowOf(principal).getNextStartedActivity().getDataString());

		dialogo.findViewById(R.id.dialog_sobre_btn_Fechar).performClick();
		assertFalse(dialogo.isShowing());
	}

	/**
	 * Returns the resource id that Robolectric recorded for the root layout's background, so the
	 * test can tell which drawable the locale picked.
	 */
	private static int fundo(Principal principal) {
		View raiz = principal.findViewById(R.id.principal_layout_root);
		return shadowOf(raiz.getBackground()).getCreatedFromResId();
	}

	/**
	 * Sends one touch at (1, 1) with no modifier keys; the down time and the event time are the
	 * same.
	 */
	private static void toque(View v, int acao) {
		long agora = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(agora, agora, acao, 1, 1, 0));
	}

	/**
	 * Besides the target class, the intent must carry FLAG_ACTIVITY_NO_ANIMATION.
	 */
	private static void assertAberta(Principal principal, Class<?> tela) {
		Intent aberta = shadowOf(principal).getNextStartedActivity();
		assertEquals(tela.getName(), aberta.getComponent().getClassName());
		assertTrue((aberta.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
	}
}

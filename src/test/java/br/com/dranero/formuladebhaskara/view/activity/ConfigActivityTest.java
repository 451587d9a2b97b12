/*
 * Tests the settings screen, opened through the intent that the main menu's settings image starts,
 * so any extras or flags set by the menu are kept. It checks the version label, the about screen
 * and its font, the share chooser, the back image, and the rate and more-apps entries. Those two
 * entries open store links when a store is assumed installed and https links in the browser once
 * semLoja has removed the store.
 */
package br.com.dranero.formuladebhaskara.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import br.com.dranero.formuladebhaskara.Giz;
import br.com.dranero.formuladebhaskara.Navegador;
import br.com.dranero.formuladebhaskara.Principal;
import br.com.dranero.formuladebhaskara.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

	private ConfigActivity tela;

	/**Abre as configurações pela imagem do menu principal*/
	@Before
	public void abrePeloMenu() {
		// The intent is taken from the menu click rather than built by hand, so a change in how
		// the menu opens settings shows up here.
		Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
		principal.findViewById(R.id.principal_img_config).performClick();
		Intent aberta = shadowOf(principal).getNextStartedActivity();
		tela = Robolectric.buildActivity(ConfigActivity.class, aberta).setup().get();
	}

	@Test
	public void versaoSobreCompartilharEVoltar() {
		// The version text is compared in full.
		assertEquals("Versão 1.0", ((TextView) tela.findViewById(R.id.config_lbl_versao)).getText().toString());

		// Only the started intent is checked at first; the about screen is then built from that
		// intent to check its text and font.
		tela.findViewById(R.id.config_layout_sobre).performClick();
		Intent sobre = shadowOf(tela).getNextStartedActivity();
		assertEquals(SobreActivity.class.getName(), sobre.getComponent().getClassName());
		SobreActivity telaSobre = Robolectric.buildActivity(SobreActivity.class, sobre).setup().get();
		TextView texto = (TextView) telaSobre.findViewById(R.id.sobre_lbl_texto);
		assertTrue(texto.getText().toString().startsWith("Fórmula de Bhaskara"));
		assertTrue(Giz.naFonte(texto));

		// Sharing starts a chooser titled "Compartilhe!" that wraps a plain-text ACTION_SEND whose
		// text begins with "Baixe agora! ".
		tela.findViewById(R.id.config_layout_compartilhar).performClick();
		Intent escolha = shadowOf(tela).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
		assertEquals("Compartilhe!", escolha.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("text/plain", envio.getType());
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).startsWith("Baixe agora! "));

		// The back image only finishes the settings screen.
		tela.findViewById(R.id.config_img_back).performClick();
		assertTrue(tela.isFinishing());
	}

	@Test
	public void avaliarEMaisAppsNaLojaOuNoNavegador() {
		assertAbre(R.id.config_layout_avaliar, "market://details?id=com.example.formuladebhaskara");
		assertAbre(R.id.config_layout_add, "market://developer?id=Example+Studio");

		String avaliar = "https://play.google.com/store/apps/details?id=com.example.formuladebhaskara";
		String maisApps = "https://play.google.com/store/apps/developer?id=Example+Studio";
		Navegador.semLoja(tela, avaliar, maisApps);
		assertAbre(R.id.config_layout_avaliar, avaliar);
		assertAbre(R.id.config_layout_add, maisApps);
	}

	/**
	 * Clicks one entry and takes exactly one started intent, so every click must start exactly one
	 * visible intent, fallback included.
	 */
	private void assertAbre(int entrada, String endereco) {
		tela.findViewById(entrada).performClick();
		Intent aberta = shadowOf(tela).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, aberta.getAction());
		assertEquals(endereco, aberta.getDataString());
	}
}

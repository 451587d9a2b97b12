/*
 * Tests free mode, opened from the phase list button. Three typed coefficients go through the
 * calculate button. Roots show as integers or fractions, or as an empty-set label when there are
 * none. Bad input moves focus to the faulty field, and only some kinds of bad input raise a toast.
 */
package br.com.dranero.formuladebhaskara.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dranero.formuladebhaskara.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FaseLivreActivityTest {

	private FaseLivreActivity tela;

	/**Abre o modo livre pelo botão da lista de fases*/
	@Before
	public void abrePelaListaDeFases() {
		// The intent comes from the list button, so the screen starts as the app would start it.
		SelFaseActivity lista = Robolectric.buildActivity(SelFaseActivity.class).setup().get();
		lista.findViewById(R.id.sel_fase_btn_livre).performClick();
		Intent aberta = shadowOf(lista).getNextStartedActivity();
		tela = Robolectric.buildActivity(FaseLivreActivity.class, aberta).setup().get();
	}

	@Test
	public void raizesInteirasFracoesOuNenhuma() {
		// Delta is 25 − 24 = 1, so the roots are (5 ± 1) / 2, which gives 3 and 2.
		calcula("1", "-5", "6");
		assertEquals("1", texto(R.id.fase_livre_lbl_a1));
		assertEquals("1", texto(R.id.fase_livre_lbl_a2));
		assertEquals("-5", texto(R.id.fase_livre_lbl_b1));
		assertEquals("-5", texto(R.id.fase_livre_lbl_b2));
		assertEquals("6", texto(R.id.fase_livre_lbl_c));
		assertResultado("x' = 3", "x'' = 2");

		// Delta is 25 − 16 = 9, so the roots are (5 ± 3) / 4, which gives 2 and 1/2; a root that
		// is not an integer shows as a fraction.
		calcula("2", "-5", "2");
		assertResultado("x' = 2", "x'' = 1/2");

		// Delta is 4 − 20 = −16, below zero, so both root labels are hidden and the empty-set
		// label is shown.
		calcula("1", "2", "5");
		assertEquals(View.INVISIBLE, tela.findViewById(R.id.fase_livre_lbl_x1).getVisibility());
		assertEquals(View.INVISIBLE, tela.findViewById(R.id.fase_livre_lbl_x2).getVisibility());
		assertEquals(View.VISIBLE, tela.findViewById(R.id.fase_livre_lbl_vazio).getVisibility());
	}

	@Test
	public void validacao() {
		// b = 0, a lone "-" and an empty a are each refused with focus on that field, and none of
		// them raises a toast.
		assertRecusado("1", "0", "6", R.id.fase_livre_edt_b);
		assertRecusado("1", "-5", "-", R.id.fase_livre_edt_c);
		assertRecusado("", "-5", "6", R.id.fase_livre_edt_a);
		assertNull(ShadowToast.getLatestToast());

		// A sign after the digits, as in "5-", is refused and raises a toast naming the field B.
		assertRecusado("1", "5-", "6", R.id.fase_livre_edt_b);
		assertEquals(tela.getString(R.string.valor) + " B " + tela.getString(R.string.invalido),
				ShadowToast.getTextOfLatestToast());
	}

	private void calcula(String a, String b, String c) {
		((EditText) tela.findViewById(R.id.fase_livre_edt_a)).setText(a);
		((EditText) tela.findViewById(R.id.fase_livre_edt_b)).setText(b);
		((EditText) tela.findViewById(R.id.fase_livre_edt_c)).setText(c);
		tela.findViewById(R.id.fase_livre_btn_calcular).performClick();
	}

	/**
	 * The two visibility checks only show that nothing is displayed; in validacao no calculation
	 * has succeeded before, so they do not prove that a refusal hides an earlier result.
	 */
	private void assertRecusado(String a, String b, String c, int campo) {
		calcula(a, b, c);
		assertTrue(tela.findViewById(campo).isFocused());
		assertEquals(View.INVISIBLE, tela.findViewById(R.id.fase_livre_lbl_x1).getVisibility());
		assertEquals(View.INVISIBLE, tela.findViewById(R.id.fase_livre_lbl_vazio).getVisibility());
	}

	/**
	 * A result shows the x' label, hides the empty-set label and compares both root texts.
	 */
	private void assertResultado(String x1, String x2) {
		assertEquals(View.VISIBLE, tela.findViewById(R.id.fase_livre_lbl_x1).getVisibility());
		assertEquals(View.INVISIBLE, tela.findViewById(R.id.fase_livre_lbl_vazio).getVisibility());
		assertEquals(x1, texto(R.id.fase_livre_lbl_x1));
		assertEquals(x2, texto(R.id.fase_livre_lbl_x2));
	}

	private String texto(int id) {
		return ((TextView) tela.findViewById(id)).getText().toString();
	}
}

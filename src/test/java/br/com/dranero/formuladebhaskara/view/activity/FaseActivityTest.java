/*
 * Plays fixed phases from the phase list. A phase is opened through the intent that a list click
 * starts for a result. The tests check the labels of the formula, one wrong answer and the right
 * one, the grade and attempts saved in Sistema, the result passed back, and how the list reloads
 * its row and overall grade. lista keeps the list screen so the result can be fed back to it.
 */
package br.com.dranero.formuladebhaskara.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dranero.formuladebhaskara.R;
import br.com.dranero.formuladebhaskara.Sistema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaseActivityTest {

	/**
	 * opc6 is left out and used on its own: it is a wrong answer for formula 19 and the right one
	 * for formula 34, which has no exact roots.
	 */
	private static final int[] OPCOES = {R.id.fase_btn_opc1, R.id.fase_btn_opc2, R.id.fase_btn_opc3,
			R.id.fase_btn_opc4, R.id.fase_btn_opc5};

	/**
	 * Set by escolhe, so a test can return the phase's result to the same list screen.
	 */
	private SelFaseActivity lista;

	@Test
	public void raizesExatasComUmErro() {
		// a and b each fill two labels and c fills one.
		FaseActivity fase = escolhe(19); // x² + 2x - 8: x' = 2, x'' = -4
		assertEquals("1", texto(fase, R.id.fase_lbl_a1));
		assertEquals("1", texto(fase, R.id.fase_lbl_a2));
		assertEquals("2", texto(fase, R.id.fase_lbl_b1));
		assertEquals("2", texto(fase, R.id.fase_lbl_b2));
		assertEquals("-8", texto(fase, R.id.fase_lbl_c));

		// Exactly one of the first five buttons must hold the right roots; assertNull fails if a
		// second one matches.
		Button certa = null;
		for (int id : OPCOES) {
			Button opcao = (Button) fase.findViewById(id);
			if (opcao.getText().toString().equals("x' = 2 | x'' = -4")) {
				assertNull(certa);
				certa = opcao;
			}
		}
		assertNotNull(certa);

		Button errada = (Button) fase.findViewById(R.id.fase_btn_opc6);
		// One wrong click animates the button, disables it, turns its text grey and lowers the
		// shown grade to 8.
		errada.performClick();
		assertNotNull(errada.getAnimation());
		assertFalse(errada.isEnabled());
		assertEquals(fase.getResources().getColor(R.color.cinza), errada.getCurrentTextColor());
		assertEquals("8", texto(fase, R.id.fase_lbl_nota));

		// The right answer hides the formula, shows the congratulations panel with grade 8 and the
		// "quase" text (a grade of 10 gets "parabens"), saves the grade with one attempt and sets
		// RESULT_OK.
		certa.performClick();
		assertEquals(View.INVISIBLE, fase.findViewById(R.id.fase_lbl_a1).getVisibility());
		assertEquals(View.VISIBLE, fase.findViewById(R.id.fase_layout_parabens).getVisibility());
		assertEquals("8", texto(fase, R.id.fase_lbl_nota_parabens));
		assertEquals(fase.getString(R.string.quase), texto(fase, R.id.fase_lbl_parabens));
		ImageView quadro = (ImageView) fase.findViewById(R.id.fase_img_quadro);
		assertEquals(R.drawable.quadro, shadowOf(quadro.getDrawable()).getCreatedFromResId());
		assertEquals(8, Sistema.rNota(fase, 19));
		assertEquals(1, Sistema.rTentativas(fase, 19));
		assertEquals(Activity.RESULT_OK, shadowOf(fase).getResultCode());

		// A tap anywhere on the main layout closes the phase.
		fase.findViewById(R.id.fase_main_layout).performClick();
		assertTrue(fase.isFinishing());

		// a lista lê de novo a nota e as tentativas da linha e a nota geral
		shadowOf(lista).receiveResult(shadowOf(lista).getNextStartedActivity(), Activity.RESULT_OK, null);
		ListView listView = (ListView) lista.findViewById(R.id.sel_fase_listview);
		// Position 18 is formula 19, because rows are zero-based.
		View linha = listView.getAdapter().getView(18, null, listView);
		assertEquals("8", ((TextView) linha.findViewById(R.id.row_list_fase_nota)).getText().toString());
		assertEquals("1", ((TextView) linha.findViewById(R.id.row_list_fase_tentativas)).getText().toString());
		// Formula 19 is the only graded one, so the overall grade equals it.
		assertEquals("8", texto(lista, R.id.sel_fase_lbl_nota));
	}

	@Test
	public void semRaizesExatasNaEACerta() {
		// Delta is 3² − 4·1·(−2) = 17, which is not a perfect square, so the sixth option is
		// right; with no mistakes the grade is 10 and the text is "parabens".
		FaseActivity fase = escolhe(34); // x² + 3x - 2: delta 17
		fase.findViewById(R.id.fase_btn_opc6).performClick();
		assertEquals("10", texto(fase, R.id.fase_lbl_nota_parabens));
		assertEquals(fase.getString(R.string.parabens), texto(fase, R.id.fase_lbl_parabens));
		assertEquals(10, Sistema.rNota(fase, 34));
	}

	/**Escolhe a linha na lista de fases e abre a fase com o intent que ela iniciou*/
	private FaseActivity escolhe(int formula) {
		lista = Robolectric.buildActivity(SelFaseActivity.class).setup().get();
		ListView listView = (ListView) lista.findViewById(R.id.sel_fase_listview);
		listView.performItemClick(null, formula - 1, formula - 1);
		Intent intent = shadowOf(lista).peekNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(FaseActivity.class, intent).setup().get();
	}

	private static String texto(Activity tela, int id) {
		return ((TextView) tela.findViewById(id)).getText().toString();
	}
}

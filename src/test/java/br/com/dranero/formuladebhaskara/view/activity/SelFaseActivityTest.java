/*
 * Tests the phase list, which reads grades from default shared preferences under the keys
 * formula_nota_N and formula_tentativas_N. It checks the 48 rows, the overall grade, how recycled
 * rows hide the grade area, the layout with the ad strip, and the info dialog with its "don't show
 * again" key. It also checks the coefficients each click leaves in Sistema's static fields, the
 * reload after RESULT_OK, and the free-mode button.
 */
package br.com.dranero.formuladebhaskara.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dranero.formuladebhaskara.Giz;
import br.com.dranero.formuladebhaskara.R;
import br.com.dranero.formuladebhaskara.Sistema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelFaseActivityTest {

	/**
	 * Robolectric gives each test fresh preferences, so values written here do not leak into other
	 * tests.
	 */
	private final SharedPreferences preferencias =
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void listaComNotas() {
		// Four grades are seeded, but attempts only for formula 1.
		preferencias.edit().putInt("formula_nota_1", 10).putInt("formula_tentativas_1", 3)
				.putInt("formula_nota_2", 8).putInt("formula_nota_3", 6).putInt("formula_nota_4", 5).commit();
		SelFaseActivity tela = Robolectric.buildActivity(SelFaseActivity.class).setup().get();
		ListAdapter adapter = lista(tela).getAdapter();

		assertEquals(48, adapter.getCount());
		// The overall grade has one decimal, and the average 7.25 is shown as "7.2".
		assertEquals("7.2", nota(tela)); // (10 + 8 + 6 + 5) / 4 = 7.25
		View linha = adapter.getView(0, null, lista(tela));
		TextView descricao = (TextView) linha.findViewById(R.id.row_list_fase_des);
		assertEquals("5x\u00B2 -3 x - 2", descricao.getText().toString());
		assertTrue(Giz.naFonte(descricao));
		assertEquals(View.VISIBLE, linha.findViewById(R.id.row_list_fase_layout_nota).getVisibility());
		assertEquals("10", texto(linha, R.id.row_list_fase_nota));
		assertEquals("3", texto(linha, R.id.row_list_fase_tentativas));
		// a linha reciclada de uma fórmula sem nota esconde a área da nota
		assertEquals(View.GONE, adapter.getView(47, linha, lista(tela))
				.findViewById(R.id.row_list_fase_layout_nota).getVisibility());

		// na tela, com o layout feito, a faixa da propaganda deixa lugar para as linhas da lista
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lista(tela).getHeight() > 0);
		assertTrue(lista(tela).getChildCount() > 0);
		assertEquals("5x\u00B2 -3 x - 2", texto(lista(tela).getChildAt(0), R.id.row_list_fase_des));

		// With no stored grades, the overall grade is "0".
		preferencias.edit().clear().commit();
		assertEquals("0", nota(Robolectric.buildActivity(SelFaseActivity.class).setup().get()));
	}

	@Test
	public void dialogoDeInformacao() {
		// A non-cancelable info dialog appears on the first launch; OK closes it but saves
		// nothing, so the next launch opens a new one.
		Robolectric.buildActivity(SelFaseActivity.class).setup();
		Dialog primeiro = ShadowDialog.getLatestDialog();
		assertTrue(primeiro.isShowing());
		assertFalse(shadowOf(primeiro).isCancelable());
		primeiro.findViewById(R.id.dialog_info_btn_ok).performClick();
		assertFalse(primeiro.isShowing());

		Robolectric.buildActivity(SelFaseActivity.class).setup();
		Dialog segundo = ShadowDialog.getLatestDialog();
		assertNotSame(primeiro, segundo);
		// "nao" writes info_sel_fase = false, so the third launch shows no dialog and the latest
		// dialog is still the second one.
		segundo.findViewById(R.id.dialog_info_btn_nao).performClick();
		assertFalse(segundo.isShowing());
		assertFalse(preferencias.getBoolean("info_sel_fase", true));

		Robolectric.buildActivity(SelFaseActivity.class).setup();
		assertSame(segundo, ShadowDialog.getLatestDialog());
	}

	@Test
	public void escolheFormulas() {
		// Each click must leave the formula number and its integer coefficients in Sistema before
		// FaseActivity starts; an absent c is read as 0.
		SelFaseActivity tela = Robolectric.buildActivity(SelFaseActivity.class).setup().get();

		escolhe(tela, 2, 1, -6, 0);     // x² - 6x, sem c
		escolhe(tela, 23, -1, 1, 12);   // -x² + x + 12
		escolhe(tela, 11, 10, 72, -64); // 10x² + 72 x - 64
		escolhe(tela, 4, 1, -1, -20);   // x² - x - 20
		escolhe(tela, 1, 5, -3, -2);    // 5x² -3 x - 2
		escolhe(tela, 34, 1, 3, -2);    // x² + 3x - 2, antes lido com c = +2
		escolhe(tela, 27, 2, -7, -15);  // 2x² - 7x - 15, antes "= 15"

		// ao voltar com RESULT_OK a lista e a nota geral são lidas de novo
		Sistema.gravaNota(tela, 27, 6);
		shadowOf(tela).receiveResult(shadowOf(tela).getNextStartedActivity(), Activity.RESULT_OK, null);
		assertEquals("6", nota(tela));
		assertEquals("6", texto(lista(tela).getAdapter().getView(26, null, lista(tela)), R.id.row_list_fase_nota));

		Button livre = (Button) tela.findViewById(R.id.sel_fase_btn_livre);
		// Only the down event is sent, so the button is still pressed in green when its background
		// is read.
		long agora = SystemClock.uptimeMillis();
		livre.dispatchTouchEvent(MotionEvent.obtain(agora, agora, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(tela.getResources().getColor(R.color.verde), ((ColorDrawable) livre.getBackground()).getColor());
		livre.performClick();
		Intent aberta = shadowOf(tela).getNextStartedActivity();
		assertEquals(FaseLivreActivity.class.getName(), aberta.getComponent().getClassName());
	}

	/**
	 * Clicks row formula − 1 and checks the number and the a, b and c that the click stored in
	 * Sistema. It peeks at the started intent rather than taking it.
	 */
	private static void escolhe(SelFaseActivity tela, int formula, int a, int b, int c) {
		lista(tela).performItemClick(null, formula - 1, formula - 1);
		assertEquals(formula, Sistema.formulaSelecionada);
		assertEquals("a", a, Sistema.a);
		assertEquals("b", b, Sistema.b);
		assertEquals("c", c, Sistema.c);
		Intent aberta = shadowOf(tela).peekNextStartedActivityForResult().intent;
		assertEquals(FaseActivity.class.getName(), aberta.getComponent().getClassName());
	}

	private static ListView lista(SelFaseActivity tela) {
		return (ListView) tela.findViewById(R.id.sel_fase_listview);
	}

	private static String nota(SelFaseActivity tela) {
		return ((TextView) tela.findViewById(R.id.sel_fase_lbl_nota)).getText().toString();
	}

	private static String texto(View linha, int id) {
		return ((TextView) linha.findViewById(id)).getText().toString();
	}
}

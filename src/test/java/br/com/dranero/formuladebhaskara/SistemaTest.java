/*
 * Tests the grades that Sistema keeps in shared preferences. Each formula keeps its best grade and
 * a count of attempts. The overall grade is an average that changes only on reload. Formula
 * numbers outside 1 to 48 are ignored on write and map to formula 48 on read.
 */
package br.com.dranero.formuladebhaskara;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SistemaTest {

	private final Context contexto = RuntimeEnvironment.getApplication();

	@Test
	public void guardaAMelhorNotaEContaCadaTentativa() {
		// The grades 6, 4, 10 and 0 arrive in turn. The best stays at 6, then becomes 10, and 0
		// does not lower it; all four writes still count as attempts.
		Sistema.gravaNota(contexto, 5, 6);
		Sistema.gravaNota(contexto, 5, 4);
		assertEquals(6, Sistema.rNota(contexto, 5));
		Sistema.gravaNota(contexto, 5, 10);
		assertEquals(10, Sistema.rNota(contexto, 5));
		Sistema.gravaNota(contexto, 5, 0);
		assertEquals(10, Sistema.rNota(contexto, 5));
		assertEquals(4, Sistema.rTentativas(contexto, 5));

		// a nota geral só vê a nova nota depois de carregaNotas, e ignora notas 0
		Sistema.gravaNota(contexto, 48, 7);
		// With formula 5 at 10 and formula 48 at 7, the average of the two is 8.5.
		Sistema.carregaNotas(contexto);
		assertEquals(8.5, Sistema.rNotaGeral(), 0);
	}

	@Test
	public void numerosForaDe1a48() {
		// Both writes are dropped, so the preferences stay empty.
		Sistema.gravaNota(contexto, 0, 8);
		Sistema.gravaNota(contexto, 49, 8);
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(contexto).getAll().size());

		// a leitura de um número fora da faixa cai nas chaves da fórmula 48
		Sistema.gravaNota(contexto, 48, 6);
		// Formula 48 now has grade 6 and one attempt, and reads for 0 and 49 return exactly those
		// values.
		assertEquals(6, Sistema.rNota(contexto, 0));
		assertEquals(1, Sistema.rTentativas(contexto, 49));
	}
}

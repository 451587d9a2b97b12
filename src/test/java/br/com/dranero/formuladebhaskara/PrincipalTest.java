package br.com.dranero.formuladebhaskara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

	/**Abre o app como o lançador: a atividade MAIN/LAUNCHER do manifesto*/
	@Test
	public void iniciaPeloLancador() {
		Intent lancador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("br.com.dranero.formuladebhaskara");
		assertEquals(Principal.class.getName(), lancador.getComponent().getClassName());

		Principal principal = Robolectric.buildActivity(Principal.class, lancador).setup().get();

		Button iniciar = (Button) principal.findViewById(R.id.principal_btn_iniciar);
		Button sair = (Button) principal.findViewById(R.id.principal_btn_sair);
		assertEquals("Iniciar", iniciar.getText().toString());
		assertNotEquals(Typeface.DEFAULT, iniciar.getTypeface());
		assertEquals(iniciar.getTypeface(), sair.getTypeface());
		LinearLayout propaganda = (LinearLayout) principal.findViewById(R.id.principal_layout_propaganda);
		assertTrue(propaganda.getChildAt(0) instanceof AdView);
	}
}

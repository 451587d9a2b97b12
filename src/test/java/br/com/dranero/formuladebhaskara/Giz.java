/*
 * Lets tests check that a text view uses the chalk font, by reading the asset path that
 * Robolectric's shadow recorded for its typeface; a null typeface fails.
 */
package br.com.dranero.formuladebhaskara;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.widget.TextView;

/**Diz se um texto usa a fonte de giz dos assets*/
public class Giz {

	public static boolean naFonte(TextView texto) {
		Typeface fonte = texto.getTypeface();
		return fonte != null && shadowOf(fonte).getFontDescription().getFamilyName().equals("fonts/chalk_dust.ttf");
	}
}

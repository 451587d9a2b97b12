/*
 * Turns an activity's app into a device with no store app: Robolectric then makes startActivity
 * throw for intents nothing resolves, and each given address opens in a fake browser.
 */
package br.com.dranero.formuladebhaskara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**Um aparelho sem loja: startActivity lança para o que nenhum app abre, e só os sites dados abrem*/
public class Navegador {

	public static void semLoja(Activity tela, String... sites) {
		// Without this flag, Robolectric records every started intent whether or not anything
		// handles it, and the tests read that as an installed store.
		shadowOf(tela.getApplication()).checkActivities(true);
		for (String site : sites) {
			ResolveInfo navegador = new ResolveInfo();
			navegador.activityInfo = new ActivityInfo();
			navegador.activityInfo.packageName = "navegador";
			navegador.activityInfo.name = "Navegador";
			shadowOf(tela.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_VIEW, Uri.parse(site)), navegador);
		}
	}
}

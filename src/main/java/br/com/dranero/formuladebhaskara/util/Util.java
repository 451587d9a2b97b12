package br.com.dranero.formuladebhaskara.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Util {
	
	/**Abre o navegador
	 * @param ctx - O contexto
	 * @param site - O site*/
	public static void openBrowser(Context ctx, String site){
		// Throws if no installed app can handle VIEW for this URI.
		Uri uri = Uri.parse(site);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
        ctx.startActivity(it);
	}

}

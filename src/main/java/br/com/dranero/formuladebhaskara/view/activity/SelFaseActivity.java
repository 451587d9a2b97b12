/*
 * Shows the overall grade and a fixed list of 48 quadratic equations, each stored as display
 * strings for its three terms, and opens the exercise screen for the one the user taps.
 * onItemClick parses the tapped strings back into integer coefficients and stores them, with the
 * equation id, in static fields of Sistema before starting FaseActivity for a result; a RESULT_OK
 * reply rebuilds the grade and list through carregaFormulas. A separate button opens the
 * free-entry screen. An info dialog appears on each start until the user declines it, and that
 * choice is saved in the default shared preferences.
 */
package br.com.dranero.formuladebhaskara.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dranero.formuladebhaskara.R;
import br.com.dranero.formuladebhaskara.Sistema;
import br.com.dranero.formuladebhaskara.model.vo.FormulaVo;
import br.com.dranero.formuladebhaskara.view.adapter.FormulaListAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SelFaseActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	private AdView adView;
	private FormulaListAdapter adapterFormulas;
	private ArrayList<FormulaVo> formulas;
	private TextView lblNota;
	private ListView listView;
	private Button btnLivre;
	/**
	 * Request code for FaseActivity; onActivityResult reloads only for this code.
	 */
	private static int FASE = 1;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); // remover barra de titulos;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // remover barra de notificaçoes;
		setContentView(R.layout.sel_fase);
		
		// These views must be found before carregaFormulas, which writes lblNota and sets the list
		// adapter.
		listView = (ListView)findViewById(R.id.sel_fase_listview);
		btnLivre = (Button)findViewById(R.id.sel_fase_btn_livre);
		lblNota = (TextView)findViewById(R.id.sel_fase_lbl_nota);
		TextView lblNotaGeral = (TextView)findViewById(R.id.sel_fase_lbl_nota_geral);
		
		Typeface type = Typeface.createFromAsset(getAssets(),"fonts/chalk_dust.ttf");
		
		btnLivre.setTypeface(type);lblNota.setTypeface(type);lblNotaGeral.setTypeface(type);
		
		carregaFormulas();
				
		listView.setFastScrollEnabled(true);
		listView.setOnItemClickListener(this);
		btnLivre.setOnClickListener(this);
		btnLivre.setOnTouchListener(this);
		
		//propaganda
		adView = new AdView(this);
		LinearLayout layoutPrincipal = (LinearLayout)findViewById(R.id.sel_fase_layout_propaganda);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		layoutPrincipal.addView(adView, params);
		adView.loadAd(new AdRequest.Builder().build());
		
		// The flag defaults to true, so the dialog appears on every start until false has been
		// stored.
		SharedPreferences preferencia = PreferenceManager.getDefaultSharedPreferences(this);
		Boolean mostrarInfo = preferencia.getBoolean("info_sel_fase", true);
		
		if(mostrarInfo)
			dialogInfo(this);
	}

	/* The banner is released with its screen. */
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
	
	/**
	 * dialog informacao
	 */
	private void dialogInfo(final Context context){
		
		final Dialog dialog = new Dialog(this, R.style.SlideDialog);// cria o dialog
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // remove a barra
		
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_info);//da ao dialog um visual
		
		final Button btnOk = (Button)dialog.findViewById(R.id.dialog_info_btn_ok);
		final Button btnNao = (Button)dialog.findViewById(R.id.dialog_info_btn_nao);
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel(); //cancel fecha um dialog
			}
		});
		
		btnNao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
				preferences.edit().putBoolean("info_sel_fase", false).commit();
				dialog.cancel();
			}
		});
		
		dialog.show(); // Mostra o dialog na tela
	}
	
	  /**
     * carrega as formulas na tela
     */
    private void carregaFormulas(){
    	
    	Sistema.carregaNotas(SelFaseActivity.this);  //da um refresh na nota geral
		
		double nota = Sistema.rNotaGeral();
		// The grade is shown from its string form: a fractional part of exactly "0" prints the
		// whole number, so 7.0 shows as 7; otherwise one decimal is kept without rounding, so 7.25
		// shows as 7.2.
		String teste = nota+"";
        
		if(teste.substring(teste.indexOf(".") + 1, teste.length()).equalsIgnoreCase("0")) //retira o valor apos a virgula se for 0.0
			lblNota.setText(Math.round(nota)+"");
		else
			lblNota.setText(teste.substring(0, teste.indexOf(".") + 2));
		
		// The list and adapter are rebuilt on every call. Each entry holds the id, an a term
		// ending in x², a signed b term and a signed c term that is empty when c is 0; onItemClick
		// relies on exactly these shapes.
		formulas = new ArrayList<FormulaVo>();
		
		formulas.add(new FormulaVo(1, "5x\u00B2", " -3 x", " - 2"));
		formulas.add(new FormulaVo(2, "x\u00B2", " - 6x", ""));
		formulas.add(new FormulaVo(3, "x\u00B2", " - 10x", " + 25"));
		formulas.add(new FormulaVo(4, "x\u00B2", " - x", " - 20"));
		formulas.add(new FormulaVo(5, "x\u00B2", " - 3x", " - 4"));
		formulas.add(new FormulaVo(6, "x\u00B2", " - 8x", " + 7"));
		formulas.add(new FormulaVo(7, "x\u00B2", " + 9x", " + 8"));
		formulas.add(new FormulaVo(8, "9x\u00B2", " - 24x", " + 16"));
		formulas.add(new FormulaVo(9, "x\u00B2", " - 2x", " + 4"));
		formulas.add(new FormulaVo(10, "3x\u00B2", " - 15x", " + 12"));
		formulas.add(new FormulaVo(11, "10x\u00B2", " + 72 x", " - 64"));
		formulas.add(new FormulaVo(12, "5x\u00B2", " - 3x", " - 2"));
		formulas.add(new FormulaVo(13, "x\u00B2", " - 10x", " + 25"));
		formulas.add(new FormulaVo(14, "x\u00B2", " - x", " - 20"));
		formulas.add(new FormulaVo(15, "x\u00B2", " - 3x", " -4"));
		formulas.add(new FormulaVo(16, "x\u00B2", " - 8x", " + 7"));
		formulas.add(new FormulaVo(17, "x\u00B2", " - 5x", " + 6"));
		formulas.add(new FormulaVo(18, "x\u00B2", " - 8x", " + 12"));
		formulas.add(new FormulaVo(19, "x\u00B2", " + 2x", " - 8"));
		formulas.add(new FormulaVo(20, "x\u00B2", " - 5x", " + 8"));
		formulas.add(new FormulaVo(21, "2x\u00B2", " - 8x", " + 8"));
		formulas.add(new FormulaVo(22, "x\u00B2", " - 4x", " - 5"));
		formulas.add(new FormulaVo(23, "-x\u00B2", " + x", " + 12"));
		formulas.add(new FormulaVo(24, "-x\u00B2", " + 6x", " - 5"));
		formulas.add(new FormulaVo(25, "6x\u00B2", " + x", " - 1"));
		formulas.add(new FormulaVo(26, "3x\u00B2", " - 7x", " + 2"));
		formulas.add(new FormulaVo(27, "2x\u00B2", " - 7x", " - 15  "));
		formulas.add(new FormulaVo(28, "4x\u00B2", " - 12x", " - 9 "));
		formulas.add(new FormulaVo(29, "x\u00B2", "  - x", " - 12"));
		formulas.add(new FormulaVo(30, "2x\u00B2", " + 12x", " + 18"));
		formulas.add(new FormulaVo(31, "x\u00B2", " - 4x", " + 9"));
		formulas.add(new FormulaVo(32, "25x\u00B2", " - 20x", " + 4"));
		formulas.add(new FormulaVo(33, "x\u00B2", " + 2x", " - 15"));
		formulas.add(new FormulaVo(34, "x\u00B2", " + 3x", " - 2"));
		formulas.add(new FormulaVo(35, "x\u00B2", " + x", " - 2"));
		formulas.add(new FormulaVo(36, "x\u00B2", " - 2x", " + 1"));
		formulas.add(new FormulaVo(37, "x\u00B2", " + 4x", " + 9"));
		formulas.add(new FormulaVo(38, "x\u00B2", " + 3x", " - 40"));
		formulas.add(new FormulaVo(39, "x\u00B2", " + 5x", " + 6"));
		formulas.add(new FormulaVo(40, "x\u00B2", " - 7x", " + 12"));
		formulas.add(new FormulaVo(41, "x\u00B2", " + 5x", " + 4"));
		formulas.add(new FormulaVo(42, "7x\u00B2", " + x", " + 2"));
		formulas.add(new FormulaVo(43, "x\u00B2", " - 18x", " + 45"));
		formulas.add(new FormulaVo(44, "-x\u00B2", " - x", " + 30"));
		formulas.add(new FormulaVo(45, "x\u00B2", " - 6x", " + 9"));
		formulas.add(new FormulaVo(46, "x\u00B2", " + 3x", " - 28"));
		formulas.add(new FormulaVo(47, "3x\u00B2", " - 4x", " + 2"));
		formulas.add(new FormulaVo(48, "x\u00B2", " - 4x", " - 1"));
		
		adapterFormulas = new FormulaListAdapter(this, formulas);
		listView.setAdapter(adapterFormulas);
    }

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

		String a = "", b = "", c = "";
	
		FormulaVo formula =(FormulaVo)adapterFormulas.getItem(position);
		
		  a = formula.getA();
		  b = formula.getB();
		  c = formula.getC();
		  
		  Sistema.formulaSelecionada = formula.getId();
		  
		  // "x²" trims to two characters and means 1, and "-x²" has three characters with a minus
		  // and means -1. Other terms keep only their ASCII digits, and the superscript two is not
		  // one of them, so "25x²" gives 25.
		  if(a.trim().length()==2){
			  Sistema.a = 1;
		  }else if(a.trim().length()==3 && a.contains("-")){
			  Sistema.a = -1;
		  }else if(a.contains("-")){
			   Sistema.a = Integer.parseInt(a.replaceAll("[^0-9]", "")) * -1;
		  }else
			  Sistema.a = Integer.parseInt(a.replaceAll("[^0-9]", ""));	  
		  
		  
		  // A trimmed three-character b term is a bare x with its sign, so "- x" gives -1. Longer
		  // terms keep their digits and take the sign from any minus, so " -3 x" gives -3 and " +
		  // 72 x" gives 72.
		  if(b.trim().length()==3 && !b.contains("-")){
			  Sistema.b = 1;
		  }else if(b.trim().length()==3 && b.contains("-")){
			  Sistema.b = -1;
		  }else if(b.contains("-")){
			   Sistema.b = Integer.parseInt(b.replaceAll("[^0-9]", "")) * -1;
		  }else
			  Sistema.b = Integer.parseInt(b.replaceAll("[^0-9]", ""));
		 
		  
		  // An empty c term means 0; otherwise the digits are signed by any minus, so " - 15  "
		  // gives -15. Entry 5 therefore sets a=1, b=-3, c=-4.
		  if(c.trim().length()==0){
			  Sistema.c = 0;
		  }else if(c.contains("-")){
			  Sistema.c = Integer.parseInt(c.replaceAll("[^0-9]", "")) * -1;
		  }else
			  Sistema.c = Integer.parseInt(c.replaceAll("[^0-9]", ""));
		   	  
		  // The intent carries no extras, so the coefficients and id must already be in Sistema
		  // before this start.
		  Intent view_intent = new Intent(this, FaseActivity.class);
	      view_intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	      
	      startActivityForResult(view_intent, FASE);
	    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Any other request or result code leaves the grade and list as they are.
		if(requestCode == FASE && resultCode == RESULT_OK)
			carregaFormulas();
	}

	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.sel_fase_btn_livre){
			
			Intent view_intent = new Intent(this, FaseLivreActivity.class);
		    view_intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		      
		    startActivity(view_intent);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// The cast holds because this listener is registered only on btnLivre.
		Button selecionado = (Button)v;
		
		// The button is green while pressed and turns transparent again on release or cancel.
		// Returning false lets the click listener on the same button still run.
		switch (event.getActionMasked()) {
            
			case MotionEvent.ACTION_DOWN:
            		selecionado.setBackgroundResource(R.color.verde);
                    break;
            
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            		selecionado.setBackgroundResource(android.R.color.transparent);
                    break;
		}
		return false;
	}
}

/*
 * Lets the user type integer coefficients a, b and c of a quadratic equation, copies them into the
 * equation labels while typing, and on the calculate button shows both roots as whole numbers or
 * reduced fractions. onCreate runs init, which binds the widgets and font, then carrega, which
 * clears the form and attaches the copying watchers, and adds a banner ad last. A click passes
 * through onClick to valida and, only if valida succeeds, to efetuaCalculo, which calls
 * substituição to reduce fractions.
 */
package br.com.dranero.formuladebhaskara.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.dranero.formuladebhaskara.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class FaseLivreActivity extends Activity implements View.OnClickListener{

	/**
	 * lbla1 and lbla2 both echo a, lblb1 and lblb2 both echo b, and lblc echoes c; lblVazio is
	 * shown in place of lblx1 and lblx2 when there is no root to print.
	 */
	private TextView lblb1, lblb2, lbla1, lbla2, lblc, lblx1, lblx2, lblVazio;
	private EditText edta, edtb, edtc;
	private Button btnCalcular;
	private AdView adView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, which is why both bar removals
		// come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // remover barra de titulos;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // remover barra de notificaçoes;
		setContentView(R.layout.fase_livre);
		
		// init must run before carrega, because carrega uses the fields that init assigns.
		init();
		carrega();
		
		//propaganda
		adView = new AdView(this);
		LinearLayout layoutPrincipal = (LinearLayout)findViewById(R.id.fase_livre_layout_propaganda);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		layoutPrincipal.addView(adView, params);
		adView.loadAd(new AdRequest.Builder().build());
	}

	/* The banner is released with its screen. */
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
	
	private void init(){
		
		lblb1 = (TextView)findViewById(R.id.fase_livre_lbl_b1);
		lblb2 = (TextView)findViewById(R.id.fase_livre_lbl_b2);
		lbla1 = (TextView)findViewById(R.id.fase_livre_lbl_a1);
		lbla2 = (TextView)findViewById(R.id.fase_livre_lbl_a2);
		lblc = (TextView)findViewById(R.id.fase_livre_lbl_c);
		lblx1 = (TextView)findViewById(R.id.fase_livre_lbl_x1);
		lblx2 = (TextView)findViewById(R.id.fase_livre_lbl_x2);
		lblVazio = (TextView)findViewById(R.id.fase_livre_lbl_vazio);
		edta = (EditText)findViewById(R.id.fase_livre_edt_a);
		edtb = (EditText)findViewById(R.id.fase_livre_edt_b);
		edtc = (EditText)findViewById(R.id.fase_livre_edt_c);
		btnCalcular = (Button)findViewById(R.id.fase_livre_btn_calcular);
		
		Typeface type = Typeface.createFromAsset(getAssets(),"fonts/chalk_dust.ttf");
		lblb1.setTypeface(type); lblb2.setTypeface(type); lbla1.setTypeface(type); lbla2.setTypeface(type); 
		lblc.setTypeface(type); lblx1.setTypeface(type); lblx2.setTypeface(type); lblVazio.setTypeface(type); 
		edta.setTypeface(type); edtb.setTypeface(type); edtc.setTypeface(type); btnCalcular.setTypeface(type); 
		
		btnCalcular.setOnClickListener(this);
	}
	
	/**
	 * The inputs are cleared before the watchers are added, so clearing them does not fire the
	 * watchers; after that, every edit copies the field's full text into its labels.
	 */
	private void carrega(){
		
		lblb1.setText("");lblb2.setText("");lbla1.setText("");lbla2.setText("");lblc.setText("");
		lblx1.setText("");lblx2.setText("");edta.setText("");edtb.setText("");edtc.setText("");
		
		
		lblx1.setVisibility(View.INVISIBLE); lblx2.setVisibility(View.INVISIBLE); 
		lblVazio.setVisibility(View.INVISIBLE);
		

			edta.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					lbla1.setText(edta.getText().toString());
					lbla2.setText(edta.getText().toString());
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {}
				
				@Override
				public void afterTextChanged(Editable arg0) {}
			});

			edtb.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					lblb1.setText( edtb.getText().toString());
					lblb2.setText( edtb.getText().toString());
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {}
				
				@Override
				public void afterTextChanged(Editable arg0) {}
			});

			edtc.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					lblc.setText( edtc.getText().toString());
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {}
				
				@Override
				public void afterTextChanged(Editable arg0) {}
			});
	}
	
	/**
	 * calcula as raizes pela formula de Bhaskara
	 */
	@SuppressLint("DefaultLocale")
	private void efetuaCalculo(){
	
		
		// Both roots start at 0 and stay 0 unless delta is whole, which the branch below treats as
		// nothing to show.
		double resultado = 0;
		double resultado2 = 0;
	
		// valida has already rejected empty text, a lone minus and a minus after the first
		// character.
		int a = Integer.parseInt(edta.getText().toString());
		int b = Integer.parseInt(edtb.getText().toString());
		int c = Integer.parseInt(edtc.getText().toString());
		
	    // The discriminant is computed in int and then rooted; a negative one gives NaN, and NaN %
	    // 1 is not 0. Example: a=1, b=-3, c=-4 gives 9+16=25 and delta 5.
	    double delta = Math.sqrt(b * b - 4 * a * c);
		
	    // With a=1, b=-3, c=-4 the roots are (3+5)/2 = 4 and (3-5)/2 = -1.
	    if(delta % 1 == 0){
			resultado = (( b * -1) + delta) / (2 * a);
			resultado2 = ((b * -1) - delta) / (2 * a);
		}
	    if(resultado == 0 && resultado2 ==  0){
	    	lblx1.setVisibility(View.INVISIBLE);
	    	lblx2.setVisibility(View.INVISIBLE);
	    	lblVazio.setVisibility(View.VISIBLE);
	    }else{
	    	lblx1.setVisibility(View.VISIBLE);
	    	lblx2.setVisibility(View.VISIBLE);
	    	lblVazio.setVisibility(View.INVISIBLE);
	    	
	    	
	    	// A root counts as fractional when up to five digits after the point in its string
	    	// form parse above 0. For 4.0 the digits are "0", so x' = 4; for 0.3333333333333333
	    	// they give 33333. A fraction whose first five digits are zeros counts as whole.
	    	String teste = resultado+"";
	    	teste = teste.substring(teste.indexOf(".") + 1, teste.length());
			int test;
			
			if(teste.length() > 5){
				test = Integer.parseInt(teste.substring(0, 5));
			}else{
				test = Integer.parseInt(teste);
			}
				
			// A fractional root prints as -b + delta over 2a, reduced by two substituição calls
			// with swapped arguments. For a=6, b=1, c=-1, delta is 5 and 4/12 becomes x' = 1/3.
			if(test > 0){
				double r1 = (( b * -1) + delta);
				lblx1.setText( "x' = "+Math.round(substituição(r1, (2 * a)))+"/"+Math.round(substituição((2 * a), r1)));
			}else{
				lblx1.setText( "x' = "+String.format(Math.round(resultado)+""));
			}
			
	    	// The second root of the same example is -0.5; its digit "5" marks it fractional, and
	    	// -6/12 prints as -1/2.
	    	teste = resultado2+"";
	    	teste = teste.substring(teste.indexOf(".") + 1, teste.length());
	    	
			if(teste.length() > 5){
				test = Integer.parseInt(teste.substring(0, 5));
			}else{
				test = Integer.parseInt(teste);
			}	
			
			if(test > 0){
				double r1 = ((b * -1) - delta);
				lblx2.setText( "x'' = "+Math.round(substituição(r1, (2 * a)))+"/"+Math.round(substituição((2 * a), r1)));
			}else{
				lblx2.setText( "x'' = "+String.format(Math.round(resultado2)+""));
			}	
	    }
	}
	
	/**
	 * valida todos os campos do formulário
	 * @return true caso esteja tudo certo para calcular
	 * e false caso contrário
	 */
	private boolean valida(){
		
		// Checks run in the order a, b, c and stop at the first failing field, which gets focus
		// with its text selected. Empty text or a lone minus fails silently in all three fields,
		// and a text of exactly "0" fails only for a and b, so c may be 0.
		if(edta.getText().toString().length() == 0 || edta.getText().toString().equalsIgnoreCase("0") || (edta.getText().toString().length() == 1 && edta.getText().toString().equalsIgnoreCase("-"))){
			edta.requestFocus(); edta.selectAll();
			return false;
		}else if(edta.getText().toString().lastIndexOf("-") != -1 && edta.getText().toString().lastIndexOf("-") != 0){
			edta.requestFocus(); edta.selectAll();
			String texto = getResources().getString(R.string.valor) + " A " + getResources().getString(R.string.invalido);
        	Toast.makeText(this, texto , Toast.LENGTH_SHORT).show();
			return false;
		}else if(edtb.getText().toString().length() == 0 || edtb.getText().toString().equalsIgnoreCase("0") || (edtb.getText().toString().length() == 1 && edtb.getText().toString().equalsIgnoreCase("-"))){
			edtb.requestFocus(); edtb.selectAll();
			return false;
		}else if(edtb.getText().toString().lastIndexOf("-") != -1 && edtb.getText().toString().lastIndexOf("-") != 0){
			edtb.requestFocus(); edtb.selectAll();
			String texto = getResources().getString(R.string.valor) + " B " + getResources().getString(R.string.invalido);
        	Toast.makeText(this, texto , Toast.LENGTH_SHORT).show();
			return false;
		}else if(edtc.getText().toString().length() == 0 || (edtc.getText().toString().length() == 1 && edtc.getText().toString().equalsIgnoreCase("-"))){
			edtc.requestFocus(); edtc.selectAll();
			return false;
		}else if(edtc.getText().toString().lastIndexOf("-") != -1 && edtc.getText().toString().lastIndexOf("-") != 0){
			edtc.requestFocus(); edtc.selectAll();
			String texto = getResources().getString(R.string.valor) + " C " + getResources().getString(R.string.invalido);
        	Toast.makeText(this, texto , Toast.LENGTH_SHORT).show();
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Only the reduced num is returned, so callers swap the arguments to get the reduced
	 * denominator. Negatives reduce too, since a remainder of -0.0 equals 0: -6 and 12 become -1
	 * and 2. Shared factors above 9 remain, so 11 and 22 stay as they are.
	 */
	private double substituição(double num, double num2){
		
		double resultado = 0;
		double resultado2 = 0;
		
		resultado = num;
		resultado2 = num2;
		
		// divide os dois valores por cada fator comum de 2 a 9, repetindo enquanto for divisivel
		for (int i = 2; i < 10; i++) {
			
			// Looping while both divide removes every power of i: 4 and 12 become 2 and 6, then 1
			// and 3.
			while(resultado % i == 0 && resultado2 % i == 0){
				resultado = resultado / i;
				resultado2 = resultado2 / i;
				}
		}
		
		return resultado;
	}



	@Override
	public void onClick(View v) {
		
		// Parsing in efetuaCalculo happens only after valida has passed.
		if(v.getId() == R.id.fase_livre_btn_calcular)
			if(valida())
				efetuaCalculo();
	}
}

/*
 * Runs one quadratic-equation question: it shows the coefficients held by Sistema, computes the
 * roots and offers five root-pair buttons plus an "N/A" button, of which exactly one counts as
 * right. carregaValores fills the buttons and stores the right button's number in opcCerta;
 * onClick compares each tap against it, disabling and greying a wrong button and lowering the
 * grade label by 2. A right tap calls parabens, which switches to the result view, picks a message
 * from the grade, saves it through Sistema.gravaNota and sets RESULT_OK. From then on the terminou
 * flag turns any tap into finish().
 */
package br.com.dranero.formuladebhaskara.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dranero.formuladebhaskara.R;
import br.com.dranero.formuladebhaskara.Sistema;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint("NewApi")
public class FaseActivity extends Activity implements OnClickListener{
	
	private TextView lblB1, lblB2, lblA1, lblA2, lblC, lblNota, lblNotaDes, lblParabens,
		lblNotaParabens, lblNotaDesParabens;
	private Button btnOpc1, btnOpc2, btnOpc3, btnOpc4, btnOpc5, btnOpc6;
	private LinearLayout mainLayout;
	
	/**
	 * Number (1 to 6) of the button holding the right answer; set by carregaValores and read by
	 * onClick.
	 */
	private int opcCerta;
	private ImageView quadro;
	
	/**
	 * Roots of the current equation; both left at 0 mean no roots were computed, which the button
	 * setup treats as the "N/A" case.
	 */
	private double x1, x2;
	/**
	 * Becomes true in parabens; afterwards onClick stops grading and closes the screen on a tap.
	 */
	private boolean terminou = false;
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.fase);
		
		lblB1 = (TextView) findViewById(R.id.fase_lbl_b1);
		lblB2 = (TextView) findViewById(R.id.fase_lbl_b2);
		lblA1 = (TextView) findViewById(R.id.fase_lbl_a1);
		lblA2 = (TextView) findViewById(R.id.fase_lbl_a2);
		lblC = (TextView) findViewById(R.id.fase_lbl_c);
		lblNota = (TextView) findViewById(R.id.fase_lbl_nota);
		lblNotaDes = (TextView) findViewById(R.id.fase_lbl_des_nota);
		lblParabens = (TextView) findViewById(R.id.fase_lbl_parabens);
		lblNotaParabens = (TextView) findViewById(R.id.fase_lbl_nota_parabens);
		lblNotaDesParabens = (TextView) findViewById(R.id.fase_lbl_nota_des_parabens);
		quadro = (ImageView) findViewById(R.id.fase_img_quadro);
									
		btnOpc1 = (Button) findViewById(R.id.fase_btn_opc1);
		btnOpc2 = (Button) findViewById(R.id.fase_btn_opc2);
		btnOpc3 = (Button) findViewById(R.id.fase_btn_opc3);
		btnOpc4 = (Button) findViewById(R.id.fase_btn_opc4);
		btnOpc5 = (Button) findViewById(R.id.fase_btn_opc5);
		btnOpc6 = (Button) findViewById(R.id.fase_btn_opc6);
		
		mainLayout = (LinearLayout)findViewById(R.id.fase_main_layout);
		
		btnOpc1.setOnClickListener(this);
		btnOpc2.setOnClickListener(this);
		btnOpc3.setOnClickListener(this);
		btnOpc4.setOnClickListener(this);
		btnOpc5.setOnClickListener(this);
		btnOpc6.setOnClickListener(this);
		// The whole layout also listens so that, once the question is finished, a tap on it closes
		// the screen; before that its id matches no branch in onClick.
		mainLayout.setOnClickListener(this);
	
		// One typeface is loaded from the assets and shared by every button and label.
		Typeface type = Typeface.createFromAsset(getAssets(), "fonts/chalk_dust.ttf");
		
		btnOpc1.setTypeface(type);
		btnOpc2.setTypeface(type);
		btnOpc3.setTypeface(type);
		btnOpc4.setTypeface(type);
		btnOpc5.setTypeface(type);
		btnOpc6.setTypeface(type);
		
		lblB1.setTypeface(type);
		lblB2.setTypeface(type);
		lblA1.setTypeface(type);
		lblA2.setTypeface(type);
		btnOpc5.setTypeface(type);
		lblC.setTypeface(type);
		lblNotaDes.setTypeface(type);
		lblNota.setTypeface(type);
		lblNotaDesParabens.setTypeface(type);
		lblNotaParabens.setTypeface(type);
		lblParabens.setTypeface(type);
		
		// Must run after the views are bound, since it writes into the labels and buttons.
		carregaValores();
		
		// The banner is created in code, sized as a standard banner and added to the ad container
		// before the request is sent; onDestroy releases it.
		adView = new AdView(this);
		LinearLayout layoutPrincipal = (LinearLayout) findViewById(R.id.fase_layout_propaganda);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		layoutPrincipal.addView(adView, adParams);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
	}

	/* The banner is released with its screen. */
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	/**Carrega os valores na tela*/
	private void carregaValores() {
		// Coefficients come from Sistema's static fields, so this screen shows whatever question
		// they hold when it is created.
		int coeficienteA = Sistema.a;
		int coeficienteB = Sistema.b;
		int coeficienteC = Sistema.c;
		
		lblA1.setText(String.valueOf(coeficienteA));
		lblA2.setText(String.valueOf(coeficienteA));
		lblB1.setText(String.valueOf(coeficienteB));
		lblB2.setText(String.valueOf(coeficienteB));
		lblC.setText(String.valueOf(coeficienteC));
		
		x1 = 0;
		x2 = 0;
		
		// Só calcula as raízes quando a raiz do discriminante é exata
		if((Math.sqrt((coeficienteB*coeficienteB)-(coeficienteA*4*coeficienteC))%1)==0){
		     // Continuing the example: x1 = (5+1)/2 = 3 and x2 = (5-1)/2 = 2.
		     x1 = (-coeficienteB+(Math.sqrt((coeficienteB*coeficienteB)-(coeficienteA*4)*coeficienteC)))/(coeficienteA*2);
		     x2 = (-coeficienteB-(Math.sqrt((coeficienteB*coeficienteB)-(coeficienteA*4)*coeficienteC)))/(coeficienteA*2);
		}
		
		// x is the pool of wrong values -2..10 (13 numbers); posicao holds 0..4, one index per
		// root-pair button.
		ArrayList<Integer>x = new ArrayList<Integer>();
		ArrayList<Integer>posicao = new ArrayList<Integer>();
		for(int i=-2;i<=10;i++)x.add(i);
		for(int i=0;i<=4;i++)posicao.add(i);
		// After the shuffle, posicao.get(0) names the one button among the five that will show the
		// computed roots.
		Collections.shuffle(posicao);
		// Sem raízes calculadas, a opção certa é "N/A"
		opcCerta = 6;
		
		// The roots go here only if this button was drawn and roots were computed; otherwise the
		// button gets two values from the pool.
		if(posicao.get(0)==0 && ! (x1==0 && x2==0)){
			// Math.round turns the double roots into whole numbers, so 3.0 prints as 3.
			btnOpc1.setText("x' = "+Math.round(x1)+" | x'' = "+Math.round(x2));
			opcCerta = 1;
		}else{
			// Reshuffling before each such button gives it a fresh pair; indices 1 and 2 are
			// different elements, so x' and x'' on it never match each other.
			Collections.shuffle(x);
			btnOpc1.setText("x' = "+String.valueOf(x.get(1))+" | x'' = "+String.valueOf(x.get(2)));
		}
		if(posicao.get(0)==1 && ! (x1==0 && x2==0)){
			btnOpc2.setText("x' = "+Math.round(x1)+" | x'' = "+Math.round(x2));
			opcCerta = 2;
		}else{
			Collections.shuffle(x);
			btnOpc2.setText("x' = "+String.valueOf(x.get(1))+" | x'' = "+String.valueOf(x.get(2)));
		}
		if(posicao.get(0)==2 && ! (x1==0 && x2==0)){
			btnOpc3.setText("x' = "+Math.round(x1)+" | x'' = "+Math.round(x2));
			opcCerta = 3;
		}else{
			Collections.shuffle(x);
			btnOpc3.setText("x' = "+String.valueOf(x.get(1))+" | x'' = "+String.valueOf(x.get(2)));
		}
		if(posicao.get(0)==3 && ! (x1==0 && x2==0)){
			btnOpc4.setText("x' = "+Math.round(x1)+" | x'' = "+Math.round(x2));
			opcCerta = 4;
		}else{
			Collections.shuffle(x);
			btnOpc4.setText("x' = "+String.valueOf(x.get(1))+" | x'' = "+String.valueOf(x.get(2)));
		}
		if(posicao.get(0)==4 && ! (x1==0 && x2==0)){
			btnOpc5.setText("x' = "+Math.round(x1)+" | x'' = "+Math.round(x2));
			opcCerta = 5;
		}else{
			Collections.shuffle(x);
			btnOpc5.setText("x' = "+String.valueOf(x.get(1))+" | x'' = "+String.valueOf(x.get(2)));
		}
		
		// Button 6 always reads "N/A" and is right only when opcCerta kept its default of 6.
		btnOpc6.setText("N/A");
	}
	
	/**Completou a fase. Grava a nota e envia o resultado*/
	private void parabens(){
		// Set first so every later tap in onClick goes to finish() instead of grading.
		terminou = true;
		lblA1.setVisibility(View.INVISIBLE);
		lblA2.setVisibility(View.INVISIBLE);
		lblB1.setVisibility(View.INVISIBLE);
		lblB2.setVisibility(View.INVISIBLE);
		lblC.setVisibility(View.INVISIBLE);
		lblNota.setVisibility(View.INVISIBLE);
		lblNotaDes.setVisibility(View.INVISIBLE);
		
		LinearLayout layoutParabens = (LinearLayout) findViewById(R.id.fase_layout_parabens);
		TextView lblInfo = (TextView) findViewById(R.id.fase_lbl_info);
		
		lblInfo.setVisibility(View.INVISIBLE);
		lblNotaParabens.setVisibility(View.VISIBLE);
		layoutParabens.setVisibility(View.VISIBLE);
		lblParabens.setVisibility(View.VISIBLE);
		
		// The grade is read back from the on-screen label, which onClick lowers by 2 per wrong
		// tap.
		lblNotaParabens.setText(lblNota.getText().toString());
		int nota = Integer.parseInt(lblNotaParabens.getText().toString());
		
		// Messages follow the 2-point steps of the penalty: if the label started at 10, one wrong
		// tap gives 8 and the "quase" message; 0, negative or odd values fall to the last branch.
		if(nota==10)lblParabens.setText(getResources().getString(R.string.parabens));
		else if(nota==8)lblParabens.setText(getResources().getString(R.string.quase));
		else if(nota==6)lblParabens.setText(getResources().getString(R.string.melhorar));
		else if(nota==4)lblParabens.setText(getResources().getString(R.string.tente));
		else if(nota==2)lblParabens.setText(getResources().getString(R.string.estude));
		else lblParabens.setText(getResources().getString(R.string.putz));
		
		quadro.setImageResource(R.drawable.quadro);
		// The grade is stored for the formula in Sistema.formulaSelecionada, and RESULT_OK is
		// reported to a caller that started this screen for a result.
		Sistema.gravaNota(this, Sistema.formulaSelecionada, nota);
		setResult(RESULT_OK);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// While the question is open each tap is graded; button ids are distinct, so at most one
		// branch below runs.
		if(! terminou){
			if(v.getId()==R.id.fase_btn_opc1){
				if(opcCerta==1){
					parabens();
				}else{
					// A wrong button plays the errado animation, is disabled so it can't be
					// charged twice, and turns grey.
					Animation errado = AnimationUtils.loadAnimation(this, R.anim.errado);
					btnOpc1.startAnimation(errado);
					btnOpc1.setEnabled(false);
					btnOpc1.setTextColor(getResources().getColor(R.color.cinza));
					
					// The grade lives only in the label text: read it, subtract 2, write it back,
					// so 10 becomes 8.
					int nota = Integer.parseInt(lblNota.getText().toString());
					nota=nota-2;
					lblNota.setText(String.valueOf(nota));
				}
			}
			if(v.getId()==R.id.fase_btn_opc2){
				if(opcCerta==2){
					parabens();
				}else{
					Animation errado = AnimationUtils.loadAnimation(this, R.anim.errado);
					btnOpc2.startAnimation(errado);
					btnOpc2.setEnabled(false);
					btnOpc2.setTextColor(getResources().getColor(R.color.cinza));
					
					int nota = Integer.parseInt(lblNota.getText().toString());
					nota=nota-2;
					lblNota.setText(String.valueOf(nota));
				}
			}
			if(v.getId()==R.id.fase_btn_opc3){
				if(opcCerta==3){
					parabens();
				}else{
					Animation errado = AnimationUtils.loadAnimation(this, R.anim.errado);
					btnOpc3.startAnimation(errado);
					btnOpc3.setEnabled(false);
					btnOpc3.setTextColor(getResources().getColor(R.color.cinza));
					
					int nota = Integer.parseInt(lblNota.getText().toString());
					nota=nota-2;
					lblNota.setText(String.valueOf(nota));
				}
			}
			if(v.getId()==R.id.fase_btn_opc4){
				if(opcCerta==4){
					parabens();
				}else{
					Animation errado = AnimationUtils.loadAnimation(this, R.anim.errado);
					btnOpc4.startAnimation(errado);
					btnOpc4.setEnabled(false);
					btnOpc4.setTextColor(getResources().getColor(R.color.cinza));
					
					int nota = Integer.parseInt(lblNota.getText().toString());
					nota=nota-2;
					lblNota.setText(String.valueOf(nota));
				}
			}
			if(v.getId()==R.id.fase_btn_opc5){
				if(opcCerta==5){
					parabens();
				}else{
					Animation errado = AnimationUtils.loadAnimation(this, R.anim.errado);
					btnOpc5.startAnimation(errado);
					btnOpc5.setEnabled(false);
					btnOpc5.setTextColor(getResources().getColor(R.color.cinza));
					
					int nota = Integer.parseInt(lblNota.getText().toString());
					nota=nota-2;
					lblNota.setText(String.valueOf(nota));
				}
			}
			// The "N/A" button follows the same rule and is right only when carregaValores found
			// no roots to place.
			if(v.getId()==R.id.fase_btn_opc6){
				if(opcCerta==6){
					parabens();
				}else{
					Animation errado = AnimationUtils.loadAnimation(this, R.anim.errado);
					btnOpc6.startAnimation(errado);
					btnOpc6.setEnabled(false);
					btnOpc6.setTextColor(getResources().getColor(R.color.cinza));
					
					int nota = Integer.parseInt(lblNota.getText().toString());
					nota=nota-2;
					lblNota.setText(String.valueOf(nota));
				}
			}
		}else{
			// After parabens, a tap on the layout or on a still-enabled button closes the screen.
			finish();
		}
	}

}

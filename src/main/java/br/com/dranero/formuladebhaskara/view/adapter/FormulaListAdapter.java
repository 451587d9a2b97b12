/*
 * Adapts a list of formulas into list rows, each showing the formula text, its score and its
 * attempt count in a chalk-style font. Score and attempts are looked up through Sistema by formula
 * id on every bind, and the score area is hidden while the score is zero or less.
 */
package br.com.dranero.formuladebhaskara.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.dranero.formuladebhaskara.R;
import br.com.dranero.formuladebhaskara.Sistema;
import br.com.dranero.formuladebhaskara.model.vo.FormulaVo;

import java.util.List;

public class FormulaListAdapter extends BaseAdapter {
	
	private Context context;

	/**
	 * Held by reference, so each list method reads it directly by position.
	 */
	private List<FormulaVo> formulas;
	
	public FormulaListAdapter(Context context, List<FormulaVo> formulas) {
		this.context = context;
		this.formulas = formulas;
	}

	public int getCount() {
		return formulas.size();
	}

	public Object getItem(int location) {
		return formulas.get(location);
	}

	public long getItemId(int location) {
		// The row id is just the position, not the formula id.
		return location;
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		
		FormulaVo formula = formulas.get(location);

		// Recycled rows already use this layout, so the view lookups below work for both paths.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_list_fase, null);
		}

		TextView descricao = (TextView) convertView.findViewById(R.id.row_list_fase_des);
		TextView notaDes = (TextView) convertView.findViewById(R.id.row_list_fase_nota_des);
		TextView lblNota = (TextView) convertView.findViewById(R.id.row_list_fase_nota);
		TextView tentativasDes = (TextView) convertView.findViewById(R.id.row_list_fase_tentativas_des);
		TextView lblTentativas = (TextView) convertView.findViewById(R.id.row_list_fase_tentativas);
		LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.row_list_fase_layout_nota);

		descricao.setText(formula.getFormula());
		
		// Loaded from assets again on every bind.
		Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/chalk_dust.ttf"); 
		
		int nota = Sistema.rNota(context, formula.getId());
		
		// Adding "" turns the int into text, since setText with an int would look up a string
		// resource.
		lblNota.setText(nota+"");		
		lblTentativas.setText(Sistema.rTentativas(context, formula.getId())+"");
				
		descricao.setTypeface(type);
		notaDes.setTypeface(type);
		lblNota.setTypeface(type);
		tentativasDes.setTypeface(type);
		lblTentativas.setTypeface(type);
		
		// The score area is only shown once the formula has a score
		if(nota > 0){
			layout.setVisibility(View.VISIBLE);
		} else {
			// Set in both branches because a recycled row keeps its previous visibility.
			layout.setVisibility(View.GONE);
		}

		return convertView;
	}
}

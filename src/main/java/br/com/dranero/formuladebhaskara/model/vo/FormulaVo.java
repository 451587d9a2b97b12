/*
 * Holds one quadratic from the phase list as an id and three term strings that carry their own
 * signs; getFormula joins them in order and adds no spaces or signs of its own.
 */
package br.com.dranero.formuladebhaskara.model.vo;

/**
 * Uma equação do segundo grau da lista de fases: a, b e c guardam o texto de cada termo, com o
 * seu sinal.
 */
public class FormulaVo {

	private int id;
	private String a, b, c;

	public FormulaVo(int id, String a, String b, String c) {
		this.id = id;
		this.a = a;
		this.b = b;
		this.c = c;
	}

	public int getId() {
		return id;
	}

	public String getA() {
		return a;
	}

	public String getB() {
		return b;
	}

	public String getC() {
		return c;
	}

	/**A equação como a linha da lista mostra, ex.: "x² - 6x"*/
	public String getFormula() {
		return a + b + c;
	}
}

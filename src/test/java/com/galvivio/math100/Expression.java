/*
 * Evaluates displayed expression strings by recursive descent. sum handles + and both minus signs
 * over products, product handles × and ÷ over factors, and factor reads a bracketed sum or a
 * number. All three advance the shared cursor at.
 */
package com.galvivio.math100;

/**
 * Test helper: the value of an expression as the pages show it, with + − × ÷, brackets and
 * decimals, worked with the usual precedence.
 */
final class Expression {

	private final String text;
	private int at = 0;

	private Expression(String text) {
		this.text = text.replace(" ", "");
	}

	static double value(String text) {
		Expression expression = new Expression(text);
		double value = expression.sum();
		// Text left over after the top-level sum makes the whole string invalid.
		if (expression.at != expression.text.length()) {
			throw new IllegalArgumentException("not an expression: " + text);
		}
		return value;
	}

	/** True when the two agree to float precision, as the decimal pages compute in float. */
	static boolean near(double expected, double shown) {
		// The tolerance is relative but never below 1e-4: expected 2000 allows 0.2, and expected
		// 0.5 allows 0.0001.
		return Math.abs(expected - shown) <= 1e-4 * Math.max(1, Math.abs(expected));
	}

	private char next() {
		return at < text.length() ? text.charAt(at) : 0;
	}

	private double sum() {
		double value = product();
		while (next() == '+' || next() == '−' || next() == '-') {
			char operator = text.charAt(at++);
			double right = product();
			value = operator == '+' ? value + right : value - right;
		}
		return value;
	}

	private double product() {
		double value = factor();
		while (next() == '×' || next() == '÷') {
			char operator = text.charAt(at++);
			double right = factor();
			value = operator == '×' ? value * right : value / right;
		}
		return value;
	}

	private double factor() {
		if (next() == '(') {
			at++;
			double value = sum();
			at++;
			return value;
		}
		int start = at;
		// Exponent letters and their minus are accepted, so a value printed as 1.5E-5 parses
		// whole.
		while (Character.isDigit(next()) || next() == '.' || next() == 'E' || (next() == '-' && text.charAt(at - 1) == 'E')) {
			at++;
		}
		return Double.parseDouble(text.substring(start, at));
	}
}

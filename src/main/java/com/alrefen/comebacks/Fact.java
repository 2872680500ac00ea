/*
 * Holds one fact string and its favorite flag; the one-argument constructor sets the flag to "n",
 * and the no-argument constructor blanks both fields.
 */
package com.alrefen.comebacks;

public class Fact {
	private String fact;
	private String favorite;

	public Fact() {
		fact = " ";
		favorite = " ";
	}

	public Fact(String _fact) {
		fact = _fact;
		favorite = "n";
	}

	public Fact(String _fact, String _favorite) {
		fact = _fact;
		favorite = _favorite;
	}

	public String getFact() {
		return fact;
	}

	public String getFavorite() {
		return favorite;
	}
}

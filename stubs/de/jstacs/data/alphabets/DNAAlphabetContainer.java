// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.data.alphabets;

/** The DNA alphabet; a symbol's code is its index in SYMBOLS. */
public final class DNAAlphabetContainer {
	public static final DNAAlphabetContainer SINGLETON = new DNAAlphabetContainer();
	public static final String SYMBOLS = "ACGT";

	private DNAAlphabetContainer() {}
}

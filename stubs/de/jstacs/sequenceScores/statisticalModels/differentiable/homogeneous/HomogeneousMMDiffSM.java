// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.sequenceScores.statisticalModels.differentiable.homogeneous;

import de.jstacs.data.alphabets.DNAAlphabetContainer;
import de.jstacs.sequenceScores.statisticalModels.differentiable.DifferentiableStatisticalModel;

/**
 * A homogeneous Markov model with one parameter a table cell. Position p is scored by the table of
 * order min(p, order); the ess is spread evenly over each table's cells. Any length can be scored,
 * so length is not used.
 */
public class HomogeneousMMDiffSM extends DifferentiableStatisticalModel {
	private final int order;
	private final int[] first;

	public HomogeneousMMDiffSM( DNAAlphabetContainer alphabet, int order, double ess, int length ) {
		this.order = order;
		first = new int[order + 1];
		for ( int t = 0; t <= order; t++ ) {
			int contexts = 1 << 2 * t;
			for ( int c = 0; c < contexts; c++ ) {
				String context = "";
				for ( int j = 0, x = c; j < t; j++, x >>= 2 ) context = DNAAlphabetContainer.SYMBOLS.charAt( x & 3 ) + context;
				int offset = group( "P(A,C,G,T" + ( t > 0 ? " | " + context : "" ) + ")", 4, ess / ( 4 * contexts ) );
				if ( c == 0 ) first[t] = offset;
			}
		}
	}

	protected int[] tables( int i, int[] s ) {
		int t = Math.min( i, order ), c = 0;
		for ( int j = i - t; j < i; j++ ) c = 4 * c + s[j];
		return new int[]{ first[t] + 4 * c };
	}

	protected int weights( int i ) {
		return -1;
	}
}

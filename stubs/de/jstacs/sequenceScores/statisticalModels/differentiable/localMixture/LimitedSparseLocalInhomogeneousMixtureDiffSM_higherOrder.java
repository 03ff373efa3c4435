// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.sequenceScores.statisticalModels.differentiable.localMixture;

import de.jstacs.data.alphabets.DNAAlphabetContainer;
import de.jstacs.sequenceScores.statisticalModels.differentiable.DifferentiableStatisticalModel;

/**
 * A model of sequences of one length. Position 0 has its own distribution; position i > 0 is a
 * mixture over the positions at distance d = 1..min(distance, i) before it, component d giving
 * P(x_i | x_{i-d}). BDeu spreads the ess evenly over each table's cells; q is not used by it. Only
 * order 1 (one context position), the one its caller takes, is written here.
 */
public class LimitedSparseLocalInhomogeneousMixtureDiffSM_higherOrder extends DifferentiableStatisticalModel {
	public enum PriorType { BDeu }

	private final int distance;
	private final int[] weights, firstTable;

	public LimitedSparseLocalInhomogeneousMixtureDiffSM_higherOrder( DNAAlphabetContainer alphabet, int length, int order, int distance, double ess, double q, PriorType prior ) {
		if ( order != 1 ) throw new IllegalArgumentException( "only order 1 is implemented" );
		this.distance = distance;
		weights = new int[length];
		firstTable = new int[length];
		weights[0] = -1;
		firstTable[0] = group( "position 0: P(A,C,G,T)", 4, ess / 4 );
		for ( int i = 1; i < length; i++ ) {
			int n = Math.min( distance, i );
			weights[i] = group( "position " + i + ": weights of distance 1.." + n, n, 0 );
			for ( int d = 1; d <= n; d++ ) {
				for ( int c = 0; c < 4; c++ ) {
					int offset = group( "position " + i + ": P(A,C,G,T | " + DNAAlphabetContainer.SYMBOLS.charAt( c ) + " at distance " + d + ")", 4, ess / 16 );
					if ( d == 1 && c == 0 ) firstTable[i] = offset;
				}
			}
		}
	}

	protected int[] tables( int i, int[] s ) {
		if ( i == 0 ) return new int[]{ firstTable[0] };
		int[] t = new int[Math.min( distance, i )];
		for ( int d = 1; d <= t.length; d++ ) t[d - 1] = firstTable[i] + 16 * ( d - 1 ) + 4 * s[i - d];
		return t;
	}

	protected int weights( int i ) {
		return weights[i];
	}
}

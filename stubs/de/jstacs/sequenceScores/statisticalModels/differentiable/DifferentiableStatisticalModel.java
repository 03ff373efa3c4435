// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.sequenceScores.statisticalModels.differentiable;

import de.jstacs.data.DNADataSet;
import de.jstacs.sequenceScores.SequenceScore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Groups of parameters, each a distribution by softmax. Position i is scored by a mixture of tables
 * (groups of 4, one cell a symbol) that the subclass picks, weighted by one more group.
 */
public abstract class DifferentiableStatisticalModel implements SequenceScore {
	private final List<String> labels = new ArrayList<>();
	private final List<int[]> groups = new ArrayList<>();
	private double[] parameters = new double[0], pseudocounts = new double[0];

	/** Returns the offset of the new group. */
	protected int group( String label, int size, double pseudocount ) {
		int offset = parameters.length;
		labels.add( label );
		groups.add( new int[]{ offset, size } );
		parameters = Arrays.copyOf( parameters, offset + size );
		pseudocounts = Arrays.copyOf( pseudocounts, offset + size );
		Arrays.fill( pseudocounts, offset, offset + size, pseudocount );
		return offset;
	}

	protected abstract int[] tables( int i, int[] s );

	/** -1 for one table. */
	protected abstract int weights( int i );

	public double[] getParameters() {
		return parameters;
	}

	/** Log of counts plus pseudocounts, kept finite. */
	public void plugin( DNADataSet data ) {
		double[] counts = pseudocounts.clone();
		for ( int[] s : data.getSequences() ) {
			for ( int i = 0; i < s.length; i++ ) for ( int t : tables( i, s ) ) counts[t + s[i]]++;
		}
		for ( int j = 0; j < counts.length; j++ ) parameters[j] = Math.max( Math.log( counts[j] ), -30 );
	}

	public double getLogScoreFor( int[] sequence ) {
		return logScore( sequence, null, 0, 0 );
	}

	/** Adds factor times the gradient to grad from offset on, unless grad is null. */
	public double logScore( int[] s, double[] grad, int offset, double factor ) {
		double score = 0;
		for ( int i = 0; i < s.length; i++ ) {
			int[] t = tables( i, s );
			int w = weights( i );
			double[] v = w < 0 ? new double[]{ 1 } : softmax( w, t.length ), m = new double[t.length];
			double[][] q = new double[t.length][];
			double sum = 0;
			for ( int k = 0; k < t.length; k++ ) {
				q[k] = softmax( t[k], 4 );
				sum += m[k] = q[k][s[i]] * v[k];
			}
			score += Math.log( sum );
			if ( grad == null ) continue;
			for ( int k = 0; k < t.length; k++ ) {
				double r = factor * m[k] / sum;
				for ( int a = 0; a < 4; a++ ) grad[offset + t[k] + a] += r * ( ( a == s[i] ? 1 : 0 ) - q[k][a] );
				if ( w >= 0 ) grad[offset + w + k] += r - factor * v[k];
			}
		}
		return score;
	}

	private double[] softmax( int offset, int n ) {
		double[] e = new double[n];
		double max = Double.NEGATIVE_INFINITY, sum = 0;
		for ( int j = 0; j < n; j++ ) max = Math.max( max, parameters[offset + j] );
		for ( int j = 0; j < n; j++ ) sum += e[j] = Math.exp( parameters[offset + j] - max );
		for ( int j = 0; j < n; j++ ) e[j] /= sum;
		return e;
	}

	public String toString() {
		StringBuilder b = new StringBuilder();
		for ( int g = 0; g < groups.size(); g++ ) {
			int[] group = groups.get( g );
			b.append( labels.get( g ) ).append( ':' );
			for ( double x : softmax( group[0], group[1] ) ) b.append( String.format( Locale.ROOT, " %.4f", x ) );
			b.append( '\n' );
		}
		return b.toString();
	}
}

// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.classifiers;

import de.jstacs.classifiers.performanceMeasures.PerformanceMeasureParameterSet;
import de.jstacs.data.DNADataSet;
import de.jstacs.results.NumericalResultSet;
import de.jstacs.sequenceScores.SequenceScore;

import java.util.Arrays;

/** A sequence goes to the class c with the largest class parameter plus log score of model c. */
public abstract class AbstractClassifier<M extends SequenceScore> {
	protected final M[] models;
	protected final double[] classParameters;

	protected AbstractClassifier( M[] models ) {
		this.models = models;
		classParameters = new double[models.length];
	}

	protected void setClassParameters( DNADataSet[] data ) {
		double all = Arrays.stream( data ).mapToInt( DNADataSet::getNumberOfElements ).sum();
		for ( int c = 0; c < data.length; c++ ) classParameters[c] = Math.log( data[c].getNumberOfElements() / all );
	}

	protected double[] logJoint( int[] s ) {
		double[] l = classParameters.clone();
		for ( int c = 0; c < l.length; c++ ) l[c] += models[c].getLogScoreFor( s );
		return l;
	}

	protected static double logSumExp( double[] l ) {
		double max = Arrays.stream( l ).max().getAsDouble();
		return max + Math.log( Arrays.stream( l ).map( x -> Math.exp( x - max ) ).sum() );
	}

	/** data[c] holds class c (null: none); exceptionIfNotComputable is not used. */
	public NumericalResultSet evaluate( PerformanceMeasureParameterSet params, boolean exceptionIfNotComputable, DNADataSet... data ) {
		int[][] confusion = new int[models.length][models.length];
		for ( int c = 0; c < data.length; c++ ) {
			if ( data[c] == null ) continue;
			for ( int[] s : data[c].getSequences() ) {
				double[] l = logJoint( s );
				int best = 0;
				for ( int k = 1; k < l.length; k++ ) if ( l[k] > l[best] ) best = k;
				confusion[c][best]++;
			}
		}
		return new NumericalResultSet( Arrays.stream( params.measures() )
				.map( m -> new NumericalResultSet.NumericalResult( m.compute( confusion ) ) )
				.toArray( NumericalResultSet.NumericalResult[]::new ) );
	}

	public String toString() {
		StringBuilder b = new StringBuilder();
		double z = logSumExp( classParameters );
		for ( int c = 0; c < models.length; c++ ) {
			b.append( "class " + c + ": parameter " + classParameters[c] + ", probability " + Math.exp( classParameters[c] - z ) );
			b.append( ", " + models[c].getClass().getSimpleName() + "\n" + models[c] + "\n" );
		}
		return b.toString();
	}
}

// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.sequenceScores;

import de.jstacs.data.DNADataSet;

/** A model that gives each sequence a log score. */
public interface SequenceScore {
	double getLogScoreFor( int[] sequence );

	default double[] getLogScoreFor( DNADataSet data ) {
		return data.getSequences().stream().mapToDouble( this::getLogScoreFor ).toArray();
	}
}

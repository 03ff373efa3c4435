// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.sequenceScores.statisticalModels.trainable.discrete.homogeneous;

import de.jstacs.data.DNADataSet;
import de.jstacs.sequenceScores.statisticalModels.differentiable.homogeneous.HomogeneousMMDiffSM;
import de.jstacs.sequenceScores.statisticalModels.trainable.TrainableStatisticalModel;
import de.jstacs.sequenceScores.statisticalModels.trainable.discrete.homogeneous.parameters.HomMMParameterSet;

/** A homogeneous Markov model trained by counting: the tables of HomogeneousMMDiffSM at their plug-in estimates. */
public class HomogeneousMM implements TrainableStatisticalModel {
	private final HomogeneousMMDiffSM tables;

	public HomogeneousMM( HomMMParameterSet parameters ) {
		tables = new HomogeneousMMDiffSM( parameters.alphabet(), parameters.order(), parameters.ess(), 0 );
	}

	public void train( DNADataSet data ) {
		tables.plugin( data );
	}

	public double getLogScoreFor( int[] sequence ) {
		return tables.getLogScoreFor( sequence );
	}

	public String toString() {
		return tables.toString();
	}
}
